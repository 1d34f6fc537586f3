// Stand-in for Mapbox Maps SDK v9's MapView: a renderer that isn't served. It draws nothing; it
// hands out its MapboxMap on the main thread and tells listeners when a style has loaded.
package com.mapbox.mapboxsdk.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class MapView extends FrameLayout {
    final Handler mHandler = new Handler(Looper.getMainLooper());
    private final MapboxMap mMapboxMap = new MapboxMap(this);
    private final ArrayList<OnDidFinishLoadingStyleListener> mStyleListeners = new ArrayList<OnDidFinishLoadingStyleListener>();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void getMapAsync(final OnMapReadyCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(mMapboxMap);
            }
        });
    }

    public void addOnDidFinishLoadingStyleListener(OnDidFinishLoadingStyleListener listener) {
        mStyleListeners.add(listener);
    }

    void onStyleLoaded() {
        for (OnDidFinishLoadingStyleListener listener : new ArrayList<OnDidFinishLoadingStyleListener>(mStyleListeners)) {
            listener.onDidFinishLoadingStyle();
        }
    }

    // Lifecycle: with no renderer there is nothing to start or stop; a destroyed view delivers
    // nothing more.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        mStyleListeners.clear();
    }

    public interface OnDidFinishLoadingStyleListener {
        void onDidFinishLoadingStyle();
    }
}
