/*
 * Robolectric tests of MusicSelectActivity, which lists the device's music, filters it by title
 * and trims a chosen track into an MP3 for VideoEditorActivity. setUp installs the test media
 * store and makes every player report 4000 ms. It writes one real 4-second tone to "rain #1.mp3"
 * with the host's ffmpeg, then inserts five MediaStore rows, of which only Summer Song and Rain
 * qualify for the list. Helpers open the activity, read the visible titles, tap a row to get its
 * trim dialog, and drag the range bar by milliseconds. The host must have ffmpeg and ffprobe on
 * its path, because ffmpeg() asserts a zero exit code.
 */
package com.brisario.musicvideo.photovideomaker;

import static com.brisario.musicvideo.photovideomaker.TestSupport.tapInWindow;
import static com.brisario.musicvideo.photovideomaker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brisario.musicvideo.photovideomaker.activity.MusicSelectActivity;
import com.brisario.musicvideo.photovideomaker.activity.VideoEditorActivity;
import com.jaygoo.widget.RangeSeekBar;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MusicSelectActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final File music = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
    /**
     * The trim must land in this folder; trimmingPartOfTheSearchedTrackReturnsItsMp3ToTheEditor
     * checks the output's parent against it.
     */
    private final File trimmed = new File(app.getCacheDir(), ".tempSound");

    @Before
    public void setUp() throws Exception {
        TestMediaStore.install();
        // the device's player knows every track as 4 s long
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        music.mkdirs();
        // Only this track gets a real file; summer.mp3 exists as a MediaStore row alone, which is
        // what makes its trim fail.
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=4", new File(music, "rain #1.mp3").getPath());
        addTrack("rain #1.mp3", "Rain", 1, 4000, 1); // a '#' in the name, as a file may have
        // With dateAdded 3 against Rain's 1, Summer Song is expected first in the newest-first
        // list.
        addTrack("summer.mp3", "Summer Song", 1, 4000, 3);
        addTrack("ringtone.mp3", "Ring Rain", 0, 4000, 4); // not music
        addTrack("blip.mp3", "Blip Rain", 1, 900, 5); // a second or less
        addTrack("voice.wav", "Voice Rain", 1, 4000, 6); // not mpeg audio
    }

    /**
     * Inserts one MediaStore audio row whose DATA path points into the music folder, whether or
     * not a file exists there.
     */
    private void addTrack(String name, String title, int isMusic, long duration, long dateAdded) {
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DATA, new File(music, name).getPath());
        row.put(MediaStore.Audio.Media.TITLE, title);
        row.put(MediaStore.Audio.Media.ARTIST, "");
        row.put(MediaStore.Audio.Media.IS_MUSIC, isMusic);
        row.put(MediaStore.Audio.Media.DURATION, duration);
        row.put(MediaStore.Audio.Media.DATE_ADDED, dateAdded);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
    }

    private static String ffmpeg(String... arguments) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList(arguments));
        // A leading "-v" marks a probe call. For example, ("-v","error",...) becomes ffprobe -v
        // error ..., while ("-f","lavfi",...) becomes ffmpeg -y -f lavfi ...
        command.add(0, command.get(0).equals("-v") ? "ffprobe" : "ffmpeg");
        if (command.get(0).equals("ffmpeg")) {
            // -y lets ffmpeg overwrite an existing output instead of stopping to ask on a rerun.
            command.add(1, "-y");
        }
        // stderr is merged into stdout and read to the end before waitFor, so the pipe cannot fill
        // and block, and the log becomes the failure message.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, process.waitFor());
        // Trimmed so ffprobe's duration line parses as a plain number.
        return out.trim();
    }

    private MusicSelectActivity open() throws Exception {
        MusicSelectActivity activity = Robolectric.buildActivity(MusicSelectActivity.class).setup().get();
        // Runs work queued on the main thread, such as the list load, before the test reads the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Reads only the RecyclerView's attached children, so the list holds the rows laid out on this
     * screen, in display order.
     */
    private static List<String> rows(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.feedsRecyclerView);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    /** Taps row `position` and returns the trim dialog it opens. */
    private static Dialog pick(Activity activity, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.feedsRecyclerView)).findViewHolderForAdapterPosition(position).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // A second idle lets the work the dialog posted while opening run before the caller uses
        // it.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /** Drags a handle of the range bar (over 0..4000 ms) from one value to another. */
    private static void drag(Dialog dialog, float from, float to) {
        RangeSeekBar bar = dialog.findViewById(R.id.timmingSeekBar);
        // The usable track is the bar's width minus its padding, and the drag maps 0..4000 ms onto
        // it.
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        assertTrue(width > 0);
        long now = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            float value = i == 0 ? from : to;
            // x = paddingLeft + value / 4000 * width; with a 300 px track, 1100 ms lands 82.5 px
            // past the left padding. DOWN uses from, MOVE and UP use to.
            MotionEvent event = MotionEvent.obtain(now, now, actions[i], bar.getPaddingLeft() + value / 4000 * width, bar.getHeight() / 2f, 0);
            bar.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    @Test
    public void listsTheDevicesMp3MusicNewestFirstAndSearchFiltersByTitle() throws Exception {
        MusicSelectActivity activity = open();
        // Ringtone (not music), blip (900 ms) and voice.wav are excluded, and the two left are
        // ordered by dateAdded, 3 before 1.
        assertEquals(Arrays.asList("Summer Song", "Rain"), rows(activity));
        EditText search = activity.findViewById(R.id.editTextSearch);
        // Upper-case "RAIN" still matches "Rain" but not "Summer Song", so the filter ignores
        // case.
        search.setText("RAIN");
        assertEquals(Arrays.asList("Rain"), rows(activity));
        search.setText("");
        assertEquals(Arrays.asList("Summer Song", "Rain"), rows(activity));
    }

    @Test
    public void trimmingPartOfTheSearchedTrackReturnsItsMp3ToTheEditor() throws Exception {
        MusicSelectActivity activity = open();
        ((EditText) activity.findViewById(R.id.editTextSearch)).setText("rain");
        Dialog dialog = pick(activity, 0);
        assertEquals("Rain", ((TextView) dialog.findViewById(R.id.title)).getText().toString());

        // The left handle moves 0 to 1100 and the right 4000 to 3100, keeping 1100..3100 ms: 2000
        // ms, which the 2.0 s ± 0.15 probe below checks.
        drag(dialog, 0, 1100);
        drag(dialog, 4000, 3100);
        tapInWindow(dialog.findViewById(R.id.trimBtn));
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result path is read from a static field on VideoEditorActivity.
        File output = new File(VideoEditorActivity.musicFilePath);
        assertEquals(trimmed, output.getParentFile());
        assertTrue(output.getName().matches("trimmedAudio\\d+\\.mp3"));
        assertEquals(2.0, Double.parseDouble(ffmpeg("-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0",
                output.getPath())), 0.15);
    }

    @Test
    public void anEmptyRangeIsRefusedAndAFailedTrimShowsTheError() throws Exception {
        MusicSelectActivity activity = open();
        View loader = activity.findViewById(R.id.audiosLoading);
        Dialog dialog = pick(activity, 1);
        // The left handle is dragged from 0 to the right end at 4000, leaving an empty range; the
        // trim is refused with a toast, the dialog stays open and the loader never appears.
        drag(dialog, 0, 4000);
        tapInWindow(dialog.findViewById(R.id.trimBtn));
        assertEquals(app.getString(R.string.trim_duration_error_msg), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertFalse(loader.isShown());

        // Unfiltered, position 0 is Summer Song. Its full range is accepted, so the loader shows,
        // then hides when the trim fails on the missing file.
        dialog = pick(activity, 0); // summer.mp3 is not on the device
        tapInWindow(dialog.findViewById(R.id.trimBtn));
        assertTrue(loader.isShown());
        waitFor(() -> !loader.isShown());
        assertEquals(app.getString(R.string.error_trim_audio), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void eachTracksPlayerIsReleasedAndATrackThePlayerCannotOpenShowsTheError() throws Exception {
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Records each player's shadow as it is created, so the end of the test can check them
        // all.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // Makes opening summer.mp3 throw, standing for a track the player cannot open.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, Uri.fromFile(new File(music, "summer.mp3"))), new IOException("unsupported"));
        ActivityController<MusicSelectActivity> controller = Robolectric.buildActivity(MusicSelectActivity.class).setup();
        MusicSelectActivity activity = controller.get();
        pick(activity, 1).findViewById(R.id.ic_close).performClick();

        ((RecyclerView) activity.findViewById(R.id.feedsRecyclerView)).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(app.getString(R.string.error_trim_audio), ShadowToast.getTextOfLatestToast());

        pick(activity, 1);
        controller.destroy();
        // One player per tap (Rain, Summer, Rain again), and each must reach END, whether it was
        // closed from its dialog, failed to open, or was still open when the activity was
        // destroyed.
        assertEquals(3, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, player.getState());
        }
    }

    @Test
    public void withoutAccessToTheDevicesMusicTheEmptyViewShows() throws Exception {
        // Called before the activity opens, so its first music query already meets the refusal.
        TestMediaStore.refuse();
        MusicSelectActivity activity = open();
        assertTrue(activity.findViewById(R.id.emptyView).isShown());
        assertFalse(activity.findViewById(R.id.audiosLoading).isShown());
    }
}
