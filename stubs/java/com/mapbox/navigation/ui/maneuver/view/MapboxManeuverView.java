// Stand-in for Navigation UI's MapboxManeuverView: the library isn't served; a plain view, as the
// stand-in gives no turn-by-turn instructions.
package com.mapbox.navigation.ui.maneuver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapboxManeuverView extends View {
    public MapboxManeuverView(Context context) {
        super(context);
    }

    public MapboxManeuverView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
