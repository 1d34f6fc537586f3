package evrotor;

import java.io.IOException;
import java.lang.reflect.Field;

import evrotor.managers.AdsManager;
import evrotor.managers.EventsManager;
import evrotor.managers.MapsManager;
import evrotor.managers.AutoCompleteManager;
import evrotor.managers.UserManager;
import stubserver.StubServer;

/**
 * Starts the stand-in server in-process once and points the app at it, and clears the app's
 * singletons, which outlive one test in Robolectric's shared class loader.
 */
final class AppState {

    private static String sServerUrl;

    static void reset() {
        if (sServerUrl == null) {
            try {
                sServerUrl = "http://127.0.0.1:" + StubServer.start(0).getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        Launcher.pointAt(sServerUrl);
        Launcher.sOutside = null;
        clear(UserManager.class, "mContext");
        clear(UserManager.class, "singleton");
        clear(MapsManager.class, "mContext");
        clear(EventsManager.class, "mContext");
        clear(EventsManager.class, "mAllSponsors");
        clear(AdsManager.class, "mContext");
        set(UserManager.class, "mIsShowAlertNotification", false);
        set(UserManager.class, "mShowAnimationWhatNewFindBuilding", false);
        set(UserManager.class, "mShowAnimationWhatNewWistars", true);
        clear(AutoCompleteManager.class, "mContext");
        Launcher.installProviders();
    }

    static void clear(Class<?> type, String field) {
        set(type, field, null);
    }

    static void set(Class<?> type, String field, Object value) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
