/*
 * Converts dp to pixels with the system density; at density 2, 8 dp becomes 16 px.
 */
package unnamed;

import android.content.res.Resources;

public final class Dimens {

    public static int toPixels(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
