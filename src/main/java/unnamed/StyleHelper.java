/*
 * Styles views from a lazily loaded style.properties file: text size and colour come from property
 * keys, a preference row's icon is forced to a fixed square, and each Style.TYPE_TYPEFACE's
 * typeface is loaded once and cached there, falling back to the default type's font or the system
 * default. It also builds a pressed-state background drawable. parseColor reads the static
 * properties field directly, so getProperties() must have run first; applyTextStyle ensures this
 * by checking keys through getProperties() before parsing.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorlavia.android.util.Style;

import java.io.InputStream;
import java.util.Arrays;

public abstract class StyleHelper {
    public static PropertyFile properties = null;
    public static boolean enabled;
    public static final String TAG = Logger.createTag(StyleHelper.class, "max-u ");
    public static int count = 0;

    /**
     * When pressed, the drawable shows the theme's selectableItemBackground; otherwise it shows a
     * flat colour. Any failure is logged and null is returned.
     */
    public static StateListDrawable createPressedBackground(Context context, int color) {
        StateListDrawable stateListDrawable;
        try {
            int[] attrs = new int[]{android.R.attr.selectableItemBackground};
            TypedArray ta = context.obtainStyledAttributes(attrs);
            Drawable dr = ta.getDrawable(0);
            ta.recycle();
            stateListDrawable = new StateListDrawable();
            stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, dr);
            // A spec of {0} matches any state, so unpressed views fall through to this colour;
            // order matters because the first matching entry wins.
            stateListDrawable.addState(new int[]{0}, new ColorDrawable(color));
            stateListDrawable.addState(new int[]{android.R.attr.stateNotNeeded}, new ColorDrawable(color));
        } catch (Throwable th) {
            Logger.logError(TAG, th);
            stateListDrawable = null;
        }
        return stateListDrawable;
    }

    public static TextView createTextView(Context context) {
        TextView textView = new TextView(context);
        applyTextStyle(textView, "style.text.size", "style.text.color");
        return textView;
    }

    /**
     * The value is read as four comma-separated decimal integers a,r,g,b, so "255,0,128,0" gives
     * opaque green 128. A missing or empty value, or any count other than four, gives opaque black
     * (255,0,0,0); non-numeric parts throw NumberFormatException.
     */
    public static int parseColor(String color) {
        String[] strings;
        String colorText = properties.get(color);
        if (colorText == null || colorText.length() == 0) {
            strings = new String[0];
        } else {
            strings = colorText.split(",");
        }
        int[] numericArray = (strings == null || strings.length != 4) ? new int[]{255, 0, 0, 0} : new int[]{Integer.parseInt(strings[0]), Integer.parseInt(strings[1]), Integer.parseInt(strings[2]), Integer.parseInt(strings[3])};
        if (numericArray.length == 4) {
            return Color.argb(numericArray[0], numericArray[1], numericArray[2], numericArray[3]);
        }
        Log.i(TAG, "Color not supported : " + Arrays.toString(numericArray));
        return -1;

    }

    /**
     * Loads the file only on the first call; later calls return the same instance.
     */
    public static PropertyFile getProperties() {
        if (properties == null) {
            properties = new PropertyFile();
            properties.load("/style.properties");
        }
        return properties;
    }



    /**
     * Applies the preference title and summary keys to the standard android title and summary
     * views; applyTextStyle only logs when a view is missing or is not a TextView.
     */
    public static void stylePreference(View view) {
        applyTextStyle(view.findViewById(android.R.id.title), "style.preference.title.size", "style.preference.title.color");
        applyTextStyle(view.findViewById(android.R.id.summary), "style.preference.summary.size", "style.preference.summary.color");
        ImageView imageview = view.findViewById(android.R.id.icon);
        if (imageview != null) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The icon is forced to a square of Dimens.toPixels(36).
            int p = Dimens.toPixels(36);
            params.height = p;
            params.width = p;
            imageview.setLayoutParams(params);
        }
    }

    /**
     * Size is set in dip units from the property's float value, and colour only when its key
     * exists. The TEXTVIEW typeface is loaded on demand and applied even when neither key matched;
     * a null or non-TextView view is only logged.
     */
    public static void applyTextStyle(View textView, String fontSize, String fontColor) {
        if (textView instanceof TextView) {
            TextView tv = (TextView) textView;
            if (getProperties().contains(fontSize)) {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, Float.parseFloat(getProperties().get(fontSize)));
            }
            if (getProperties().contains(fontColor)) {
                tv.setTextColor(parseColor(fontColor));
            }
            Context context = textView.getContext();
            Style.TYPE_TYPEFACE t = Style.TYPE_TYPEFACE.TEXTVIEW;
            loadTypeface(context, t);
            tv.setTypeface(Style.TYPE_TYPEFACE.getTypeface(t));
            return;
        }
        Log.i(TAG, "Can't be cast to TextView " + (textView == null ? "null" : textView.toString()));
    }

    public static void loadTypeface(Context context, Style.TYPE_TYPEFACE type) {
        Style.TYPE_TYPEFACE defaultType = Style.TYPE_TYPEFACE.DEFAULT;
        if (Style.TYPE_TYPEFACE.getTypeface(type) != null) {
            return;
        }
        try {
            String path = "fonts/" + Style.TYPE_TYPEFACE.getFileName(type);
            InputStream stream = context.getClass().getResourceAsStream("/assets/" + path);
            if (stream != null) {
                stream.close();
                Style.TYPE_TYPEFACE.setTypeface(type, Typeface.createFromAsset(context.getAssets(), path));
            }
        } catch (Throwable th) {
            // handled by the fallback below
        }
        // Missing font: use the default type's font, or the system default
        if (Style.TYPE_TYPEFACE.getTypeface(type) == null) {
            if (type != defaultType) {
                // The recursion stops after one level, because the call is made with the default
                // type, which never recurses.
                loadTypeface(context, defaultType);
            }
            Typeface fallback = Style.TYPE_TYPEFACE.getTypeface(defaultType);
            // The type always ends with a non-null typeface, so every later call returns early.
            Style.TYPE_TYPEFACE.setTypeface(type, fallback != null ? fallback : Typeface.DEFAULT);
        }
    }

}
