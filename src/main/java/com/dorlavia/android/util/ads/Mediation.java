/*
 * Turns ad-mediation outcomes into analytics events and log lines. Callers pick a FORMAT, ACTION
 * and SOURCE; reportEvent builds a lowercase key from format and action, and a value from the
 * source plus an optional description. getSourceFromAdapter maps an adapter class name to a SOURCE
 * and errorCodeToString turns a numeric error code into readable text, both usable to fill those
 * arguments.
 */
package com.dorlavia.android.util.ads;

import android.util.Log;

import java.util.Locale;

import unnamed.Analytics;
import unnamed.Logger;

public final class Mediation {
	
	public enum FORMAT {BANNER, INTERSTITIAL, NATIVE}
	
	public enum ACTION {SHOW, CLICK, FAIL}
	
	public enum SOURCE {ADMOB, FACEBOOK, MOPUB, INFOSAPPS, UNKNOWN}
	
	public static void logWarning(String tag, String message) {
		
		if (Logger.isEnabled()) {
		
			Log.w("Ads", tag + " -> " + message);

		}
		
	}
	
	public static void reportEvent(FORMAT format, ACTION action, SOURCE source, String description) {
		
		// BANNER, CLICK, ADMOB with description "x" gives key "banner_click" and value "admob
		// (x)"; with a null description the value is just "admob". Locale.ROOT keeps the
		// lowercasing the same on every device locale.
		String key = format.toString().toLowerCase(Locale.ROOT) + "_" + action.toString().toLowerCase(Locale.ROOT);
		
		String value = source.toString().toLowerCase(Locale.ROOT);

		if (description != null) {
		
			value += " (" + description + ")";
			
		}
		
		Analytics.instance.logEvent(key, value);
		
		if (Logger.isEnabled()) {
			
			Log.e("Ads", key + " -> " + value);

		}
		
	}
	
	public static String errorCodeToString(int errorCode) {
		
		String errorCodeString = null;
		
		// Codes 0 to 3 get names; any other code becomes its decimal text, e.g. 7 gives "7".
		switch (errorCode) {
		
			case 0 :
				errorCodeString = "INTERNAL_ERROR";
				break;
			case 1 :
				errorCodeString = "INVALID_REQUEST";
				break;
			case 2 :
				errorCodeString = "NETWORK_ERROR";
				break;
			case 3 :
				errorCodeString = "NO_FILL";
				break;
			default :
				errorCodeString = String.valueOf(errorCode);
				break;
		}
		
		return errorCodeString;
		
	}
	
	public static SOURCE getSourceFromAdapter(CharSequence adapterClassName) {
		
		SOURCE source = SOURCE.UNKNOWN;
		
		if (adapterClassName != null) {
			
			String className = adapterClassName.toString();
			
			// Matches on the end of the fully qualified name, so the package is ignored; a null or
			// unmatched name stays UNKNOWN.
			if (className.endsWith("AdMobAdapter")) {

				source = SOURCE.ADMOB;

			} else if (className.endsWith("FacebookAdapter")) {

				source = SOURCE.FACEBOOK;

			} else if (className.endsWith("MoPubAdapter")) {

				source = SOURCE.MOPUB;

			} else if (className.endsWith("InfosAppsAdapter")) {

				source = SOURCE.INFOSAPPS;

			}
			
		}
		
		return source;
		
	}

}
