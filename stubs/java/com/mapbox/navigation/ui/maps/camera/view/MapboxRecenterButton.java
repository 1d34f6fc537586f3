// Stand-in for Navigation UI's MapboxRecenterButton: the library isn't served; a plain image button
// (the layout gives its icon).
package com.mapbox.navigation.ui.maps.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MapboxRecenterButton extends ImageButton {
    public MapboxRecenterButton(Context context) {
        super(context);
    }

    public MapboxRecenterButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
