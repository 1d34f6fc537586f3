/*
 * Guides a walk from the device's GPS fix to a destination Point read from the intent. onCreate
 * frames the destination and wires the map buttons. It starts GPS updates when fine location is
 * already granted, and otherwise asks and starts them from the permission result. Each fix becomes
 * mOrigin, redraws the route and rewrites the remaining straight-line distance. mOrigin stays null
 * until the first fix, so the recenter and overview buttons fall back to doing nothing or to the
 * destination alone. Updates are removed in onDestroy.
 */
package evrotor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mapbox.geojson.Point;

import java.util.Locale;

import evrotor.databinding.ActivityNewWalkingNavigationBinding;

/**
 * Walking navigation to the Point passed as Serializable under "des": the map shows the straight
 * walk from the device's location, and the trip progress shows the distance left.
 */
public class NewWalkingNavigationActivity extends Activity {

    ActivityNewWalkingNavigationBinding mBinding;
    LocationManager mLocationManager;
    Point mDestination;
    Point mOrigin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = ActivityNewWalkingNavigationBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        Utils.addActivityToAnalytics(this);

        mDestination = (Point) getIntent().getSerializableExtra("des");
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Until the device's location is known the map shows the destination alone.
        mBinding.mapView.setCameraPoints(mDestination);

        mBinding.recenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first fix there is no origin, so the click does nothing.
                if (mOrigin != null) {
                    mBinding.mapView.setCameraPoints(mOrigin);
                }
            }
        });
        mBinding.routeOverview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOverview();
            }
        });
        mBinding.soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the button's own muted flag is flipped here.
                mBinding.soundButton.setMuted(!mBinding.soundButton.isMuted());
            }
        });
        mBinding.stop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates();
        } else {
            // Request code 1 is the one onRequestPermissionsResult checks; a denial only shows a
            // toast, and the map keeps showing the destination alone.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1) {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates();
            } else {
                Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops GPS delivery so the listener, which writes into the binding, gets no fixes once
        // the activity is gone.
        mLocationManager.removeUpdates(mLocationListener);
    }

    // Only called once ACCESS_FINE_LOCATION is granted.
    @SuppressLint("MissingPermission")
    private void startLocationUpdates() {
        // A cached fix, when there is one, fills in the route and distance at once instead of
        // waiting for the first new fix.
        Location lastLocation = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastLocation != null) {
            mLocationListener.onLocationChanged(lastLocation);
        }
        // A new fix at most every second, or after walking 2 metres.
        mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 2, mLocationListener);
    }

    private void showOverview() {
        // With both points known the camera fits origin and destination; before the first fix only
        // the destination.
        if (mOrigin != null) {
            mBinding.mapView.setCameraPoints(mOrigin, mDestination);
        } else {
            mBinding.mapView.setCameraPoints(mDestination);
        }
    }

    /**
     * Field initializers run before onCreate, so the listener already exists when
     * startLocationUpdates and onDestroy use it.
     */
    private LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // The first fix frames the whole walk; later fixes leave the camera where it is.
            boolean firstFix = mOrigin == null;
            mOrigin = Point.fromLngLat(location.getLongitude(), location.getLatitude());
            mBinding.mapView.setRoute(mOrigin, mDestination);
            if (firstFix) {
                showOverview();
            }

            float[] distance = new float[1];
            // distanceBetween writes the distance in metres into distance[0].
            Location.distanceBetween(mOrigin.latitude(), mOrigin.longitude(), mDestination.latitude(), mDestination.longitude(), distance);
            // Under 1000 m the text is whole metres, e.g. 742.6 becomes "743 m". From 1000 m it is
            // kilometres to one decimal, e.g. 1234 becomes "1.2 km", with the default locale's
            // decimal mark.
            if (distance[0] < 1000) {
                mBinding.tripProgressView.setText(String.format(Locale.getDefault(), "%d m", Math.round(distance[0])));
            } else {
                mBinding.tripProgressView.setText(String.format(Locale.getDefault(), "%.1f km", distance[0] / 1000));
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };
}
