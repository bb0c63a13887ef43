/*
 * Styles Android views from a lazily loaded properties file and a per-kind font cache.
 * getProperties loads the file once; applyTextStyle reads size and color keys from it, turns a
 * comma-separated color into an int through getColor, and sets a font that loadTypeface has
 * resolved and cached on a TYPE_TYPEFACE constant. createTextView and applyPreferenceStyle pass
 * their views through applyTextStyle with fixed key names, and createSelectableBackground builds a
 * press-aware background on its own. getColor reads the properties field directly, so
 * getProperties must have run before it.
 */
package com.dorlavia.android.util;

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

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import unnamed.Dimens;
import unnamed.Logger;
import unnamed.PropertyFile;

public final class Style {
	
	public static final String TAG = Logger.createTag(Style.class, "");
	
	public enum TYPE_TYPEFACE {
				
		DEFAULT("default.ttf"),
		LOADING("loading.ttf"),
		BUTTON("button.ttf"),
		TEXTVIEW("textview.ttf"),
		CHECKBOX("checkbox.ttf");
		
		private final String fileName;
		
		/**
		 * Cache filled by loadTypeface; since each enum constant exists once per process, every
		 * caller shares the same Typeface for a kind.
		 */
		private Typeface typeface;
		
		private TYPE_TYPEFACE(String fileName) {
			
			this.fileName = fileName;
			
			typeface = null;
			
		}
		
		public static Typeface getTypeface(TYPE_TYPEFACE type) {
			
			return type.typeface;
			
		}
		
		public static Typeface setTypeface(TYPE_TYPEFACE type, Typeface typeface) {
			
			type.typeface = typeface;
			
			return typeface;
			
		}
		
		public static String getFileName(TYPE_TYPEFACE type) {
			
			return type.fileName;
			
		}
		
	}
	
	public static PropertyFile properties;
	
	public static int getColor(String key) {
		
		String[] rgba = null;
		
		String valueRgba = properties.get(key);
		
		// A missing or empty value becomes a zero-length array, which falls through to the black
		// default below.
		if (valueRgba == null || valueRgba.length() == 0) {

			rgba = new String[0];

		} else {

			rgba = valueRgba.split(",");

		}
		
		int[] argb;
		
		// Exactly four parts are needed, in alpha, red, green, blue order: "255,0,128,0" gives
		// Color.argb(255, 0, 128, 0), while "0,128,0" gives black. Integer.parseInt does not trim,
		// so a part like " 0" throws NumberFormatException.
		if (rgba != null && rgba.length == 4) {

			int alpha = Integer.parseInt(rgba[0]);
			int red = Integer.parseInt(rgba[1]);
			int green = Integer.parseInt(rgba[2]);
			int blue = Integer.parseInt(rgba[3]);

			argb = new int[] {alpha, red, green, blue};
			
		} else {
			
			// black
			
			argb = new int[] {255, 0, 0, 0};
			
		}
		
		if (argb.length == 4) {
						
			return Color.argb(argb[0], argb[1], argb[2], argb[3]);
			
		} else {
			
			Log.i(TAG, "Color not supported : " + Arrays.toString(argb));
			
		}
		
		return Color.WHITE;
		
	}
	
	// TextView
	
	public static void applyTextStyle(View view, String sizeKey, String colorKey) {
		
		if (view instanceof TextView) {
			
			TextView textView = (TextView) view;
			
			// Size and color are each applied only when their key is present, so a missing key
			// keeps the view's current value.
			if (getProperties().contains(sizeKey)) {
				
				float size = Float.parseFloat(getProperties().get(sizeKey));
				
				// The value is read as density-independent pixels, not scaled text units.
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
				
			}
			
			if (getProperties().contains(colorKey)) {
				
				int color = getColor(colorKey);
				
				textView.setTextColor(color);

			}
			
			final TYPE_TYPEFACE type = TYPE_TYPEFACE.TEXTVIEW;
			
			// Guarantees the TEXTVIEW slot is filled, with a fallback if needed, before it is read
			// on the next line.
			loadTypeface(view.getContext(), type);
			
			Typeface typeface = TYPE_TYPEFACE.getTypeface(type);
			
			textView.setTypeface(typeface);
			
		} else {
			
			Log.i(TAG, "Can't be cast to TextView " + (view == null ? "null" : view.toString()));
			
		}
		
	}

	public static void loadTypeface(Context context, TYPE_TYPEFACE type) {
		
		// Runs only once per kind: after this call the slot always holds a font, so later calls
		// skip it.
		if (TYPE_TYPEFACE.getTypeface(type) == null) {
			
			try {
				
				String fileName = "fonts/" + TYPE_TYPEFACE.getFileName(type);
				
				// only create the typeface when the asset exists
				InputStream stream = context.getClass().getResourceAsStream("/assets/" + fileName);
				
				boolean exists = false;
				
				if (stream != null) {
					
					try {
						
						stream.close();
						
						exists = true;
						
					} catch (IOException e) {
						
					}
					
				}

				if (exists) {

					TYPE_TYPEFACE.setTypeface(type, Typeface.createFromAsset(context.getAssets(), fileName));

				}

			} catch (Throwable tr) {

		    } finally {
		    	
		    	final TYPE_TYPEFACE DEFAULT = TYPE_TYPEFACE.DEFAULT;
		    	
		    	// Fallback chain when the kind's own file is missing or loading failed: the
		    	// DEFAULT font file, then the system Typeface.DEFAULT. The fallback is cached in
		    	// this kind's slot, so the file is not tried again. Recursion stops after one
		    	// level, because DEFAULT never recurses.
		    	if (TYPE_TYPEFACE.getTypeface(type) == null) {
		    		
		    		if (type != DEFAULT) {
		    			
		    			loadTypeface(context, DEFAULT);
		    			
		    		}
		    		
		    		if (TYPE_TYPEFACE.getTypeface(DEFAULT) == null) {
		    			
		    			TYPE_TYPEFACE.setTypeface(type, Typeface.DEFAULT);
		    			
		    		} else {
		    			
		    			TYPE_TYPEFACE.setTypeface(type, TYPE_TYPEFACE.getTypeface(DEFAULT));

		    		}
		    		
				}

		    }
						
		}
		
	}
	
	public static Drawable createSelectableBackground(Context context, int color) {

		StateListDrawable stateListDrawable = null;
		
		try {
			
			int[] attrs = { android.R.attr.selectableItemBackground };
			
		    TypedArray a = context.obtainStyledAttributes(attrs);
		    
		    Drawable selectableItemBackground = a.getDrawable(0);
		    
		    // Returns the TypedArray after its only drawable has been read.
		    a.recycle();
		    
			stateListDrawable = new StateListDrawable();

			// StateListDrawable uses the first matching entry, so the pressed entry must stay
			// first for the press feedback to win over the plain color.
			stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, selectableItemBackground);

			stateListDrawable.addState(new int[] { 0 }, new ColorDrawable(color));

			stateListDrawable.addState(new int[] { android.R.attr.stateNotNeeded }, new ColorDrawable(color));
		    
		} catch(Throwable tr) {
			
			Logger.logError(TAG, tr);
			
			stateListDrawable = null;
			
		}
		
		return stateListDrawable;

	}
	
	public static TextView createTextView(Context context) {
		
		TextView textView = new TextView(context);
		
		applyTextStyle(textView, "style.text.size", "style.text.color");
		
		return textView;
		
	}

	public static PropertyFile getProperties() {
		
		// Loaded on the first call only; later calls return the same instance.
		if (properties == null) {
			
			properties = new PropertyFile();
			
			properties.load("/style.properties");
			
		}

		return properties;
		
	}
	
	public static void applyPreferenceStyle(View view) {
		
		final int ID_NAME = android.R.id.title;
		
		final int ID_SUMMARY = android.R.id.summary;
		
		final int ID_ICON = android.R.id.icon;
		
		// findViewById may return null; applyTextStyle then just logs and skips that view.
		applyTextStyle(view.findViewById(ID_NAME), "style.preference.title.size", "style.preference.title.color");
		
		applyTextStyle(view.findViewById(ID_SUMMARY), "style.preference.summary.size", "style.preference.summary.color");
		
		ImageView icon = (ImageView) view.findViewById(ID_ICON);
		
		if (icon != null) {
			
			// Replaces the icon's layout params with LinearLayout ones, sized square from 36
			// passed through Dimens.toPixels.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			
			int sizeDp = 36;
			
			int size = Dimens.toPixels(sizeDp);
			
			params.width = size;
			
			params.height = size;
							
			icon.setLayoutParams(params);
			
		}
		
	}
	
}
