// Stand-in for ijkplayer's per-stream track description: the MediaFormat media3 read for the track.
package tv.danmaku.ijk.media.player;

import android.media.MediaFormat;

public class IjkTrackInfo {
    private final MediaFormat format;

    public IjkTrackInfo(MediaFormat format) {
        this.format = format;
    }

    public MediaFormat getFormat() {
        return format;
    }
}
