/*
 * Checks that Style builds text views from its style properties. The size is the property's dp
 * value times the display density, the colour comes from the colour property, and the typeface
 * falls back to the font behind DEFAULT. It also checks how colour strings are parsed: four
 * comma-separated parts give ARGB, and anything else gives black.
 */
package com.dorlavia.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyleTest {

    @Test
    public void textViewTakesStyleFileSizeColourAndFallbackFont() {
        TextView view = Style.createTextView(RuntimeEnvironment.getApplication());
        float density = view.getResources().getDisplayMetrics().density;
        // For example, a size property of 16 at density 2 must give 32 px, within 0.01.
        assertEquals(Float.parseFloat(Style.getProperties().get("style.text.size")) * density, view.getTextSize(), 0.01f);
        assertEquals(Style.getColor("style.text.color"), view.getCurrentTextColor());
        // only default.ttf ships: the text view's type takes DEFAULT's font
        assertNotSame(Typeface.DEFAULT, view.getTypeface());
        assertSame(Style.TYPE_TYPEFACE.getTypeface(Style.TYPE_TYPEFACE.DEFAULT), view.getTypeface());
    }

    @Test
    public void colourNeedsFourParts() {
        // These keys are written into Style's shared properties and stay there for any later test
        // in the same process.
        Style.getProperties().values.setProperty("test.colour", "255,0,128,0");
        Style.getProperties().values.setProperty("test.short", "0,128,0");
        assertEquals(Color.argb(255, 0, 128, 0), Style.getColor("test.colour"));
        // "0,128,0" has only three parts, so it gets the same black as a key that is absent.
        assertEquals(Color.BLACK, Style.getColor("test.short"));
        assertEquals(Color.BLACK, Style.getColor("test.missing"));
    }
}
