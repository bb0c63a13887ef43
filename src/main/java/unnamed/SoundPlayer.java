/*
 * Owns one SoundPool and a map from raw resource id to pool sound id. play and applyVolume run
 * under this object's lock.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * Every sound of every set is loaded up front, so a swing plays at once; raw ids map to the pool's
 * sound ids. GameEngine also locks on this player around soundPool.
 */
public final class SoundPlayer {
    public SoundPool soundPool;
    public final SparseIntArray soundIds = new SparseIntArray();

    public SoundPlayer(Context context) {
        // At most 4 sounds at once, played as game sound effects.
        soundPool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()).build();
        for (SoundSet set : SoundSets.sets) {
            for (int[] ids : new int[][]{set.primaryIds, set.secondaryIds}) {
                for (int id : ids) {
                    // Loading finishes in the background, so a play right after start can return
                    // 0.
                    soundIds.put(id, soundPool.load(context, id, 1));
                }
            }
        }
    }

    /** Returns the stream id, 0 when the sound could not play. */
    public final synchronized int play(int rawResId, float volume) {
        // An id that was never loaded maps to 0 and fails the same way; otherwise it plays at
        // equal left and right volume, priority 1, no loop and normal rate.
        return soundPool.play(soundIds.get(rawResId), volume, volume, 1, 0, 1.0f);
    }

    public final synchronized void applyVolume(int streamId, float volume) {
        // Changes the volume of a stream that is already playing.
        soundPool.setVolume(streamId, volume, volume);
    }
}
