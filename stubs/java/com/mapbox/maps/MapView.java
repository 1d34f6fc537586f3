// Stand-in for Mapbox Maps SDK v10's MapView: a renderer that isn't served. It draws nothing; it
// keeps the route it is shown and the points its camera must frame.
package com.mapbox.maps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.mapbox.geojson.Point;

import java.util.Arrays;
import java.util.List;

public class MapView extends View {
    private List<Point> mRoute;
    private List<Point> mCameraPoints;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRoute(Point... route) {
        mRoute = Arrays.asList(route);
    }

    public List<Point> getRoute() {
        return mRoute;
    }

    public void setCameraPoints(Point... points) {
        mCameraPoints = Arrays.asList(points);
    }

    public List<Point> getCameraPoints() {
        return mCameraPoints;
    }
}
