/*
 * Starts the game screen and finishes at once, so back never returns here.
 */
package com.dorlavia.android.util.loading;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Entry activity: opens the game screen, the MainActivity of the subclass's package, and leaves
 * the back stack to it.
 */
public class LoadingActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getClass() is the subclass, so its package, not this one, names the MainActivity opened.
        startActivity(new Intent().setClassName(this, getClass().getPackage().getName() + ".MainActivity"));
        finish();
    }
}
