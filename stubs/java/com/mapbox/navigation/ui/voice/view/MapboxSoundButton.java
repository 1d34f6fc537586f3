// Stand-in for Navigation UI's MapboxSoundButton: the library isn't served; a plain image button
// that keeps whether voice guidance is muted (shown as its selected state).
package com.mapbox.navigation.ui.voice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class MapboxSoundButton extends ImageButton {
    private boolean mMuted;

    public MapboxSoundButton(Context context) {
        super(context);
    }

    public MapboxSoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isMuted() {
        return mMuted;
    }

    public void setMuted(boolean muted) {
        mMuted = muted;
        setSelected(muted);
    }
}
