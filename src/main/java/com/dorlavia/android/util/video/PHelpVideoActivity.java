/*
 * Plays a raw video resource full screen, with a loading overlay on top and a skip label beneath
 * it, then closes itself. initLayout reads the launching intent's extras, builds and wires a
 * HelpVideoView, and stacks the bordered video and skip label under the overlay. refreshSettings
 * then starts playback, setting the video URI when nothing plays yet, and onPrepared hides the
 * overlay once the media is ready. Completion, the back key and a touch down all lead to
 * finishHelp, which releases the player, may start the activity named in the extras and finishes.
 * destroy performs the same release when the activity is torn down.
 */
package com.dorlavia.android.util.video;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.BaseActivity;
import unnamed.BorderHelper;
import unnamed.DelayedAction;
import unnamed.DelayedRunnable;
import unnamed.HelpVideoView;
import unnamed.Logger;
import unnamed.OverlayView;
import unnamed.SkipClickListener;
import unnamed.StyleHelper;
import unnamed.SurfaceCallback;
import unnamed.Translator;
import unnamed.VideoCompletionListener;
import unnamed.VideoErrorListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoSizeListener;

/**
 * Activity displaying the help video of a game
 */
public class PHelpVideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * The one video view, built in initLayout; refreshSettings, pause, destroy and finishHelp all
     * act on it, so initLayout must run before them.
     */
    public HelpVideoView videoView;
    public OverlayView overlay;
    /**
     * Extras of the launching intent, read by initLayout, refreshSettings and finishHelp for the
     * resource, border, size limits and caller and target classes.
     */
    public Bundle extras;

    /**
     * finishHelp does nothing while this is true; initLayout sets it to true.
     */
    public boolean inHelpMode = true;
    /**
     * Set once finishHelp proceeds; onTouchEvent checks it so later touches do not call finishHelp
     * again.
     */
    public boolean finishing;

    static {
        Logger.registerWithTag(PHelpVideoActivity.class, "max-u ");
    }

    @Override
    public final void refreshSettings() {
        super.refreshSettings();
        // start() is tried first; when that leaves nothing playing, for instance before any URI
        // has been set, the branch below supplies the source.
        videoView.start();
        if (!videoView.isPlaying()) {
            // Using setVideoURI to start
            final String path = "android.resource://" + getPackageName() + "/raw/" + extras.getInt("RESOURCE_ID");
            videoView.setVideoURI(Uri.parse(path));
        }
    }

    @Override
    public final boolean isFullScreen() {

        return true;
    }

    @Override
    public final void destroy() {
        super.destroy();
        // Stop the playback
        final HelpVideoView view = videoView;
        // The player is null when nothing was opened or it was already released, and the release
        // steps are then skipped.
        final MediaPlayer player = view.mediaPlayer;
        if (player != null) {
            player.stop();
            // Queued progressTask runs are removed before the release so none of them runs after
            // the player is gone.
            view.handler.removeCallbacks(view.progressTask);
            view.mediaPlayer.release();
            // Nulling the player and zeroing both states restores the values initLayout starts
            // from, and makes a later release attempt skip at the null check.
            view.mediaPlayer = null;
            view.currentState = 0;
            view.targetState = 0;
        }
    }

    public final void finishHelp() {
        if (!this.inHelpMode) {
            this.finishing = true;
            // Stop the playback
            final HelpVideoView view = videoView;
            final MediaPlayer player = view.mediaPlayer;
            if (player != null) {
                player.stop();
                view.handler.removeCallbacks(view.progressTask);
                view.mediaPlayer.release();
                view.mediaPlayer = null;
                view.currentState = 0;
                view.targetState = 0;
            }
            // Both are Class objects; Application.startHelpVideo puts the caller's class and the
            // requested next activity here.
            final Class<?> activityCaller = (Class<?>) extras.get("ACTIVITY_CALLER");
            final Class<?> activity2Start = (Class<?>) extras.get("ACTIVITY_TO_START_CLASS");
            // The next activity starts only when one was given and it differs from the caller;
            // otherwise finishing alone returns to the caller.
            if (activity2Start != null && !activityCaller.equals(activity2Start)) {
                // Start the requested activity
                this.startActivity(new Intent(this, activity2Start));
            }
            this.finish();
        }
    }

    @Override
    public final void onCompletion(final MediaPlayer mp) {
        // Reaching the end of the video leaves the same way as skipping.
        this.finishHelp();
    }

    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This runs only for changes the activity handles without being recreated, so the overlay
        // has to be told here.
        overlay.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixed landscape or portrait is widened to its sensor variant so the device may be turned
        // round; any other requested orientation is kept.
        switch (this.getRequestedOrientation()) {
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE: {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            }
            break;
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT: {
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
            }
            break;
        }
    }

    @Override
    public final boolean onKeyDown(final int keyCode, final KeyEvent msg) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                this.finishHelp();
                // Returning true consumes the back key, so the default back handling does not run
                // and finishHelp decides what happens.
                return true;
            }
        }
        return super.onKeyDown(keyCode, msg);
    }

    @Override
    public final void onPrepared(final MediaPlayer mp) {
        // Make the overlay disappears
        final OverlayView overlayView = overlay;
        // Stopping the animation and making the cover transparent and invisible uncovers the video
        // beneath.
        overlayView.loadingIcon.clearAnimation();
        final View cover = overlayView.coverView;
        cover.setBackgroundColor(0);
        cover.setVisibility(View.INVISIBLE);
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Only the first touch down while not finishing reaches finishHelp.
                if (!finishing) {
                    finishHelp();
                }
            }
            break;
        }
        // The event is passed to the base class whatever its action.
        return super.onTouchEvent(event);
    }

    @Override
    public final void pause() {
        super.pause();
        // Only pauses; the player is kept, so refreshSettings can resume it with start().
        videoView.pause();
    }

    @Override
    public final void initLayout() {
        inHelpMode = true;
        extras = this.getIntent().getExtras();

        // Set up the video view
        final HelpVideoView view = new HelpVideoView(this);
        // States 0 and null holder and player are the same values destroy and finishHelp restore.
        view.currentState = 0;
        view.targetState = 0;
        view.surfaceHolder = null;
        view.mediaPlayer = null;
        view.sizeChangedListener = new VideoSizeListener(view);
        view.preparedListener = new VideoPreparedListener(view);
        view.completionListener = new VideoCompletionListener(view);
        view.errorListener = new VideoErrorListener(view);
        final SurfaceCallback callback = new SurfaceCallback(view);
        view.context = view.getContext();
        view.videoWidth = 0;
        view.videoHeight = 0;
        view.getHolder().addCallback(callback);
        // Push buffers are needed for video surfaces on old Android versions and are ignored on
        // newer ones.
        view.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.currentState = 0;
        view.targetState = 0;
        // The handler belongs to the thread running initLayout; progressTask is posted on it and
        // removed again in destroy and finishHelp.
        view.handler = new Handler();
        view.progressTask = new DelayedRunnable(view, 21);
        videoView = view;
        // This activity takes the completion and prepared events, which drive finishHelp and the
        // hiding of the overlay.
        view.setOnCompletionListener(this);
        videoView.setOnPreparedListener(this);


        overlay = new OverlayView(this);

        final FrameLayout group = new FrameLayout(this);
        group.setBackgroundColor(Color.BLACK);

        final LinearLayout linearLayout = new LinearLayout(this);

        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        final TextView skipView = StyleHelper.createTextView(this);
        skipView.setTextSize(20.0f);
        skipView.setText(Translator.translateFrom("skip", "android-util"));
        skipView.setOnClickListener(new SkipClickListener(this, 0));
        // The label starts invisible; the DelayedAction posted at the end of this method receives
        // it.
        skipView.setVisibility(View.INVISIBLE);

        final LinearLayout videoBorder = new LinearLayout(this);
        videoBorder.setBackgroundResource(extras.getInt("VIDEO_BORDER"));
        videoBorder.addView(videoView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        linearLayout.addView(BorderHelper.wrap(videoBorder), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.addView(skipView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        group.addView(linearLayout);
        // Added after the video column, so the overlay draws above the video and skip label until
        // onPrepared hides its cover.
        group.addView(overlay);

        this.setContentView(group);

        overlay.startLoading();

        final int orientation = this.getRequestedOrientation();
        // Any orientation but sensor landscape uses width max by height max, and sensor landscape
        // swaps them; with the 640 and 360 from Application.startHelpVideo this gives (640, 360)
        // or (360, 640).
        if (orientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            videoView.setMaxSize(new Point(extras.getInt("VIDEO_WIDTH_MAX"), extras.getInt("VIDEO_HEIGHT_MAX")));
        } else {
            videoView.setMaxSize(new Point(extras.getInt("VIDEO_HEIGHT_MAX"), extras.getInt("VIDEO_WIDTH_MAX")));
        }
        // After 3000 ms a DelayedAction holding skipView runs on a handler of this thread.
        new Handler().postDelayed(new DelayedAction(this, skipView, 6, false), 3000L);
    }

}
