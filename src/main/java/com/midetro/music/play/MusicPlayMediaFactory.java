/*
 * Builds a new media player for a type constant. PLAY_EXO gives an Exo-backed player created with
 * the app context, with optional caching. PLAY_IJK gives an IjkMediaPlayer with decoding and seek
 * options set. Any other value returns null, so callers must check the result.
 */
package com.midetro.music.play;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;

import tv.danmaku.ijk.media.exo2.IjkExo2MediaPlayer;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public final class MusicPlayMediaFactory {

    @NotNull
    public static final MusicPlayMediaFactory INSTANCE = new MusicPlayMediaFactory();
    public static final int PLAY_EXO = 1;
    public static final int PLAY_IJK = 2;

    @Nullable
    public final IMediaPlayer getMediaPlay(int playType, boolean dataSourceFile) {
        switch (playType) {
            case PLAY_EXO:
                IjkExo2MediaPlayer exoPlayer = new IjkExo2MediaPlayer(MusicApp.INSTANCE.getMContextMusic());
                // When dataSourceFile is true, the Exo player caches media under the path from
                // MusicFileManger and caching is turned on. When it is false, no cache directory
                // is set.
                if (dataSourceFile) {
                    File file = new File(MusicFileManger.INSTANCE.getMMusicFilePath());
                    exoPlayer.setCacheDir(file);
                    exoPlayer.setCache(true);
                }
                return exoPlayer;
            case PLAY_IJK:
                IjkMediaPlayer ijkPlayer = new IjkMediaPlayer();
                // The options are set before the player is returned, so they are in place before
                // any data source or prepare call. The mediacodec entries request hardware
                // decoding, and fastseek and accurate seek control how seeks behave.
                ijkPlayer.setOption(4, "mediacodec", 1L);
                ijkPlayer.setOption(4, "mediacodec-auto-rotate", 1L);
                ijkPlayer.setOption(4, "mediacodec-handle-resolution-change", 1L);
                ijkPlayer.setOption(1, "dns_cache_clear", 1L);
                ijkPlayer.setOption(1, "fflags", "fastseek");
                ijkPlayer.setOption(4, "enable-accurate-seek", 1L);
                return ijkPlayer;
        }
        return null;
    }

    private MusicPlayMediaFactory() {
    }

}
