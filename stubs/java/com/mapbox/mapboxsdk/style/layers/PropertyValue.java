// Stand-in for Mapbox Maps SDK v9's PropertyValue: the SDK isn't served. A layer property's name
// and value.
package com.mapbox.mapboxsdk.style.layers;

public class PropertyValue<T> {
    public final String name;
    public final T value;

    public PropertyValue(String name, T value) {
        this.name = name;
        this.value = value;
    }
}
