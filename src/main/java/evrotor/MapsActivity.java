/*
 * Shows a Mapbox map next to a searchable list of places, and starts walking or driving navigation
 * to the place the user taps. onCreate builds the views, asks MapsManager for all places and, 500
 * ms later, decides whether to show the tutorial. Each keystroke reruns loadData, which filters
 * the cached places into the adapter and sets the language flag that the adapter reads to pick
 * English or Hebrew names. The MapView is forwarded the activity's lifecycle calls. A network
 * receiver, active only between onResume and onPause, retries the fetch while no places are held.
 */
package evrotor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.Mapbox;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.OnMapReadyCallback;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import evrotor.managers.MapsManager;
import evrotor.managers.UserManager;
import evrotor.objects.MapsBuilding;
import evrotor.objects.MapsPlace;
import evrotor.objects.MapsWaze;

/**
 * Registered as the map's OnMapReadyCallback in onCreate; onMapReady stores the map that the style
 * listener later reads.
 */
public class MapsActivity extends Activity implements OnMapReadyCallback {

    /**
     * Set by ButterKnife.bind in onCreate, so it is null before then; the lifecycle forwarders
     * below depend on onCreate having run first.
     */
    @BindView(R.id.mapView)
    MapView mapView;
    /**
     * Hidden in onMapReady once the map object exists.
     */
    @BindView(R.id.loading)
    ProgressBar loading;

    /**
     * The search views are looked up by id in setViewsLayout, not bound by ButterKnife.
     */
    EditText mLocationSearchET;
    ListView mLocationsLV;
    Button mClearSearchTextBtn;
    LinearLayout mLocationSearchLL;

    /**
     * Null until MapsManager delivers the places; loadData and the network receiver treat null as
     * not yet loaded.
     */
    ArrayList<MapsPlace> mAllPlaces;
    /**
     * The places matching the current search text, rebuilt on each filtering pass of loadData and
     * then copied into the adapter.
     */
    ArrayList<MapsPlace> mCurSearchPlaces;
    MapsPlacesAdapter mMapsPlacesAdapter;

    /**
     * Set by loadData from the first typed character and read by the adapter to choose English or
     * Hebrew names; it keeps its last value when the text is cleared.
     */
    boolean mSearchISEnglish = false;
    /**
     * Set when the tutorial is due but the places have not arrived yet; loadData shows the
     * tutorial and clears the flag once they have.
     */
    boolean mShowTutorial = false;

    private MapboxMap mapboxMap;
    /**
     * Set only when walking navigation is chosen, just before it is passed to the next activity.
     */
    private Point destination;
    /**
     * Read by the adapter to find the building of a place that is not itself a building.
     */
    DatabaseHandler db;

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        // Registered here and removed in onPause, so network changes trigger a reload only while
        // the activity is in front.
        LocalBroadcastManager.getInstance(MyApplication.getContext()).registerReceiver(mNetworkReceiver, new IntentFilter(Globals.kReciverNetworkChanged));
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(MyApplication.getContext()).unregisterReceiver(mNetworkReceiver);
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Mapbox must be initialised before setContentView inflates the MapView from the layout.
        Mapbox.getInstance(getApplicationContext(), "YOUR_MAPBOX_ACCESS_TOKEN");

        setContentView(R.layout.maps_activity);
        // Binds mapView and loading, which the calls below use.
        ButterKnife.bind(this);

        Utils.addActivityToAnalytics(this);
        db = new DatabaseHandler(MyApplication.getContext());

        // setViewsLayout must run before loadData, because loadData's filtering path uses the
        // adapter and search field that setViewsLayout creates.
        setViewsLayout();
        loadData();
        Timer t = new Timer();
        // Runs once after 500 ms, then ends the Timer's thread; handleTutorial runs on the UI
        // thread, where the places arrive. If they have not arrived by then, handleTutorial only
        // sets a flag and the tutorial is shown later.
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                t.cancel();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MapsActivity.this.handleTutorial();
                    }
                });
            }
        }, 500);

        // The MapView needs onCreate, with the saved state, before getMapAsync or any other call.
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        // The style is set only in onMapReady, after mapboxMap has been assigned, so mapboxMap is
        // not null when this listener fires.
        mapView.addOnDidFinishLoadingStyleListener(new MapView.OnDidFinishLoadingStyleListener() {
            @Override
            public void onDidFinishLoadingStyle() {
                // On Hebrew devices show the map's own names on the labels
                if (Locale.getDefault().getLanguage().equals("iw")) {
                    // Each layer is looked up by id and null-checked, since a style without that
                    // layer returns null.
                    Layer streetLabels = mapboxMap.getStyle().getLayer("road-label");
                    if (streetLabels != null) {
                        streetLabels.setProperties(PropertyFactory.textField("{name}"));
                    }

                    Layer areaLabels = mapboxMap.getStyle().getLayer("areas-label");
                    if (areaLabels != null) {
                        areaLabels.setProperties(PropertyFactory.textField("{name}"));
                    }

                    Layer buildingLabels = mapboxMap.getStyle().getLayer("buildings-label");
                    if (buildingLabels != null) {
                        buildingLabels.setProperties(PropertyFactory.textField("{name}"));
                    }

                    // Parking labels get one fixed literal text instead of a per-feature name.
                    Layer parkingLabels = mapboxMap.getStyle().getLayer("parking-label");
                    if (parkingLabels != null) {
                        parkingLabels.setProperties(PropertyFactory.textField("חניה"));
                    }
                }
            }
        });
    }

    @Override
    public void onMapReady(MapboxMap mapboxMap) {
        this.mapboxMap = mapboxMap;
        // The spinner is hidden as soon as the map object exists, before the style has finished
        // loading.
        hideLoading();

        // Setting the style fires the listener added in onCreate; the camera then starts at a
        // fixed point at zoom 14.
        mapboxMap.setStyle(getResources().getString(R.string.mapbox_url_3d));
        mapboxMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(31.90759, 34.81206), 14));
    }

    private void hideLoading() {
        if (loading.getVisibility() == View.VISIBLE) {
            loading.setVisibility(View.INVISIBLE);
        }
    }

    private void setViewsLayout() {
        TextView title = findViewById(R.id.title);
        title.setText(getString(R.string.maps_title));
        mLocationSearchLL = findViewById(R.id.locationSearchLL);
        mLocationSearchET = findViewById(R.id.locationSearchET);
        mClearSearchTextBtn = findViewById(R.id.clearSearchTextBtn);
        mLocationsLV = findViewById(R.id.locationsLV);

        // A non-Hebrew UI gets an explicit 16 dip search text size; a Hebrew UI keeps the layout's
        // size.
        if (!Utils.isHebrew()) {
            mLocationSearchET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        }

        // The adapter starts empty and is filled only by loadData.
        mMapsPlacesAdapter = new MapsPlacesAdapter(this, R.layout.maps_item);
        mLocationsLV.setAdapter(mMapsPlacesAdapter);

        mLocationSearchET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every change refilters the whole list; when the text becomes empty, the list
                // ends up empty.
                loadData();
                if(charSequence.length()>0) {
                    mClearSearchTextBtn.setVisibility(View.VISIBLE);
                }
                else {
                    mClearSearchTextBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mLocationSearchET.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // A null event, as sent for soft-keyboard action buttons, or any key other than
                // Enter returns false and leaves the default handling in place.
                if(keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mLocationSearchET.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                // True marks the Enter as consumed once the keyboard is hidden.
                return true;
            }
        });

        mLocationsLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Buildings carry their own Waze record, while other places get theirs from
                // MapsManager; a null record leads to the no-location dialog below.
                MapsPlace mapsPlace = mMapsPlacesAdapter.getItem(position);
                MapsWaze mapsWaze;
                if (mapsPlace instanceof MapsBuilding) {
                    mapsWaze = ((MapsBuilding)mapsPlace).waze;
                }
                else {
                    mapsWaze = MapsManager.getMapWazeObject(MapsActivity.this, mapsPlace);
                }
                if (mapsWaze != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
                    builder.setTitle(R.string.select_navigation);
                    final MapsWaze finalMapsWaze = mapsWaze;
                    // Item 0 is walking and item 1 is driving, matching the switch below.
                    builder.setItems(new String[]{getString(R.string.walking_navigation), getString(R.string.driving_navigation)}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The 'which' argument contains the index position
                            // of the selected item
                            switch (which) {
                                case 0:
                                    // Point takes longitude first, so cord_y is used as the
                                    // longitude and cord_x as the latitude.
                                    destination = Point.fromLngLat(finalMapsWaze.cord_y, finalMapsWaze.cord_x);
                                    Intent intent = new Intent(MapsActivity.this , NewWalkingNavigationActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The destination reaches NewWalkingNavigationActivity as a
                                    // serializable extra under the key "des".
                                    bundle.putSerializable("des", destination);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    break;
                                case 1:
                                    MapsActivity.this.drivingNavigation(finalMapsWaze);
                                    break;
                            }
                        }
                    });
                    builder.create().show();
                } else {
                    // Shown when no Waze record exists for the tapped place; OK only dismisses it.
                    AlertDialog.Builder builder = new AlertDialog.Builder(MapsActivity.this);
                    builder.setTitle(R.string.no_location_found);
                    builder.setPositiveButton(getString(R.string.OK), null);
                    builder.create().show();
                }
            }
        });
    }

    /**
     * Driving navigation is handed to MapsManager.openWaze with the same record the dialog used.
     */
    void drivingNavigation(MapsWaze mapsWaze) {
        MapsManager.openWaze(this, mapsWaze);
    }

    /**
     * Emptying the field fires the TextWatcher, which refilters to an empty list and hides this
     * button.
     */
    public void onClearSearchTextBtnPressed(View view) {
        mLocationSearchET.setText("");
    }


    /**
     * Refills the adapter from mAllPlaces using the current search text, then shows a tutorial
     * that handleTutorial put off.
     */
    private void loadData() {
        // Until the places have arrived, each call requests them again and returns without
        // touching the list. The success callback stores the places and then lists those matching
        // the text typed meanwhile.
        if (mAllPlaces == null) {
            // Creating the list here means it already exists when the filtering branch clears it
            // on the first pass after the places arrive.
            mCurSearchPlaces = new ArrayList<MapsPlace>();
            MapsManager.getInstance(this).getAllPlaces(new SuccessFailureActions() {
                @Override
                public void onSuccess(Object object) {
                    // Storing the list first lets the recursive call take the filtering branch
                    // with whatever text was typed meanwhile.
                    mAllPlaces = (ArrayList)object;
                    loadData();
                    if (MapsActivity.this.mShowTutorial) {
                        MapsActivity.this.showTutorial();
                        UserManager.getInstance(MapsActivity.this).setmShowTutorialWaze(false);
                        MapsActivity.this.mShowTutorial = false;
                    }
                }

                @Override
                public void onFailure(Throwable reason) {

                }
            });
            return;
        }
        mCurSearchPlaces.clear();
        mMapsPlacesAdapter.clear();
        // The text is lowercased in the device locale. English names are compared in
        // Locale.ENGLISH and Hebrew names as typed, so typing "Lib" becomes "lib" and matches an
        // English name containing "Library".
        String curSearchText = mLocationSearchET.getText().toString().toLowerCase(Locale.getDefault());
        if (curSearchText.length() > 0) {
            // Only the first character sets the language: "lib" gives English, while a Hebrew
            // letter or a digit such as "3" gives Hebrew.
            mSearchISEnglish = curSearchText.substring(0, 1).matches("[a-zA-Z]");
            for (int i = 0; i < mAllPlaces.size(); i++) {
                MapsPlace mapsPlace = mAllPlaces.get(i);

                if (mapsPlace.name_en.toLowerCase(Locale.ENGLISH).contains(curSearchText.toLowerCase(Locale.ENGLISH)) || mapsPlace.name_he.contains(curSearchText) ) {
                    mCurSearchPlaces.add(mapsPlace);
                }
                else  {
                    // Buildings also match on their short and Waze names
                    if (mapsPlace instanceof MapsBuilding) {
                        MapsBuilding building = (MapsBuilding)mapsPlace;
                        if (
                                building.short_name_en.toLowerCase(Locale.ENGLISH).contains(curSearchText.toLowerCase(Locale.ENGLISH))
                                        || building.short_name_he.contains(curSearchText)
                                        || building.waze.waze_building_name_en.toLowerCase(Locale.ENGLISH).contains(curSearchText.toLowerCase(Locale.ENGLISH))
                                        || building.waze.waze_building_name_he.contains(curSearchText)
                        ) {
                            mCurSearchPlaces.add(mapsPlace);
                        }
                    }
                }
            }
        }
        // An empty search leaves mCurSearchPlaces empty, so the list shows nothing until text is
        // typed.
        mMapsPlacesAdapter.addAll(mCurSearchPlaces);
        mMapsPlacesAdapter.notifyDataSetChanged();
        // The stored user setting is cleared along with the flag, so the tutorial appears once.
        if (mShowTutorial) {
            showTutorial();
            UserManager.getInstance(this).setmShowTutorialWaze(false);
            mShowTutorial = false;
        }
    }
    /**
     * Rows show names in the language chosen by mSearchISEnglish, and getView reads the activity's
     * search field and database directly.
     */
    public class MapsPlacesAdapter extends ArrayAdapter<MapsPlace> {

        private int resId;

        public MapsPlacesAdapter(Context context, int resource) {
            // Passing 0 as the resource works because getView inflates resId itself and never
            // falls back to the default row view.
            super(context, 0);
            resId = resource;
        }
        @Override
        public View getView(final int position, View contantView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A new row is inflated only when no recycled view is given, and its two text views
            // are cached in a ViewHolder tag.
            if (contantView == null) {
                contantView = LayoutInflater.from(getContext()).inflate(resId, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.nameTV = contantView.findViewById(R.id.nameTV);
                viewHolder.smallNameTV = contantView.findViewById(R.id.smallNameTV);
                // Text sizes are set once per inflated row, since recycled rows keep them.
                if (!Utils.isHebrew()) {
                    viewHolder.nameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 19);
                    viewHolder.smallNameTV.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                }
                contantView.setTag(viewHolder);

            }
            else {
                viewHolder = (ViewHolder)contantView.getTag();
            }
            final MapsPlace mapsPlace = getItem(position);
            // Colors, texts and visibility are set on every bind, because a recycled row may have
            // shown the other kind of place.
            if (mapsPlace instanceof MapsBuilding) {

                viewHolder.nameTV.setTextColor(MapsActivity.this.getResources().getColor(R.color.light_blue));
                viewHolder.smallNameTV.setTextColor(MapsActivity.this.getResources().getColor(R.color.light_blue));
                MapsBuilding placeEvrotor = (MapsBuilding) mapsPlace;
                // The match is checked again against the current text to pick the shown name: a
                // building found by its short or Waze name shows that name, and any other building
                // shows its full name.
                if (placeEvrotor.short_name_en.toLowerCase(Locale.ENGLISH).contains(mLocationSearchET.getText().toString().toLowerCase(Locale.ENGLISH))
                        || placeEvrotor.short_name_he.contains(mLocationSearchET.getText().toString())
                        || placeEvrotor.waze.waze_building_name_en.toLowerCase(Locale.ENGLISH).contains(mLocationSearchET.getText().toString().toLowerCase(Locale.ENGLISH))
                        || placeEvrotor.waze.waze_building_name_he.contains(mLocationSearchET.getText().toString())
                ) {
                    if (mSearchISEnglish) {
                        // A null or empty Waze name falls back to the short name in the same
                        // language.
                        if (placeEvrotor.waze.waze_building_name_en != null && !placeEvrotor.waze.waze_building_name_en.isEmpty()) {
                            viewHolder.nameTV.setText(placeEvrotor.waze.waze_building_name_en);
                        }
                        else {
                            viewHolder.nameTV.setText(placeEvrotor.short_name_en);
                        }
                    }
                    else {
                        if (placeEvrotor.waze.waze_building_name_he != null && !placeEvrotor.waze.waze_building_name_he.isEmpty()) {
                            viewHolder.nameTV.setText(placeEvrotor.waze.waze_building_name_he);
                        }
                        else {
                            viewHolder.nameTV.setText(placeEvrotor.short_name_he);
                        }
                    }
                }
                else {
                    if (mSearchISEnglish) {
                        viewHolder.nameTV.setText(mapsPlace.name_en);
                    }
                    else {
                        viewHolder.nameTV.setText(mapsPlace.name_he);
                    }
                }
                // Buildings use only the main line, so the small line is emptied and hidden.
                viewHolder.smallNameTV.setText("");
                viewHolder.smallNameTV.setVisibility(View.GONE);
            }
            else {
                viewHolder.nameTV.setTextColor(MapsActivity.this.getResources().getColor(R.color.light_blue));
                viewHolder.smallNameTV.setTextColor(MapsActivity.this.getResources().getColor(R.color.black));
                // Other places show their own name above the Waze name of the building with their
                // bid, which is read from the database on each bind.
                if (mSearchISEnglish) {
                    viewHolder.nameTV.setText(mapsPlace.name_en);
                    viewHolder.smallNameTV.setText(db.getBuildingById(mapsPlace.bid).waze.waze_building_name_en);
                }
                else{
                    viewHolder.nameTV.setText(mapsPlace.name_he);
                    viewHolder.smallNameTV.setText( db.getBuildingById(mapsPlace.bid).waze.waze_building_name_he);

                }
                viewHolder.smallNameTV.setVisibility(View.VISIBLE);
            }
            return contantView;
        }

        public class ViewHolder {
            TextView nameTV;
            TextView smallNameTV;
        };
    }

    /**
     * Called on the UI thread from the 500 ms timer; does nothing when the user setting says the
     * tutorial is no longer due.
     */
    private void handleTutorial() {
        if(UserManager.getInstance(this).ismShowTutorialWaze()) {
            if (mAllPlaces == null) {
                mShowTutorial = true;
            }
            else {
                showTutorial();
                UserManager.getInstance(this).setmShowTutorialWaze(false);
                mShowTutorial = false;
            }
        }
    }

    /**
     * Adds InstructionsFragment over mainLayout and puts it on the back stack, so Back removes it.
     */
    private void showTutorial() {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.add(R.id.mainLayout, new InstructionsFragment());
        fragmentTransaction.addToBackStack("fragmentBack");
        fragmentTransaction.commit();
    }
    
    /**
     * With places held, a network change does nothing; otherwise loadData requests the places
     * again while the list is still null, or refilters an empty list.
     */
    private BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mAllPlaces == null || mAllPlaces.size() == 0) {
                loadData();
            }
        }
    };
}
