package evrotor;

import java.lang.reflect.Field;

import evrotor.managers.UserManager;

/** Clears the app's singletons, which outlive one test in Robolectric's shared class loader. */
final class AppState {

    static void reset() {
        clear(UserManager.class, "mContext");
        clear(UserManager.class, "singleton");
    }

    static void clear(Class<?> type, String field) {
        try {
            Field f = type.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
