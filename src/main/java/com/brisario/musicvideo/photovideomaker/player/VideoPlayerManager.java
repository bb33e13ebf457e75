package com.brisario.musicvideo.photovideomaker.player;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.android.exoplayer2.b2;
import com.google.android.exoplayer2.b3;
import com.google.android.exoplayer2.c3;
import com.google.android.exoplayer2.d3;
import com.google.android.exoplayer2.e2;
import com.google.android.exoplayer2.e4.f_2;
import com.google.android.exoplayer2.f4.a0;
import com.google.android.exoplayer2.i4.b0;
import com.google.android.exoplayer2.q2;
import com.google.android.exoplayer2.r2;
import com.google.android.exoplayer2.r3;
import com.google.android.exoplayer2.s3;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.z2;

import java.util.List;

/**
 * One shared player tied to the current VideoItem, with an optional listener told about playback
 * changes.
 */
public class VideoPlayerManager {

    private VideoItem videoItem;
    private e2 player;
    private final Context context;
    private PlaybackListener listener;

    public VideoPlayerManager(Context context) {
        this.context = context;
    }

    /**
     * volatile makes the double-checked lock below publish a fully built instance to other
     * threads.
     */
    private static volatile VideoPlayerManager instance;
    public static boolean active; // When set, the next toggle rebuilds the player instead of resuming

    /**
     * Only the first caller's context is kept; later calls get the same instance and their context
     * is ignored.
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
     * Pauses without releasing, so playback can resume; does nothing with no player.
     */
    public void pausePlayback(){
        if (player != null){
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Three cases: with active set, tear down, rebuild and report a stop; with a player, resume
     * and report; with none, build one.
     */
    public void togglePlayback() {
        if (active) {
            // Cleared first so the next toggle resumes instead of rebuilding again.
            active = false;
            if (player != null) {
                player.release();
                player = null;
            }
            // Leaves the player null if no video item is set.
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
                boolean isPlaying = player.getPlaybackState() == 2;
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
        // Without an item nothing changes, including any player already running.
        if (videoItem == null) return;
        // The view is detached before the old player is released so it never holds a released
        // player.
        videoItem.getPlayerView().setPlayer(null);
        releasePlayer();
        // A new player is created on every call; any earlier one is released just above.
        player = new e2.b(context).a();
        player.setPlayWhenReady(true);
        player.r(q2.c(Uri.parse(videoItem.getPath())));
        player.prepare();
        player.setRepeatMode(2);
        videoItem.getPlayerView().setUseController(false);
        videoItem.getPlayerView().setPlayer(player);
        // Of these callbacks only B reports to the listener, passing true when the state value is
        // 2; the others only forward their arguments.
        player.w(new c3.d_2() {
            @Override
            public void B(int i) {
                d3.o(this, i);
                Log.d("VideoPlayManager","onPlaybackStateChanged : "+i);
                if (listener == null) return;
                if (listener != null)
                    listener.onPlayingChanged(i == 2);
            }

            @Override
            public void C(b2 deviceInfo) {
                d3.d(this, deviceInfo);
            }

            @Override
            public void G(int i, boolean b) {
                d3.e(this, i, b);
            }

            @Override
            public void L(int i, int j) {
                d3.A(this, i, j);
            }

            @Override
            public void M(z2 error) {
                d3.r(this, error);
            }

            @Override
            public void N(s3 tracks) {
                d3.D(this, tracks);
            }

            @Override
            public void O(boolean b) {
                d3.g(this, b);
            }

            @Override
            public void Q(z2 error) {
                d3.q(this, error);
            }

            @Override
            public void S(c3 player, c3.c events) {
                d3.f(this, player, events);
            }

            @Override
            public void U(q2 mediaItem, int i) {
                d3.j(this, mediaItem, i);
            }

            @Override
            public void W(boolean b, int i) {
                d3.m(this, b, i);
            }

            @Override public void onCues(List list) {
                d3.c(this, list);
            }

            @Override
            public void c0(boolean b) {
                d3.h(this, b);
            }

            @Override
            public void y(c3.b commands) {
                d3.a(this, commands);
            }

            @Override
            public void K(a0 parameters) {
                d3.C(this, parameters);
            }

            @Override
            public void j(b0 videoSize) {
                d3.E(this, videoSize);
            }

            @Override
            public void v(c3.e_2 oldPosition, c3.e_2 newPosition, int i) {
                d3.u(this, oldPosition, newPosition, i);
            }

            @Override
            public void f(com.google.android.exoplayer2.c4.a metadata) {
                d3.l(this, metadata);
            }

            @Override
            public void onLoadingChanged(boolean b) {
                d3.i(this, b);
            }

            @Override
            public void z(r3 timeline, int i) {
                d3.B(this, timeline, i);
            }

            @Override
            public void onRepeatModeChanged(int i) {
                d3.w(this, i);
            }

            @Override
            public void onShuffleModeEnabledChanged(boolean b) {
                d3.y(this, b);
            }

            @Override
            public void onPositionDiscontinuity(int i) {
                d3.t(this, i);
            }

            @Override
            public void onSeekProcessed() {
                d3.x(this);
            }

            @Override
            public void E(r2 mediaMetadata) {
                d3.k(this, mediaMetadata);
            }

            @Override
            public void o(f_2 cueGroup) {
                d3.b(this, cueGroup);
            }

            @Override
            public void onPlayerStateChanged(boolean b, int i) {
                d3.s(this, b, i);
            }

            @Override
            public void w(int i) {
                d3.p(this, i);
            }

            @Override
            public void a(boolean b) {
                d3.z(this, b);
            }

            @Override
            public void onRenderedFirstFrame() {
                d3.v(this);
            }

            @Override
            public void l(b3 playbackParameters) {
                d3.n(this, playbackParameters);
            }
        });

    }

    /**
     * Does nothing without a player; afterwards player is null, so the next toggle builds a new
     * one.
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
     * Moves the current player onto the given view; the stored item is unchanged, so a later
     * preparePlayer binds its view again.
     */
    public void attachView(StyledPlayerView playerView) {
        if (videoItem != null)
            videoItem.getPlayerView().setPlayer(null);
        if (player != null)
            playerView.setPlayer(player);
    }

    /**
     * onStopped follows a rebuild in togglePlayback; onPlayingChanged carries whether the state
     * value is 2.
     */
    public interface PlaybackListener {
        void onStopped();
        void onPlayingChanged(boolean isPlaying);
    }
}
