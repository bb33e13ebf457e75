/*
 * Owns one process-wide ExoPlayer that plays a single looping video into the view of the current
 * VideoItem and reports its state to one PlaybackListener. Callers set the item with setVideoItem,
 * then preparePlayer or togglePlayback builds the player. togglePlayback later resumes that
 * player, or rebuilds it when the static active flag is set. attachView moves an existing player
 * to another view, and releasePlayer frees it. The item, the player and the listener are shared by
 * every caller of getInstance.
 */
package com.brisario.musicvideo.photovideomaker.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public class VideoPlayerManager {

    private VideoItem videoItem;
    private ExoPlayer player;
    /**
     * Used to build players; because this is a singleton, it is whichever context the first
     * getInstance call passed.
     */
    private final Context context;
    private PlaybackListener listener;

    public VideoPlayerManager(Context context) {
        this.context = context;
    }

    /**
     * volatile so that the double-checked locking in getInstance never sees a partly built
     * instance.
     */
    private static volatile VideoPlayerManager instance;
    public static boolean active; // When set, the next toggle rebuilds the player instead of resuming

    /**
     * Only the first call creates the manager; later calls return it and ignore their context
     * argument. The second null check inside the lock stops two threads that both saw null from
     * creating two instances.
     */
    public static VideoPlayerManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VideoPlayerManager.class) {
                if (instance == null) {
                    instance = new VideoPlayerManager(context);
                }
            }
        }
        return instance;
    }

    public VideoItem getVideoItem() {
        return videoItem;
    }

    /**
     * Pauses without releasing, so a later togglePlayback resumes from the same position; does
     * nothing when there is no player.
     */
    public void pausePlayback(){
        if (player != null){
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Three cases. If active is set, it is cleared, any player is released, a fresh one is built
     * for the current item and onStopped is reported. If a player exists, play-when-ready is set
     * and the current state is reported to the listener. If there is no player, one is built.
     * Building does nothing when no item is set.
     */
    public void togglePlayback() {
        if (active) {
            active = false;
            if (player != null) {
                player.release();
                player = null;
            }
            preparePlayer();
            if (listener != null) {
                listener.onStopped();
            }
            return;
        }
        if (player != null) {
            player.setPlayWhenReady(true);
            if (listener != null) {
                // playback state 2 is buffering
                boolean isPlaying = player.getPlaybackState() == Player.STATE_BUFFERING;
                // The state is read right after setPlayWhenReady, so the value sent is the state
                // at that moment, before the player reacts to the call.
                listener.onPlayingChanged(isPlaying);
            }
        } else {
            preparePlayer();
        }
    }

    public void setVideoItem(VideoItem item) {
        this.videoItem = item;
    }

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void preparePlayer() {
        // Without an item there is no view or path to use, so the call returns and any existing
        // player is kept.
        if (videoItem == null) return;
        // The view is detached before the release, so it never holds a released player.
        videoItem.getPlayerView().setPlayer(null);
        releasePlayer();
        // Each call builds a new player; the previous one has just been released above.
        player = new ExoPlayer.Builder(context).build();
        player.setPlayWhenReady(true);
        player.setMediaItem(MediaItem.fromUri(Uri.parse(videoItem.getPath())));
        player.prepare();
        // Repeats the single item without end, so playback does not reach the ended state by
        // itself.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        // Hides the view's built-in controls, so it shows no play or seek buttons of its own.
        videoItem.getPlayerView().setUseController(false);
        videoItem.getPlayerView().setPlayer(player);
        // Of these callbacks only onPlaybackStateChanged reports to the listener, passing true when the state value is
        // 2; the others only forward their arguments.
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                Player.Listener.super.onPlaybackStateChanged(playbackState);
                Log.d("VideoPlayManager","onPlaybackStateChanged : "+playbackState);
                // The listener field is read at each callback, so a listener set later with
                // setListener still receives state changes.
                if (listener == null) return;
                if (listener != null)
                    listener.onPlayingChanged(playbackState == Player.STATE_BUFFERING);
            }

            @Override
            public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
                Player.Listener.super.onDeviceInfoChanged(deviceInfo);
            }

            @Override
            public void onDeviceVolumeChanged(int volume, boolean muted) {
                Player.Listener.super.onDeviceVolumeChanged(volume, muted);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                Player.Listener.super.onSurfaceSizeChanged(width, height);
            }

            @Override
            public void onPlayerErrorChanged(PlaybackException error) {
                Player.Listener.super.onPlayerErrorChanged(error);
            }

            @Override
            public void onTracksChanged(Tracks tracks) {
                Player.Listener.super.onTracksChanged(tracks);
            }

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                Player.Listener.super.onIsLoadingChanged(isLoading);
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
            }

            @Override
            public void onEvents(Player player, Player.Events events) {
                Player.Listener.super.onEvents(player, events);
            }

            @Override
            public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                Player.Listener.super.onMediaItemTransition(mediaItem, reason);
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
            }

            @Override public void onCues(List list) {
                Player.Listener.super.onCues(list);
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                Player.Listener.super.onIsPlayingChanged(isPlaying);
            }

            @Override
            public void onAvailableCommandsChanged(Player.Commands commands) {
                Player.Listener.super.onAvailableCommandsChanged(commands);
            }

            @Override
            public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
                Player.Listener.super.onTrackSelectionParametersChanged(parameters);
            }

            @Override
            public void onVideoSizeChanged(VideoSize videoSize) {
                Player.Listener.super.onVideoSizeChanged(videoSize);
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
            }

            @Override
            public void onMetadata(Metadata metadata) {
                Player.Listener.super.onMetadata(metadata);
            }

            @Override
            public void onLoadingChanged(boolean isLoading) {
                Player.Listener.super.onLoadingChanged(isLoading);
            }

            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                Player.Listener.super.onTimelineChanged(timeline, reason);
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {
                Player.Listener.super.onRepeatModeChanged(repeatMode);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
            }

            @Override
            public void onPositionDiscontinuity(int reason) {
                Player.Listener.super.onPositionDiscontinuity(reason);
            }

            @Override
            public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
            }

            @Override
            public void onCues(CueGroup cueGroup) {
                Player.Listener.super.onCues(cueGroup);
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
            }

            @Override
            public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
            }

            @Override
            public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
                Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
            }

            @Override
            public void onRenderedFirstFrame() {
                Player.Listener.super.onRenderedFirstFrame();
            }

            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
            }
        });

    }

    /**
     * Clears the surface and stops before releasing, then drops the reference so that later calls
     * see no player and build a new one.
     */
    public void releasePlayer() {
        if (player != null) {
            player.clearVideoSurface();
            player.stop();
            player.release();
            player = null;
        }
    }

    /**
     * Detaches the current item's view and hands the live player to the given view; videoItem
     * itself is not changed, so a later preparePlayer still targets the old item's view.
     */
    public void attachView(StyledPlayerView playerView) {
        if (videoItem != null)
            videoItem.getPlayerView().setPlayer(null);
        if (player != null)
            playerView.setPlayer(player);
    }

    /**
     * Callback for the UI: onStopped comes after a forced rebuild in togglePlayback, and
     * onPlayingChanged after a resume and on each playback state change.
     */
    public interface PlaybackListener {
        void onStopped();
        void onPlayingChanged(boolean isPlaying);
    }
}
