// Stand-in for ijkplayer's IjkMediaPlayer (native FFmpeg player): silent, behaviour in AbstractMediaPlayer; options and track choice have no effect.
package tv.danmaku.ijk.media.player;

import android.media.MediaFormat;
import java.util.List;

public class IjkMediaPlayer extends AbstractMediaPlayer {

    public IjkMediaPlayer() {
        super(null);
    }

    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setSpeed(float speed) {
        setPlaybackSpeed(speed);
    }

    // One entry per track of the prepared source; empty before prepare.
    public IjkTrackInfo[] getTrackInfo() {
        List<MediaFormat> formats = getTrackFormats();
        IjkTrackInfo[] info = new IjkTrackInfo[formats.size()];
        for (int i = 0; i < info.length; i++) info[i] = new IjkTrackInfo(formats.get(i));
        return info;
    }

    // No sound is made, so every track stays silent.
    public void selectTrack(int track) {
    }
}
