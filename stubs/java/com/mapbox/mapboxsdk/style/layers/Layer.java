// Stand-in for Mapbox Maps SDK v9's Layer: the SDK isn't served. Keeps its properties by name.
package com.mapbox.mapboxsdk.style.layers;

import java.util.HashMap;

public class Layer {
    private final HashMap<String, Object> mProperties = new HashMap<String, Object>();

    public void setProperties(PropertyValue<?>... properties) {
        for (PropertyValue<?> property : properties) {
            mProperties.put(property.name, property.value);
        }
    }

    public Object getProperty(String name) {
        return mProperties.get(name);
    }
}
