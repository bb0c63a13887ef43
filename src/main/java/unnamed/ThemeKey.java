/*
 * Immutable bundle of a ColorStateList, a Configuration and the theme's hash code, keeping the
 * hash rather than the theme itself.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeKey {
    public final ColorStateList colors;
    public final Configuration configuration;
    public final int themeHash;

    public ThemeKey(ColorStateList colors, Configuration configuration, Resources.Theme theme) {
        this.colors = colors;
        this.configuration = configuration;
        // A null theme is stored as hash 0.
        int hashCode = theme == null ? 0 : theme.hashCode();
        this.themeHash = hashCode;
    }
}
