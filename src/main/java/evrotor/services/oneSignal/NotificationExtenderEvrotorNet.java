package evrotor.services.oneSignal;

import com.onesignal.NotificationExtenderService;
import com.onesignal.OSNotificationPayload;
import com.onesignal.OSNotificationReceivedResult;

import org.json.JSONObject;

import evrotor.Globals;

/**
 * When notification to user app received this is the first place to get it
 * Here we can control the execution of the notification
 * **/
public class NotificationExtenderEvrotorNet extends NotificationExtenderService {
    @Override
    protected boolean onNotificationProcessing(OSNotificationReceivedResult receivedResult) {
        OSNotificationPayload notificationPayload = receivedResult.payload;
        JSONObject additionalData = notificationPayload.additionalData;
        // A push without data, or whose type is missing or different, does not match here, so it
        // takes the default path below.
        if(additionalData != null && additionalData.optString("type").equals(Globals.kTypeEvrotorEvent))
        {
            // For event pushes the body decides the outcome. Returning true keeps a bodiless event
            // push from being displayed. An event push that has a body is shown as usual.
            return notificationPayload.body == null;
        }
        /*true - wont get the onNotificationReceived loop*/
        return false;
    }
}
