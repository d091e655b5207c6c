/*
 * Holds the current IMediaPlayer and its cached buffered percentage and duration in static fields
 * behind a singleton. setMIMediaPlayer swaps the player and resets both cached values to 0.
 * getDuration, prepareAsync and setVolume act on whichever player is current and go through
 * mainThreadRun, which sends Exo-based player calls to the main thread.
 */
package com.midetro.music.play;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public final class MusicPlayAttr {

    @NotNull
    public static final MusicPlayAttr INSTANCE = new MusicPlayAttr();

    @Nullable
    private static IMediaPlayer mIMediaPlayer;
    private static int bufferedPercentage;
    private static long duration;

    public final int getBufferedPercentage() {
        return bufferedPercentage;
    }

    public final void setBufferedPercentage(int i) {
        bufferedPercentage = i;
    }

    public final long getDuration() {
        mainThreadRun(new Runnable() {
            public final void run() {
                // The local copy makes the null check and the call use the same player, even if
                // setMIMediaPlayer replaces it in the meantime.
                IMediaPlayer iMediaPlayer = mIMediaPlayer;
                if (iMediaPlayer != null) {
                    duration = iMediaPlayer.getDuration();
                    return;
                }
                duration = 0L;
            }
        });
        // duration is read after mainThreadRun returns, so it holds a fresh value only if the
        // runnable has already run. If the runnable was handed to another thread, this returns the
        // earlier cached value, for example 0 right after setMIMediaPlayer.
        return duration;
    }

    public final void setDuration(long duration) {
        MusicPlayAttr.duration = duration;
    }

    // The Exo player must be driven from the main thread; other players are called directly.
    private final void mainThreadRun(Runnable runnable) {
        if (mIMediaPlayer instanceof IjkExo2MediaPlayer) {
            MusicApp.INSTANCE.mainThread(runnable);
        } else {
            runnable.run();
        }
    }

    @Nullable
    public final IMediaPlayer getMIMediaPlayer() {
        return MusicPlayAttr.mIMediaPlayer;
    }

    public final void setMIMediaPlayer(@Nullable IMediaPlayer iMediaPlayer) {
        mIMediaPlayer = iMediaPlayer;
        // Resetting here keeps a new player from reporting the previous player's buffering and
        // length.
        bufferedPercentage = 0;
        duration = 0;
    }

    public final void prepareAsync() {
        mainThreadRun(new Runnable() {
            public final void run() {
                IMediaPlayer iMediaPlayer = mIMediaPlayer;
                if (iMediaPlayer != null) {
                    iMediaPlayer.prepareAsync();
                }
            }
        });
    }

    public final void setVolume(float volume) {
        mainThreadRun(new Runnable() {
            public final void run() {
                IMediaPlayer iMediaPlayer = mIMediaPlayer;
                if (iMediaPlayer != null) {
                    // The same volume is applied to the left and right channels.
                    iMediaPlayer.setVolume(volume, volume);
                }
            }
        });
    }

    private MusicPlayAttr() {
    }

}
