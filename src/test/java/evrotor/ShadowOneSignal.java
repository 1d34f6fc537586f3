package evrotor;

import com.onesignal.OneSignal;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps what the app asks of OneSignal that needs OneSignal's server, which can't be reached here:
 * the notifications it posts and the subscription it sets.
 */
@Implements(OneSignal.class)
public class ShadowOneSignal {

    static final List<JSONObject> sPosted = new ArrayList<>();
    static Boolean sSubscribed;

    @Implementation
    protected static void postNotification(JSONObject json, OneSignal.PostNotificationResponseHandler handler) {
        sPosted.add(json);
    }

    @Implementation
    protected static void setSubscription(boolean enable) {
        sSubscribed = enable;
    }
}
