/*
 * Launch activity that adds nothing to LoadingActivity.
 */
package com.dorlavia.boxing.free;

import com.dorlavia.android.util.loading.LoadingActivity;

public class Launcher extends LoadingActivity {

}
