/*
 * Routes a tapped OneSignal notification to a screen. notificationOpened reads the payload's
 * additional data and, by its "type" field, starts MainActivity, SystemAvailabilityActivity or
 * EventDetailsActivity from the application context. For bulletin-board and event types,
 * jsonToBundle first flattens the data into string extras under Globals.kPushData. A button press
 * on the notification is only logged.
 */
package evrotor.services.oneSignal;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.onesignal.OSNotificationAction;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import evrotor.EventDetailsActivity;
import evrotor.Globals;
import evrotor.MainActivity;
import evrotor.MyApplication;
import evrotor.SystemAvailabilityActivity;

/**
 * This class is called when the user press on notification
 * **/
public class WeizmannnetNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
    @Override
    public void notificationOpened(OSNotificationOpenResult result) {
        // The action type is used only at the end, to log which button was pressed.
        OSNotificationAction.ActionType actionType = result.action.type;
        JSONObject data = result.notification.payload.additionalData;
        Log.i("OSNotificationPayload", "result.notification.payload.toJSONObject().toString(): " + result.notification.payload.toJSONObject().toString());
        String type;
        // With no additional data, or no "type" key (optString with a null fallback returns null),
        // no activity is started.
        if (data != null) {
            type = data.optString("type", null);
            if (type != null) {
                Log.i("OneSignal", "type set with value: " + type);

                // open the right activity show by type
                if (type.equals(Globals.kTypeBulletinBoard)) {
                    // The application context is not an activity, so FLAG_ACTIVITY_NEW_TASK is
                    // required for startActivity to succeed.
                    Intent intent = new Intent(MyApplication.getContext(), MainActivity.class);
                    try {
                        // If conversion throws, the activity is still started, just without the
                        // push data extra.
                        intent.putExtra(Globals.kPushData, jsonToBundle(data));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // REORDER_TO_FRONT brings an existing MainActivity forward instead of stacking
                    // a second copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    MyApplication.getContext().startActivity(intent);
                } else if (type.equals(Globals.kTypeSystemHealth)) {
                    // This screen gets no push data; it is only opened.
                    Intent intent = new Intent(MyApplication.getContext(), SystemAvailabilityActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    MyApplication.getContext().startActivity(intent);
                } else if (type.equals(Globals.kTypeEvrotorEvent)) {
                    Intent intent = new Intent(MyApplication.getContext(), EventDetailsActivity.class);
                    try {
                        intent.putExtra(Globals.kPushData, jsonToBundle(data));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    MyApplication.getContext().startActivity(intent);
                }
            }
        }
        // ActionTaken means a button on the notification was pressed, not the notification body.
        if (actionType == OSNotificationAction.ActionType.ActionTaken)
            Log.i("OneSignalExample", "Button pressed with id: " + result.action.actionID);
    }

    /**
     * @param json - json to convert
     * @return Bundle with params
     * @throws JSONException this method receive JSONObject and convert right to Bundle
     *                       we use Bundle to send it via Intent - we can't sand JSONObject
     */
    private Bundle jsonToBundle(JSONObject json) throws JSONException {
        // Each value is read with getString and stored with putString, so receiving activities
        // read every field as a String; an exception on any key abandons the whole Bundle.
        Bundle bundle = new Bundle();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            bundle.putString(key, json.getString(key));
        }
        return bundle;
    }
}
