/*
 * Launches the game under Robolectric, draws 30 frames, then prints the activity's class and title
 * and walks the content view tree; it asserts nothing, so it passes whatever shows.
 */
package com.dorlavia.boxing.free;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README), not a test: the host's part of a launch, then what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = AppDriver.startGame();
        AppDriver.renderFrames(activity, 30);
        System.out.println("Showing: " + activity.getClass().getName() + " \"" + activity.getTitle() + "\"");
        print(activity.findViewById(android.R.id.content), "  ");
    }

    /**
     * Prints one line per view and recurses into ViewGroup children with two more spaces of
     * indent; any visibility other than VISIBLE or INVISIBLE prints as gone, and TextViews add
     * their text in quotes.
     */
    private static void print(View view, String indent) {
        int visibility = view.getVisibility();
        System.out.println(indent + view.getClass().getName() + " "
                + (visibility == View.VISIBLE ? "visible" : visibility == View.INVISIBLE ? "invisible" : "gone")
                + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
