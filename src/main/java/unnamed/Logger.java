/*
 * Wraps android.util.Log. Errors are always logged, while trace messages about classes and
 * instances go out only when debug is set. Tags are the class's simple name after an optional
 * prefix.
 */
package unnamed;

import android.util.Log;

import com.dorlavia.boxing.free.BuildConfig;

/**
 * Log tags and the one debug switch; the trace of classes and instances shows only in debug.
 */
public final class Logger {
    public static boolean debug = BuildConfig.DEBUG_DORLAVIA;

    public static boolean isEnabled() {
        return debug;
    }

    public static String createTag(Class<?> c, String prefix) {
        // Example: createTag(GameFrame.class, "app.") gives "app.GameFrame", and an empty prefix
        // gives the bare name.
        return prefix + c.getSimpleName();
    }

    public static void logError(String tag, Throwable error) {
        // String.valueOf turns a null message into the text "null" instead of failing.
        Log.e(tag, String.valueOf(error.getMessage()), error);
    }

    public static void register(Class<?> c) {
        registerWithTag(c, "");
    }

    public static void registerWithTag(Class<?> c, String prefix) {
        trace(createTag(c, prefix), "registered");
    }

    public static void logInstance(Class<?> c, String prefix) {
        trace(createTag(c, prefix), "new instance");
    }

    public static void logClass(Class<?> c) {
        trace(createTag(c, ""), "loaded");
    }

    private static void trace(String tag, String message) {
        if (debug) {
            Log.d(tag, message);
        }
    }
}
