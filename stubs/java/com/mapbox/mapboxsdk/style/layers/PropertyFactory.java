// Stand-in for Mapbox Maps SDK v9's PropertyFactory: the SDK isn't served.
package com.mapbox.mapboxsdk.style.layers;

public final class PropertyFactory {
    private PropertyFactory() {
    }

    public static PropertyValue<String> textField(String value) {
        return new PropertyValue<String>("text-field", value);
    }
}
