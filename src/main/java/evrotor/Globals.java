/*
 * Holds app-wide constants and one helper: permission request codes, broadcast and payload keys,
 * intent extra keys, category map keys and ids, and two category lists. The category lists are
 * built when the class is first initialized, reading localized strings through
 * MyApplication.getContext(). That context must therefore be available before any member of
 * Globals is first used. getCurrentSsid separately queries the system connectivity and Wi-Fi
 * services to report the name of the connected Wi-Fi network.
 */
package evrotor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class Globals {
    /**
     * Request codes 1 through 9 are distinct so that a permission or activity result can be
     * matched back to the action that asked for it; a new code must not reuse an existing value.
     */
    public static final int REQUEST_CALL = 1;
    public static final int REQUEST_ADD_CONTACT = 2;
    public static final int REQUEST_WRITE_CALENDAR = 3;
    public static final int REQUEST_READ_CALENDAR = 4;
    public static final int REQUEST_DELETE_EVENT = 5;
    public static final int REQUEST_ADD_EVENT = 6;
    public static final int REQUEST_CHECK_EXIST_EVENT = 7;
    public static final int REQUEST_SAVED_EVENT = 8;
    public static final int REQUEST_UDATE_EVENT = 9;


    //for broadcast
    public static String kReciverNetworkChanged = "NetworkChanged";
    public static String kMessage = "message";
    public static String kType = "type";
    public static String kNid = "nid";
    public static String kOp = "op";
    public static String kOpDelete = "delete";
    public static String kOpUpdate = "update";
    public static String kTypeBulletinBoard = "bulletin_board";
    public static String kTypeEvrotorEvent = "evrotor_event";
    public static String kTypeSystemHealth = "system_health";
    public static String kTypeUnknown = "unknown";


    //keys for intent
    public static String kIsPhoneticIntentKey = "isPhoneticIntentKey";
    public static String kAutocompleteKey = "autocompleteKey";
    public static String kContactIntentKey = "contactIntentKey";
    public static String kEventIntentKey = "eventIntentKey";
    public static String kIsFilterByCategoryKey = "isFilterByCategoryKey";
    public static String kIsFilterBySponsorsKey = "isFilterBySponsorsKey";
    public static String kIsFilterByDateKey = "isFilterByDateKey";
    public static String kCategoryKey = "categoryKey";
    public static String kAllCategoryKey = "allCategoryKey";
    public static String kSponsorsKey = "sponsorsKey";
    public static String kAllSponsorsKey = "allSponsorsKey";
    public static String kSearchQueryIntentKey = "searchQueryIntentKey";
    public static String kPushData = "pushData";
    public static String kPhoneNoPrefix = "08934";


    //keys for category drawable hashmap
    public static String CategoryServerName = "CategoryServerName";
    public static String CategoryDisplayName = "CategoryDisplayName";
    public static String CategoryImage = "CategoryImage";

    //IDs
    public static int CategoryLost_FoundID = 16;
    public static int CategoryGive_TakeID = 12;
    public static int CategoryPrivateSalesID = 1;
    public static int CategoryAnnouncementsID = 18;
    public static int CategoryCongratulationID = 27;
    public static int CategoryCondolencesID = 28;

    //sender ID for push notification
    public static String senderID = "YOUR_SENDER_ID";

    /**
     * Six entries, each a map holding the three Category* keys and built by double-brace
     * initialization; the strings are resolved once, in the locale active when Globals is
     * initialized, and do not follow a later locale change.
     */
    public static ArrayList<HashMap<String, String>> CategoryPrivateSales = new ArrayList<HashMap<String, String>>() {{
        add(new HashMap<String, String>() {{
            put(CategoryServerName, MyApplication.getContext().getString(R.string.CATEGORY_Cars));
            put(CategoryDisplayName, MyApplication.getContext().getString(R.string.CATEGORY_View_Cars));
            // The drawable resource id is stored as its decimal string so the map can stay
            // String-to-String; readers must parse it back with Integer.parseInt before using it
            // as a drawable id.
            put(CategoryImage, String.valueOf(R.drawable.cars));
        }});
        add(new HashMap<String, String>() {{
            put(CategoryServerName, MyApplication.getContext().getString(R.string.CATEGORY_Real_Estate));
            put(CategoryDisplayName, MyApplication.getContext().getString(R.string.CATEGORY_View_Real_Estate));
            put(CategoryImage, String.valueOf(R.drawable.real_estate));
        }});
        add(new HashMap<String, String>() {{
            put(CategoryServerName, MyApplication.getContext().getString(R.string.CATEGORY_Electrical));
            put(CategoryDisplayName, MyApplication.getContext().getString(R.string.CATEGORY_View_Electrical));
            put(CategoryImage, String.valueOf(R.drawable.electrical));
        }});
        add(new HashMap<String, String>() {{
            put(CategoryServerName, MyApplication.getContext().getString(R.string.CATEGORY_Baby_Equipment));
            put(CategoryDisplayName, MyApplication.getContext().getString(R.string.CATEGORY_View_Baby_Equipment));
            put(CategoryImage, String.valueOf(R.drawable.baby_equipment));
        }});
        add(new HashMap<String, String>() {{
            put(CategoryServerName, MyApplication.getContext().getString(R.string.CATEGORY_Furniture));
            put(CategoryDisplayName, MyApplication.getContext().getString(R.string.CATEGORY_View_Furniture));
            put(CategoryImage, String.valueOf(R.drawable.furniture));
        }});
        add(new HashMap<String, String>() {{
            put(CategoryServerName, MyApplication.getContext().getString(R.string.CATEGORY_Miscellaneous));
            put(CategoryDisplayName, MyApplication.getContext().getString(R.string.CATEGORY_View_Miscellaneous));
            put(CategoryImage, String.valueOf(R.drawable.miscellaneous));
        }});
    }};

    /**
     * Three entries in the same shape as CategoryPrivateSales; Furniture and Miscellaneous reuse
     * the same strings and images used there, but as separate map objects.
     */
    public static ArrayList<HashMap<String, String>> CategoryGive_Take = new ArrayList<HashMap<String, String>>() {{
        add(new HashMap<String, String>() {{
            put(CategoryServerName, MyApplication.getContext().getString(R.string.CATEGORY_Scientific_Equipment));
            put(CategoryDisplayName, MyApplication.getContext().getString(R.string.CATEGORY_View_Scientific_Equipment));
            put(CategoryImage, String.valueOf(R.drawable.scientific_equipment));
        }});
        add(new HashMap<String, String>() {{
            put(CategoryServerName, MyApplication.getContext().getString(R.string.CATEGORY_Furniture));
            put(CategoryDisplayName, MyApplication.getContext().getString(R.string.CATEGORY_View_Furniture));
            put(CategoryImage, String.valueOf(R.drawable.furniture));
        }});
        add(new HashMap<String, String>() {{
            put(CategoryServerName, MyApplication.getContext().getString(R.string.CATEGORY_Miscellaneous));
            put(CategoryDisplayName, MyApplication.getContext().getString(R.string.CATEGORY_View_Miscellaneous));
            put(CategoryImage, String.valueOf(R.drawable.miscellaneous));
        }});
    }};

    public static String DAY = "Day";
    public static String DATE = "Date";
    public static String KEY_SERVER_NAME_CATEGORY = "server_name_of_category";
    public static String KEY_DISPLAY_CATEGORY = "display_category";


    public static String NAME_OF_DAY = "Name";

    /**
     * Returns the connected Wi-Fi network's SSID, or null in every other case: no active network,
     * an active network that is not Wi-Fi, one that is not yet connected, or an empty SSID.
     */
    public static String getCurrentSsid(Context context) {
        String ssid = null;
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected()) {
            final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            final WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (connectionInfo != null && !TextUtils.isEmpty(connectionInfo.getSSID())) {
                // The value is returned exactly as WifiInfo reports it, with no trimming or
                // unquoting, so callers comparing SSIDs must account for that format.
                ssid = connectionInfo.getSSID();
            }
        }
        return ssid;
    }
}
