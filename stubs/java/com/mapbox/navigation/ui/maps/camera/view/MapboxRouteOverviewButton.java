// Stand-in for Navigation UI's MapboxRouteOverviewButton: the library isn't served; a plain image
// button (the layout gives its icon).
package com.mapbox.navigation.ui.maps.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MapboxRouteOverviewButton extends ImageButton {
    public MapboxRouteOverviewButton(Context context) {
        super(context);
    }

    public MapboxRouteOverviewButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
