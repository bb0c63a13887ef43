/*
 * Builds a full-size black cover with a white square in its centre, and spins the square while the
 * help video loads. The constructor sizes the square from the current configuration.
 * onConfigurationChanged sizes it again each time the activity hands on a new configuration.
 * startLoading sets it turning.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

/**
 * Black cover with a turning loading icon, shown above the help video until it is prepared.
 */
public final class OverlayView extends FrameLayout {
    public final FrameLayout coverView;
    public final View loadingIcon;

    public OverlayView(Context context) {
        super(context);
        coverView = new FrameLayout(context);
        coverView.setBackgroundColor(Color.BLACK);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // A plain white square: its turning shows that loading goes on.
        loadingIcon = new View(context);
        loadingIcon.setBackgroundColor(Color.WHITE);
        coverView.addView(loadingIcon);
        // Runs last because it sets the icon's layout params, so loadingIcon must already exist;
        // without this call the square has no size until the first configuration change.
        onConfigurationChanged(context.getResources().getConfiguration());
    }

    public final void startLoading() {
        final RotateAnimation rotation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn every 1000 ms about the icon's own centre, repeated without end; the
        // linear interpolator keeps the speed even, so the loop shows no pause.
        rotation.setDuration(1000L);
        rotation.setRepeatCount(Animation.INFINITE);
        rotation.setInterpolator(new LinearInterpolator());
        loadingIcon.startAnimation(rotation);
    }

    /**
     * Public so the activity, which handles its own configuration changes, can hand them on:
     * the icon keeps a tenth of the screen's smaller side.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Integer division keeps whole dp before conversion: a 360 x 640 dp screen gives 36 dp,
        // and 365 x 640 gives 36 as well.
        final int side = Dimens.toPixels(Math.min(newConfig.screenWidthDp, newConfig.screenHeightDp) / 10);
        loadingIcon.setLayoutParams(new LayoutParams(side, side, Gravity.CENTER));
    }
}
