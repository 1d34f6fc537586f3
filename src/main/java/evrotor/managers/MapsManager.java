/*
 * Keeps a local database copy of map buildings and departments fetched from the server, and opens
 * a building's coordinates in Waze. getAllPlaces serves the stored rows when they are less than a
 * day old and both tables have rows. Otherwise it clears them and calls
 * getAllBuildingAndDepartments, which downloads buildings, then departments, and stores them;
 * setDateLastUpdate then saves the refresh time to shared preferences. The single instance and its
 * context are static and shared, and the timestamp is loaded from preferences when the instance is
 * built. The static Waze helpers look a building up by id, use findWazeClient to check whether a
 * Waze activity handles geo links, and show a dialog that either launches it or offers the store
 * page.
 */
package evrotor.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.util.SparseArray;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import evrotor.DatabaseHandler;
import evrotor.MyApplication;
import evrotor.R;
import evrotor.SuccessFailureActions;
import evrotor.objects.MapsBuilding;
import evrotor.objects.MapsDepartment;
import evrotor.objects.MapsPlace;
import evrotor.objects.MapsWaze;

public class MapsManager {

    public static String kLanguage="language";
    public static String kLanguageNatural="natural";
    public static String kBuilding="building";
    public static String kBuildingJson="building.json";
    public static String kDepartmentJson="department.json";
    public static String kLastUpdateBuildingsAndDepartmens ="lastUpdateBuildingsAndDepartmens";
    // Singleton
    private static MapsManager singleton = null;
    private static Context mContext;
    /**
     * Last refresh time in milliseconds, compared with System.currentTimeMillis(). The default is
     * so far below current time that, with no saved value, getAllPlaces treats the cache as
     * expired.
     */
    private static long mdateLastUpdate=1167609600;
    SparseArray<MapsBuilding> mCacheIdToBuilding;
    ArrayList<MapsPlace> mCachePlaces;

    /**
     * Registers itself as the singleton and loads the saved refresh time, so the static timestamp
     * reflects the preference before any fetch.
     */
    private MapsManager(Context context) {
        mContext = context;
        singleton = this;
        getDataFromMapsSharedPreference();
    }

    /**
     * The first call, while the static context is still null, builds the instance. Later calls
     * only swap in the newer context and return the same instance, so every caller shares one
     * timestamp and one context.
     */
    public static MapsManager getInstance(Context context) {
        if (mContext!=null) {
            mContext = context;
            return singleton;
        }else
            return singleton = new MapsManager(context);
    }
    /**
     * Writes the refresh time under kLastUpdateBuildingsAndDepartmens into the preferences file
     * named after the package. commit() writes synchronously, so the value is stored before
     * setDateLastUpdate returns.
     */
    protected void saveDataToMapsSharedPrefernce() {
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(kLastUpdateBuildingsAndDepartmens, mdateLastUpdate);
        editor.commit();
    }

    /**
     * Reads the same key from the same file, falling back to the same default as the field, so a
     * fresh install starts with an expired cache.
     */
    protected void getDataFromMapsSharedPreference() {
        SharedPreferences settings = mContext.getSharedPreferences(mContext.getPackageName(), Context.MODE_PRIVATE);
        mdateLastUpdate = settings.getLong(kLastUpdateBuildingsAndDepartmens, 1167609600);
    }

    /**
     * Delivers one list holding all buildings followed by all departments from the local database,
     * either from the stored rows or after a full refresh.
     */
    public void getAllPlaces(final SuccessFailureActions successFailureActions){
        final  ArrayList array=new ArrayList();
        final DatabaseHandler db = new DatabaseHandler(MyApplication.getContext());
        db.opendb();
        List<MapsBuilding>arrBuildings= db.getAllBuildings();
        List<MapsDepartment>arrDeparments= db.getAllDepartments();
        // One day in milliseconds: 24*60*60*1000 = 86,400,000.
        long expiryPeriod=24*60*60*1000;
        // Cached rows are reused only while less than a day has passed since the last refresh and
        // both tables hold at least one row. For example, a refresh at time T is reused up to
        // T+86,400,000 ms; after that both tables are fetched again.
        if(mdateLastUpdate+expiryPeriod>=System.currentTimeMillis() && arrBuildings.size()>=1 && arrDeparments.size()>=1) {
            array.addAll(arrBuildings);
            array.addAll(arrDeparments);
            successFailureActions.onSuccess(array);
        }else {
            // Both tables are emptied before the download, so the fresh rows replace the old ones
            // rather than adding to them.
            db.deleteMapBuilding();
            db.deleteMapDepartment();
            getAllBuildingAndDepartments(new SuccessFailureActions() {
                @Override
                public void onSuccess(Object object) {
                    // The timestamp is set only after a successful download, so a failure leaves
                    // the cache counting as expired and the next call tries again.
                    setDateLastUpdate(System.currentTimeMillis());
                    array.addAll(db.getAllBuildings());
                    array.addAll(db.getAllDepartments());
                    successFailureActions.onSuccess(array);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    successFailureActions.onFailure(throwable);
                }
            });
        }
    }
   /**
    * Downloads buildings and stores those that carry a waze object, then downloads departments and
    * stores those whose bid matches a stored building. The second request starts only after the
    * buildings are stored, because the department check reads buildings from the database. Both
    * requests send language=natural, and on success the caller receives the department JSON array.
    */
   public void getAllBuildingAndDepartments(final SuccessFailureActions successFailureActions) {
        final ServerManager serverManager = new ServerManager(mContext);
        final RequestParams params = new RequestParams();
        params.add(kLanguage,kLanguageNatural);
        serverManager.connectToServer(ServerManager.kGet, ServerManager.kServerUrl+kBuildingJson, params, true, null,true, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    JSONArray arr = (JSONArray) object;
                    DatabaseHandler db = new DatabaseHandler(MyApplication.getContext());
                    db.opendb();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.optJSONObject(i);
                        // Buildings without a waze object are not stored, so they never reach the
                        // Waze helpers.
                        if (obj.optJSONObject("waze") != null) {
                            db.add_BUILDING_PLACE(obj);
                        }
                    }
                    db.closedb();
                    serverManager.connectToServer(ServerManager.kGet, ServerManager.kServerUrl+kDepartmentJson,params,true,null, true,new SuccessFailureActions() {
                        @Override
                        public void onSuccess(Object object) {
                            if (object != null) {
                                JSONArray arr = (JSONArray) object;
                                DatabaseHandler db = new DatabaseHandler(MyApplication.getContext());
                                db.opendb();
                                for (int j = 0; j < arr.length(); j++) {
                                    JSONObject obj = arr.optJSONObject(j);
                                    // Departments whose bid names no stored building are dropped,
                                    // which keeps every stored department linked to a building
                                    // with coordinates.
                                    MapsBuilding building=db.getBuildingById(obj.optInt("bid"));
                                    if(building!=null){
                                        db.add_DEPARTMENT_PLACE(obj);
                                    }
                                }
                                db.closedb();
                                successFailureActions.onSuccess(object);
                            }

                        }
                        @Override
                        public void onFailure(Throwable throwable) {
                            successFailureActions.onFailure(throwable);
                        }
                    });
                }

            }
            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });
    }
    /**
     * Fetches one building straight from the server instead of the database. For example, bid 7
     * requests kServerUrl + "building/7.json", and the JSON object is parsed into a MapsBuilding
     * for the callback.
     */
    public void getWaze(int bid, final SuccessFailureActions successFailureActions) {
        final ServerManager serverManager = new ServerManager(mContext);
        RequestParams params = new RequestParams();
        serverManager.connectToServer(ServerManager.kGet, ServerManager.kServerUrl + kBuilding+"/"+bid+".json", params, true, null, true, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object object) {
                if (object != null) {
                    successFailureActions.onSuccess(MapsBuilding.parseMapsBuilding((JSONObject) object));
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });

    }

    /**
     * Updates the timestamp and saves it at once, so a new instance reading preferences sees the
     * same refresh time.
     */
    void setDateLastUpdate( long dateLastUpdate)
    {
        this.mdateLastUpdate = dateLastUpdate;
        saveDataToMapsSharedPrefernce();
    }

    /**
     * Looks up the place's building by bid in the local database and returns its Waze coordinates,
     * or null when no building with that id is stored.
     */
    public static MapsWaze getMapWazeObject(Activity act,MapsPlace mapsPlace){
        DatabaseHandler db = new DatabaseHandler(MyApplication.getContext());
        MapsBuilding m =db.getBuildingById(mapsPlace.bid);
        if (m==null)
            return null;


        return m.waze;

    }

    /**
     * Does the same lookup but opens the Waze dialog; nothing is shown when the building isn't
     * stored.
     */
    public static void getWazeObject(Activity act,MapsPlace mapsPlace) {
        DatabaseHandler db = new DatabaseHandler(MyApplication.getContext());
        MapsBuilding m = db.getBuildingById(mapsPlace.bid);
        if (m == null)
            return;

        openWaze(act, m.waze);
    }
    static String WAZE_PACKAGE = "com.waze";
    /**
     * Shows one of two dialogs. When a Waze activity is found, OK launches it at the building's
     * coordinates; when none is found, Open sends the user to the store page for the Waze package.
     * Both negative buttons only close the dialog.
     */
    public static void openWaze(final Activity ctx, final MapsWaze mwaze) {
        final Intent intent = findWazeClient(ctx);
        if (intent != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle(ctx.getString(R.string.open_in_waze));
            builder.setPositiveButton(ctx.getString(R.string.OK), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    String format = "geo:%f,%f";
                    // Locale.ENGLISH keeps a dot as the decimal separator whatever the device
                    // locale. %f prints six decimals, so cord_x 32.1 and cord_y 34.8 give
                    // "geo:32.100000,34.800000".
                    String uri = String.format(Locale.ENGLISH, format, mwaze.cord_x, mwaze.cord_y);
                    // The placeholder geo:0,0 data from findWazeClient is replaced by the real
                    // coordinates, and the package is pinned again, before launch.
                    intent.setData(Uri.parse(uri));
                    intent.setPackage(WAZE_PACKAGE);
                    ctx.startActivity(intent);
                }
            });
            builder.setNegativeButton(ctx.getString(R.string.cancel), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            builder.setTitle(ctx.getString(R.string.waze_not_installed));
            builder.setMessage(ctx.getString(R.string.please_download_waze));
            builder.setPositiveButton(ctx.getString(R.string.open), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("market://details?id=" + WAZE_PACKAGE));
                    ctx.startActivity(intent);
                }
            });
            builder.setNegativeButton(ctx.getString(R.string.not_now), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            builder.show();

        }
    }


    /**
     * Returns a VIEW intent pinned to the first resolved package whose name starts with an entry
     * in clients, or null if none matches.
     */
    public static Intent findWazeClient(final Activity ctx){
        final String[] clients = {WAZE_PACKAGE};
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0"));
        // Lists the activities that open a geo: link with the default category.
        List<ResolveInfo> appList = ctx.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (int i = 0; i < clients.length; i++)
            for (ResolveInfo info : appList) {
                // This is a prefix match, so any package whose name begins with the Waze package
                // name also counts.
                if (info.activityInfo.packageName != null && info.activityInfo.packageName.startsWith(clients[i])) {
                    intent.setPackage(info.activityInfo.packageName);
                    return intent;
                }
            }
        return null;
    }
}
