/*
 * Fetches the health.json status feed through ServerManager and turns it into a
 * SystemAvailabillties holding the overall severity and the current messages.
 * getAllSystemAvailability sends the GET, parseSystemAvailbillties reads the top level and filters
 * items by deletion date, and parseSystemAvailbillty maps each item's nested fields. A static
 * instance and context are shared by all getInstance callers.
 */
package evrotor.managers;

import android.content.Context;

import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import evrotor.SuccessFailureActions;
import evrotor.objects.SystemAvailability;
import evrotor.objects.SystemAvailabillties;

public class SystemAvailabilityManager {

    //Keys
    public static String kItems = "items";
    public static String kId = "id";
    public static String kName = "name";
    public static String kMessageType = "message_type";
    public static String kSeverityNumber = "severity_number";
    public static String kSeverity = "severity";
    public static String kStatus = "status";
    public static String kSeverityDescription = "severityDescription";
    public static String kSystemName = "systemName";
    public static String kSeverityImage = "severityImage";
    public static String kSystem = "system";
    public static String kTimestamp = "timestamp";
    public static String kText = "text";
    public static String kCreated = "created";
    public static String kChanged = "changed";
    public static String kResolved = "resolved";
    public static String kDeletionDate = "deletion_date";

    /**
     * Static, so every caller of getInstance shares one instance and the most recently passed
     * context.
     */
    private static SystemAvailabilityManager singleton;
    private static Context mContext;
    public static String kHealthJson = "health.json";

    private SystemAvailabilityManager(Context context) {
        mContext = context;
        singleton = this;
    }

    /**
     * The first call builds the instance; later calls replace the stored context and return the
     * same object. Each request hands that context to a new ServerManager, so it must still be
     * usable.
     */
    public static SystemAvailabilityManager getInstance(Context context) {

        if (mContext != null) {
            mContext = context;
            return singleton;
        }

        singleton = new SystemAvailabilityManager(context);
        return singleton;
    }

    public void getAllSystemAvailability(boolean showProgressDialog, final SuccessFailureActions successFailureActions) {

        // A new ServerManager for each request; with an Activity context the results come back on
        // the UI thread, and with any other context neither callback fires.
        ServerManager connectionManager = new ServerManager(mContext);
        RequestParams params = new RequestParams();

        // showProgressDialog controls both the spinner and the error alert; the null progress text
        // selects the default loading string.
        connectionManager.connectToServer(ServerManager.kGet, ServerManager.kServerUrl + kHealthJson, params, showProgressDialog, null, showProgressDialog, new SuccessFailureActions() {
            @Override
            public void onSuccess(Object response) {
                if (response != null) {
                    // Expects a top-level JSON object; a null response produces no callback at
                    // all.
                    JSONObject resonseObj = (JSONObject) response;
                    SystemAvailabillties systemAvailabillties = parseSystemAvailbillties(resonseObj);
                    successFailureActions.onSuccess(systemAvailabillties);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                successFailureActions.onFailure(throwable);
            }
        });
    }

    private SystemAvailabillties parseSystemAvailbillties(JSONObject resonseObj) {

        SystemAvailabillties systemAvailabillties = new SystemAvailabillties();

        JSONObject statusJsonObj = resonseObj.optJSONObject(SystemAvailabilityManager.kStatus);
        // Without a status object, overollStatus keeps its default; a missing severity_number
        // reads as 0.
        if (statusJsonObj != null)
            systemAvailabillties.overollStatus = statusJsonObj.optInt(SystemAvailabilityManager.kSeverityNumber);

        JSONArray systemAvailabillties_array = resonseObj.optJSONArray(SystemAvailabilityManager.kItems);

        long currentTime = System.currentTimeMillis();

        if (systemAvailabillties_array != null) {

            // The list is created only when items is present, so an absent array leaves this field
            // as the object was constructed.
            systemAvailabillties.systemAvailabilities = new ArrayList<>();

            for (int index = 0; index < systemAvailabillties_array.length(); index++) {

                JSONObject systemAvailabillityJsonObj = systemAvailabillties_array.optJSONObject(index);

                // deletion_date is in seconds and becomes milliseconds, so 120 becomes 120000.
                // Items without one read as 0 and are dropped, as is any item whose deletion time
                // is not later than currentTime.
                final long deletionTime = systemAvailabillityJsonObj.optLong(SystemAvailabilityManager.kDeletionDate) * 1000;

                if (deletionTime > currentTime)
                    systemAvailabillties.systemAvailabilities.add(parseSystemAvailbillty(systemAvailabillityJsonObj));
            }
        }

        return systemAvailabillties;
    }

    private SystemAvailability parseSystemAvailbillty(JSONObject systemAvailabillityJsonObj) {

        SystemAvailability systemAvailabillty = new SystemAvailability();

        JSONObject severityJson = systemAvailabillityJsonObj.optJSONObject(SystemAvailabilityManager.kSeverity);
        if (severityJson != null)
            systemAvailabillty.severityImage = severityJson.optInt(SystemAvailabilityManager.kId);

        JSONObject systemJson = systemAvailabillityJsonObj.optJSONObject(SystemAvailabilityManager.kSystem);
        if (systemJson != null)
            systemAvailabillty.systemName = systemJson.optString(SystemAvailabilityManager.kName);

        JSONObject messageJson = systemAvailabillityJsonObj.optJSONObject(SystemAvailabilityManager.kMessageType);
        if (messageJson != null)
            systemAvailabillty.message_type = messageJson.optString(SystemAvailabilityManager.kName);

        // Missing text gives an empty string, and surrounding whitespace is removed.
        systemAvailabillty.severityDescription = systemAvailabillityJsonObj.optString(SystemAvailabilityManager.kText).trim();

        // Both times arrive in seconds and are scaled to milliseconds; a missing value gives
        // Date(0).
        systemAvailabillty.timestamp = new Date(systemAvailabillityJsonObj.optLong(SystemAvailabilityManager.kCreated) * 1000);
        systemAvailabillty.changed = new Date(systemAvailabillityJsonObj.optLong(SystemAvailabilityManager.kChanged) * 1000);
        systemAvailabillty.resolved = systemAvailabillityJsonObj.optInt(SystemAvailabilityManager.kResolved);

        return systemAvailabillty;
    }
}
