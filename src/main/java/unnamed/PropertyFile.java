/*
 * Reads key/value pairs from a class path resource into one Properties table. Later loads add to
 * that table and overwrite equal keys.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/**
 * Keys and values of a properties file on the class path.
 */
public final class PropertyFile {
    public final Properties values = new Properties();

    /**
     * A missing file leaves the keys as they were.
     */
    public final void load(String classpathResource) {
        // A name without a leading slash is looked up relative to this class's package.
        try (InputStream in = PropertyFile.class.getResourceAsStream(classpathResource)) {
            if (in != null) {
                // Read as UTF-8, not the ISO-8859-1 that Properties assumes for raw byte streams.
                values.load(new InputStreamReader(in, StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            // A read error is logged, not thrown; keys read before it stay.
            Logger.logError("PropertyFile", e);
        }
    }

    public final String get(String key) {
        // Returns null for an absent key.
        return values.getProperty(key);
    }

    public final boolean contains(String key) {
        return values.containsKey(key);
    }
}
