/*
 * Plays one video on its surface through a MediaPlayer and sizes itself to the video within
 * maxSize. setVideoURI calls openVideo, which begins asynchronous preparation. start and pause
 * record the wanted state in targetState and act on the player only once it is prepared. While the
 * video plays, a DelayedRunnable progress task on handler keeps the screen on.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Small video player on a SurfaceView. The player is opened once both a URI and a surface exist.
 * States: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed.
 */
public final class HelpVideoView extends SurfaceView {
    /**
     * One of the states listed above; targetState is the one that start or pause last asked for.
     */
    public int currentState;
    public int targetState;
    public SurfaceHolder surfaceHolder;
    public MediaPlayer mediaPlayer;
    public VideoSizeListener sizeChangedListener;
    public VideoPreparedListener preparedListener;
    public VideoCompletionListener completionListener;
    public VideoErrorListener errorListener;
    public Context context;
    public int videoWidth;
    public int videoHeight;
    /**
     * handler and progressTask must be set before a player is opened, because release, start and
     * the progress task use them.
     */
    public Handler handler;
    public DelayedRunnable progressTask;
    public Uri uri;
    public Point maxSize;
    public MediaPlayer.OnPreparedListener onPreparedListener;
    public MediaPlayer.OnCompletionListener onCompletionListener;

    public HelpVideoView(Context context) {
        super(context);
    }

    public final void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public final void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public final void setMaxSize(Point size) {
        maxSize = size;
        requestLayout();
    }

    public final void setVideoURI(Uri uri) {
        this.uri = uri;
        openVideo();
        requestLayout();
    }

    public final void openVideo() {
        if (uri == null || surfaceHolder == null) {
            return;
        }
        // Drops any earlier player first, so only one MediaPlayer holds the surface.
        release();
        final MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(preparedListener);
        player.setOnVideoSizeChangedListener(sizeChangedListener);
        player.setOnCompletionListener(completionListener);
        // errorListener must be non-null, as the failure path below calls it directly.
        player.setOnErrorListener(errorListener);
        try {
            player.setDataSource(context, uri);
            player.setDisplay(surfaceHolder);
            player.prepareAsync();
            // The state stays 1 until preparation completes, and isInPlaybackState is false
            // meanwhile.
            currentState = 1;
        } catch (IOException | IllegalArgumentException e) {
            Logger.logError("HelpVideoView", e);
            // Reported like a playback error, which ends as a completion.
            errorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public final void release() {
        if (mediaPlayer != null) {
            handler.removeCallbacks(progressTask);
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            // Back to idle, so isInPlaybackState is false until a new player is prepared.
            currentState = 0;
        }
    }

    public final boolean isInPlaybackState() {
        // States 2 to 5 count; error (-1), idle and preparing do not.
        return mediaPlayer != null && currentState >= 2;
    }

    public final void start() {
        if (isInPlaybackState()) {
            mediaPlayer.start();
            currentState = 3;
            // Removed before posting, so repeated start calls leave a single progress task
            // running.
            handler.removeCallbacks(progressTask);
            handler.post(progressTask);
        }
        // Without a player yet, the prepared listener starts it.
        targetState = 3;
    }

    public final void pause() {
        // A prepared but stopped player keeps its state; only a playing one becomes paused (4).
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = 4;
        }
        targetState = 4;
    }

    public final boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize gives the video size only when the spec is UNSPECIFIED; otherwise it
        // gives the spec's size.
        int width = getDefaultSize(videoWidth, widthMeasureSpec);
        int height = getDefaultSize(videoHeight, heightMeasureSpec);
        if (maxSize != null) {
            width = Math.min(width, maxSize.x);
            height = Math.min(height, maxSize.y);
        }
        // Shrink one side so the picture keeps the video's aspect.
        if (videoWidth > 0 && videoHeight > 0) {
            // Compares aspects without division. Example: a 640×360 video in 500×500 gives 640·500
            // > 500·360, so height = 500·360/640 = 281 (integer division) and width stays 500.
            if (videoWidth * height > width * videoHeight) {
                height = width * videoHeight / videoWidth;
            } else {
                width = height * videoWidth / videoHeight;
            }
        }
        setMeasuredDimension(width, height);
    }
}
