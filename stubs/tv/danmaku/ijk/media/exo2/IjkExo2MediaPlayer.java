// Stand-in for GSYVideoPlayer's IjkExo2MediaPlayer (ExoPlayer behind the ijk interface): silent, runs its media3 track selector over the source's tracks.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.Log;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelector;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;
import androidx.media3.exoplayer.upstream.BandwidthMeter;
import java.io.File;
import java.util.List;
import tv.danmaku.ijk.media.player.AbstractMediaPlayer;

public class IjkExo2MediaPlayer extends AbstractMediaPlayer {
    private static final String TAG = "IjkExo2MediaPlayer";
    // Renderer 0 takes video tracks, renderer 1 audio tracks (index 1 == C.TRACK_TYPE_AUDIO).
    private final RendererCapabilities[] renderers = {
            new Capabilities("StubVideoRenderer", C.TRACK_TYPE_VIDEO),
            new Capabilities("StubAudioRenderer", C.TRACK_TYPE_AUDIO)};
    private final TrackSelector.InvalidationListener invalidationListener = this::runSelection;
    private DefaultTrackSelector trackSelector;
    private TrackSelector initializedSelector;
    private TrackGroupArray trackGroups;
    private Timeline timeline;
    private MediaSource.MediaPeriodId periodId;

    public IjkExo2MediaPlayer(Context context) {
        super(context);
    }

    // The source is read directly; there is no cache.
    public void setCacheDir(File cacheDir) {
    }

    /**
     * This stub ignores the flag. In the GSYVideoPlayer library the flag decides whether the
     * source is played through its cache.
     */
    public void setCache(boolean cache) {
    }

    // No sound is made, so the pitch has no effect.
    public void setSpeed(float speed, float pitch) {
        setPlaybackSpeed(speed);
    }

    public synchronized DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    // A selector set after prepare is used from then on.
    public synchronized void setTrackSelector(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
        if (trackGroups != null) activateSelector();
    }

    @Override
    @SuppressWarnings("deprecation")
    protected synchronized void onTracksReady(List<MediaFormat> formats, long durationMs) {
        TrackGroup[] groups = new TrackGroup[formats.size()];
        for (int i = 0; i < groups.length; i++) {
            MediaFormat mf = formats.get(i);
            Format format = new Format.Builder()
                    .setId(String.valueOf(i + 1))
                    .setSampleMimeType(mf.getString(MediaFormat.KEY_MIME))
                    .setChannelCount(mf.getInteger(MediaFormat.KEY_CHANNEL_COUNT, Format.NO_VALUE))
                    .setSampleRate(mf.getInteger(MediaFormat.KEY_SAMPLE_RATE, Format.NO_VALUE))
                    .build();
            groups[i] = new TrackGroup(String.valueOf(i), format);
        }
        trackGroups = new TrackGroupArray(groups);
        timeline = new SinglePeriodTimeline(durationMs * 1000, true, false, false, null,
                MediaItem.fromUri(getUri()));
        periodId = new MediaSource.MediaPeriodId(timeline.getUidOfPeriod(0));
        activateSelector();
    }

    private void activateSelector() {
        if (initializedSelector != trackSelector) {
            if (initializedSelector != null) initializedSelector.release();
            initializedSelector = trackSelector;
            if (trackSelector != null) trackSelector.init(invalidationListener, BANDWIDTH_METER);
        }
        runSelection();
    }

    // Selects and activates tracks as ExoPlayer does after prepare and whenever the selector is invalidated.
    private synchronized void runSelection() {
        if (initializedSelector == null || trackGroups == null || isReleased()) return;
        try {
            TrackSelectorResult result = initializedSelector.selectTracks(renderers, trackGroups, periodId, timeline);
            initializedSelector.onSelectionActivated(result.info);
        } catch (ExoPlaybackException e) {
            Log.w(TAG, "track selection failed", e);
        }
    }

    @Override
    protected synchronized void onReleased() {
        if (initializedSelector != null) initializedSelector.release();
        initializedSelector = null;
        trackGroups = null;
    }

    private static final class Capabilities implements RendererCapabilities {
        private final String name;
        private final int trackType;

        Capabilities(String name, int trackType) {
            this.name = name;
            this.trackType = trackType;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getTrackType() {
            return trackType;
        }

        @Override
        public int supportsFormat(Format format) {
            return RendererCapabilities.create(MimeTypes.getTrackType(format.sampleMimeType) == trackType
                    ? C.FORMAT_HANDLED : C.FORMAT_UNSUPPORTED_TYPE);
        }

        @Override
        public int supportsMixedMimeTypeAdaptation() {
            return RendererCapabilities.ADAPTIVE_NOT_SUPPORTED;
        }
    }

    /**
     * This stub reports a fixed estimate of 1,000,000 bits per second and never notifies
     * listeners. ExoPlayer's DefaultBandwidthMeter instead derives its estimate from measured
     * transfers.
     */
    private static final BandwidthMeter BANDWIDTH_METER = new BandwidthMeter() {
        @Override
        public long getBitrateEstimate() {
            return 1_000_000;
        }

        @Override
        public TransferListener getTransferListener() {
            return null;
        }

        @Override
        public void addEventListener(Handler eventHandler, EventListener eventListener) {
        }

        @Override
        public void removeEventListener(EventListener eventListener) {
        }
    };
}
