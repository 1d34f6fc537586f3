/*
 * Reacts to incoming OneSignal pushes and can post follow-up notifications. notificationReceived
 * handles pushes whose type ends with the event type and which have no body. It looks the event up
 * by "nid" through EventsManager asynchronously. When the event is found, it asks OneSignal to
 * send this same device a visible notification saying the event was deleted or updated, with the
 * original data attached. sendNotification builds a local system notification that opens
 * MainActivity with the type and a data Bundle, but only for a logged-in user. jsonToBundle
 * converts JSON data into such a Bundle.
 */
package evrotor.services.oneSignal;

import Room.EventInRoom;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import java.util.Iterator;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evrotor.Globals;
import evrotor.MainActivity;
import evrotor.MyApplication;
import evrotor.R;
import evrotor.SuccessFailureActions;
import evrotor.Utils;
import evrotor.managers.EventsManager;
import evrotor.managers.UserManager;

/**
 * Called when a notification is received.
 ***/

public class WeizmannnetNotificationReceivedHandler implements OneSignal.NotificationReceivedHandler {

    /**
     * @param notification is the data that send back from push notification
     * For event notifications without a body, posts a new notification about the
     * event being deleted or updated in the user's calendar.
     */
    @Override
    public void notificationReceived(final OSNotification notification) {
        // Declared final so the anonymous callbacks below can still read it when the lookup
        // finishes later.
        final JSONObject additionalData = notification.payload.additionalData;
        if (additionalData != null) {
            String type = additionalData.optString("type", null);
            if (type != null) {
                Log.i("OneSignalExample", "type set with value: " + type);

                // Only body-less (silent) event pushes lead to a follow-up; pushes with a body are
                // left as they arrived.
                if (type.endsWith(Globals.kTypeEvrotorEvent) && notification.payload.body == null) {
                    // nid must be an integer string; optString gives an empty string when the key
                    // is absent, and parseInt rejects that with NumberFormatException.
                    String nid = additionalData.optString("nid");
                    // The lookup reports through callbacks, so the follow-up is posted after this
                    // method has returned.
                    EventsManager.getInstance(MyApplication.getContext()).getEventRoomById(Integer.parseInt(nid), new SuccessFailureActions() {
                        @Override
                        public void onSuccess(Object response) {
                            // A null response means no stored event, and then nothing is posted.
                            if (response != null) {
                                EventInRoom room = (EventInRoom) response;
                                String message;
                                // Only op equal to "delete" picks the deleted message; any other
                                // value, or a missing op, is reported as an update.
                                if (additionalData.optString("op").equals("delete")) {
                                    message = MyApplication.getContext().getString(R.string.event_deleted_from_your_calendar);
                                } else {
                                    message = MyApplication.getContext().getString(R.string.event_updated_in_your_calendar);
                                }
                                // Builds a OneSignal create-notification body: English text under
                                // "contents", this device's own player id as the only recipient,
                                // and the original data so the tap handler can route by the same
                                // type.
                                JSONObject json = new JSONObject();
                                try {
                                    json.put("contents", new JSONObject().put("en", message));
                                    json.put("include_player_ids", new JSONArray().put(OneSignal.getUserDevice().getUserId()));
                                    json.put("data", additionalData);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Both results are ignored, so a failed post is silent.
                                OneSignal.postNotification(json, new OneSignal.PostNotificationResponseHandler() {
                                    @Override
                                    public void onSuccess(JSONObject response) {

                                    }

                                    @Override
                                    public void onFailure(JSONObject response) {

                                    }
                                });
                            }
                        }

                        // A failed lookup also ends silently, with no notification.
                        @Override
                        public void onFailure(Throwable exception) {

                        }
                    });
                }
            }
        }
    }

    /**
     * @param message - for the user
     * @param type    - by this we now which activity to open when user click on the notification
     * @param data    - params to send to the activity
     *                This method creates a new local notification
     */
    private void sendNotification(String message, String type, Bundle data) {
        // When no user is logged in, no notification is shown.
        if (UserManager.getInstance(MyApplication.getContext()).isLogin()) {
            Intent intent = new Intent(MyApplication.getContext(), MainActivity.class);
            // The two flags are distinct bits, so adding them gives the same value as combining
            // them with |.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP + Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.putExtra(Globals.kType, type);
            intent.putExtra(Globals.kPushData, data);
            // The same random number is the PendingIntent request code and the notification id.
            // Separate calls therefore get separate intents with their own extras, and a new
            // notification does not replace an earlier one.
            int random = new Random().nextInt();
            // FLAG_ONE_SHOT lets the pending intent fire only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(MyApplication.getContext(), random, intent, PendingIntent.FLAG_ONE_SHOT);
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            Notification.Builder notificationBuilder;
            NotificationManager notificationManager = (NotificationManager) MyApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

            notificationBuilder = new Notification.Builder(MyApplication.getContext())
                    .setSmallIcon(Utils.getNotificationIcon())
                    .setContentTitle(MyApplication.getContext().getString(R.string.app_name))
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_ALL)
                    .setSound(defaultSoundUri)
                    .setLargeIcon(BitmapFactory.decodeResource(MyApplication.getContext().getResources(),
                            R.mipmap.ic_notification))
                    .setContentIntent(pendingIntent);

            // setColor exists only from API 21 (Lollipop).
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                notificationBuilder.setColor(MyApplication.getContext().getResources().getColor(R.color.blue));
            }

            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channel id comes from resources and the visible name is the type. Re-creating a
                // channel with the same id keeps a single channel but updates its name and
                // description to the latest type.
                NotificationChannel channel = new NotificationChannel(MyApplication.getContext().getString(R.string.channel_id),
                        type,
                        NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription(type);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(channel);
                }
                // On Oreo and later the builder's channel id must match a created channel, or the
                // notification is not shown.
                notificationBuilder.setChannelId(MyApplication.getContext().getString(R.string.channel_id));
            }

            // Posting with the random id makes each call add a separate entry in the tray.
            notificationManager.notify(random, notificationBuilder.build());
        }
    }

    /**
     * @param json - json to convert
     * @return Bundle with params
     * @throws JSONException this method receive JSONObject and convert right to Bundle
     *                       we use Bundle to send it via Intent - we can't sand JSONObject
     */
    private Bundle jsonToBundle(JSONObject json) throws JSONException {
        // Values are read with getString and stored as strings; an exception on any key abandons
        // the whole conversion.
        Bundle bundle = new Bundle();
        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            bundle.putString(key, json.getString(key));
        }
        return bundle;
    }
}
