/*
 * Builds store links from package names: market: links that the store app opens, and a web link
 * for sharing.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

/**
 * Links into an app store; market 0 is Google Play, the one that BuildConfig.FLAVOR_market names.
 * The store app itself opens them.
 */
public final class PlatformAdapter {
    public final int market;

    public PlatformAdapter(int market) {
        this.market = market;
    }

    public final Uri details(String packageName) {
        return Uri.parse("market://details?id=" + packageName);
    }

    /**
     * The maker publishes under the second part of its package names (com.maker.app).
     */
    public final Uri makerApps(Context context) {
        // The package name needs at least two dot-separated parts: "com.maker.app" gives
        // "pub:maker", and a name without a dot throws here.
        return Uri.parse("market://search?q=pub:" + context.getPackageName().split("\\.")[1]);
    }

    public final String shareLink(String packageName) {
        // A web link, so people who receive the share can open it without the store app.
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }
}
