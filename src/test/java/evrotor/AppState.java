/*
 * Resets the process-wide state each test depends on. reset starts the StubServer lazily, then
 * uses reflection to null or preset static fields of the app's managers so every test begins from
 * the same values. withData swaps the server's data directory for a copy with one file replaced,
 * for the length of one Runnable. Callers run reset in their setup before logging in or launching
 * screens. A reflection failure in clear or set surfaces as IllegalStateException, so a renamed
 * field fails the test at once.
 */
package evrotor;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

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

    /**
     * Static, so it outlives a single test and the server is started only while this is still
     * null.
     */
    private static String sServerUrl;

    static void reset() {
        if (sServerUrl == null) {
            try {
                sServerUrl = "http://127.0.0.1:" + StubServer.start(0).getAddress().getPort();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Runs on every reset, not only the first, so each test's app is pointed at the already
        // running server.
        Launcher.pointAt(sServerUrl);
        // Drops the last outside intent recorded during an earlier test, so assertions on
        // Launcher.sOutside see only this test's.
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
        // Screens of earlier tests stay registered there and would hear this test's broadcasts.
        clear(LocalBroadcastManager.class, "mInstance");
        Launcher.installProviders();
    }

    /** Runs with the stand-in answering from one data file of other contents. */
    static void withData(String file, String json, Runnable run) throws Exception {
        // sData is the directory the server reads its answer files from; it is read and replaced
        // through reflection.
        Field data = StubServer.class.getDeclaredField("sData");
        data.setAccessible(true);
        Path original = (Path) data.get(null);
        // Each top-level entry is copied, so every other file still answers as before and only the
        // named file is overwritten below.
        Path copy = Files.createTempDirectory("stub-data");
        for (File f : original.toFile().listFiles()) {
            Files.copy(f.toPath(), copy.resolve(f.getName()));
        }
        Files.writeString(copy.resolve(file), json);
        data.set(null, copy);
        try {
            run.run();
        } finally {
            // Restored in finally so a failing run cannot leave later tests on the altered data;
            // the temporary copy stays on disk.
            data.set(null, original);
        }
    }

    static void clear(Class<?> type, String field) {
        set(type, field, null);
    }

    /**
     * Works only on static fields, since the receiver passed to Field.set is null.
     */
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
