/*
 * Looks up screen texts by key, loading each bundle's properties file from the classpath once and
 * keeping it in the shared map for later calls.
 */
package unnamed;

import java.util.HashMap;

/**
 * The texts of the screens, one properties file per bundle under /texts/; the app's own bundle
 * is "app".
 */
public final class Translator {
    public static final HashMap<String, PropertyFile> bundles = new HashMap<>();

    public static String translate(String key) {
        return translateFrom(key, "app");
    }

    /**
     * A key without a text comes back as it is, so the gap shows on the screen.
     */
    public static synchronized String translateFrom(String key, String bundle) {
        // The method is synchronized, so the lookup, load and put run as one step and two threads
        // cannot both load the same bundle; any bundle other than "app" is named by the caller,
        // e.g. "android-util".
        PropertyFile texts = bundles.get(bundle);
        if (texts == null) {
            texts = new PropertyFile();
            texts.load("/texts/" + bundle + ".properties");
            bundles.put(bundle, texts);
        }
        // Because a missing key comes back unchanged, a caller cannot tell a missing text from a
        // text equal to its key.
        return texts.contains(key) ? texts.get(key) : key;
    }
}
