// Stand-in for Navigation UI's MapboxTripProgressView: the library isn't served; a text view that
// shows what the activity writes.
package com.mapbox.navigation.ui.tripprogress.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MapboxTripProgressView extends TextView {
    public MapboxTripProgressView(Context context) {
        super(context);
    }

    public MapboxTripProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
