/*
 * Drives the editor's export from start to finish under Robolectric, then inspects the written mp4
 * with the ffmpeg and ffprobe command-line tools. openEditor stages the watermark and opens the
 * editor on template 101. chooseTrack answers the music picker. exportAt480 clicks through the
 * save, resolution and watermark dialogs, then waits for either the result screen or a toast. The
 * success test checks the result intent, prefs, database, media scanner and album, then the
 * video's size, length, audio and pixels; the other two cover a broken track and premium choices
 * that divert to subscriptions.
 */
package com.brisario.musicvideo.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.activity.AlbumActivity;
import com.brisario.musicvideo.photovideomaker.activity.MusicSelectActivity;
import com.brisario.musicvideo.photovideomaker.activity.SaveVideoActivity;
import com.brisario.musicvideo.photovideomaker.activity.SubscriptionActivity;
import com.brisario.musicvideo.photovideomaker.activity.VideoEditorActivity;
import com.brisario.musicvideo.photovideomaker.database.BrisarioDatabase;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.brisario.musicvideo.photovideomaker.view.ChoiceDialog;
import com.brisario.musicvideo.photovideomaker.view.OptionsDialog;
import com.brisario.musicvideo.photovideomaker.view.ProgressAdDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/**
 * The editor's export, from its save button through the resolution and watermark dialogs to the encoded mp4 and
 * the result screen; the encode is the FFmpeg stand-in's (Debian's ffmpeg).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Template 101 with a red and a blue photo, the watermark staged where PreviewTemplate puts it. */
    private VideoEditorActivity openEditor() throws Exception {
        // The file is created before the editor is built. Files.copy without options throws
        // FileAlreadyExistsException when the target exists, so this relies on a files directory
        // that starts without it.
        File watermark = new File(app.getFilesDir(), ".watermark/watermark.png");
        watermark.getParentFile().mkdirs();
        try (InputStream in = app.getAssets().open("watermark.png")) {
            Files.copy(in, watermark.toPath());
        }
        TemplateModel template = VideoEditorActivityTest.serverTemplate(app);
        return Robolectric.buildActivity(VideoEditorActivity.class,
                VideoEditorActivityTest.editorIntent(app, template, true, Color.RED, Color.BLUE)).setup().get();
    }

    /** The music button, answered as MusicSelectActivity answers a trim: the file in musicFilePath, RESULT_OK. */
    private static void chooseTrack(VideoEditorActivity editor, File track) {
        editor.findViewById(R.id.editor_music).performClick();
        // getNextStartedActivity removes the intent from the shadow's queue. This check therefore
        // also clears it, so exportAt480 cannot mistake the music picker for the result screen.
        Intent music = shadowOf(editor).getNextStartedActivity();
        assertEquals(MusicSelectActivity.class.getName(), music.getComponent().getClassName());
        // The static path is set before the result is delivered, because receiveResult hands the
        // result to the editor at once.
        VideoEditorActivity.musicFilePath = track.getPath();
        shadowOf(editor).receiveResult(music, Activity.RESULT_OK, null);
    }

    /** Save, 480, keep the watermark; then waits for the result screen (its intent) or a toast (null). */
    private static Intent exportAt480(VideoEditorActivity editor) throws Exception {
        // Each click opens the next dialog, so getLatestDialog picks them in turn: the options
        // dialog (third option is 480), then the watermark choice (first keeps it), then the
        // progress dialog of the encode.
        editor.findViewById(R.id.editor_export).performClick();
        ((OptionsDialog) ShadowDialog.getLatestDialog()).binding.thirdOption.performClick();
        ((ChoiceDialog) ShadowDialog.getLatestDialog()).binding.first.performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressAdDialog && progress.isShowing());
        // A one-element array is used because the lambda can only capture effectively final
        // locals. The first started intent is stored and short-circuits later polls, since a
        // second getNextStartedActivity call would return null once the queue is empty.
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> next[0] != null || (next[0] = shadowOf(editor).getNextStartedActivity()) != null
                || ShadowToast.getLatestToast() != null, 60_000);
        // The progress dialog is gone on either outcome. A null return means no activity started,
        // so the caller expects a toast.
        assertFalse(progress.isShowing());
        return next[0];
    }

    /**
     * stderr is merged into stdout so a failing command's output becomes the assertion message.
     * All output is read before waitFor, so a full pipe cannot stall the child. ISO_8859_1 maps
     * each byte to exactly one char, so binary output such as a raw frame turns back into the same
     * bytes with getBytes(ISO_8859_1).
     */
    private static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    private File moviesDir() {
        // This is the public Movies directory plus an app-name subfolder. Both export tests
        // compare against it.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), app.getString(R.string.app_name));
    }

    @Test
    public void exportAt480GivesTheVideoWithTrackAndWatermarkInTheAlbumAndOpensTheResult() throws Exception {
        VideoEditorActivity editor = openEditor();
        File track = new File(app.getCacheDir(), ".tempSound/trimmedAudio1.mp3");
        track.getParentFile().mkdirs();
        // ffmpeg's lavfi source generates a real one-second 440 Hz sine, so the encode has valid
        // audio to loop.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=1", track.getPath());
        chooseTrack(editor, track);

        Intent result = exportAt480(editor);

        assertEquals(SaveVideoActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("101", ((TemplateModel) result.getSerializableExtra("template_info")).getId());
        File video = new File(result.getStringExtra("finalVideo"));
        assertEquals(moviesDir(), video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4"));
        // The export is recorded three ways: the output name in AppPrefs, a database row linking
        // the video path to template 101, and a media-scanner entry for the path.
        assertTrue(AppPrefs.isOutputNameUsed(app, video.getName()));
        assertEquals(101, BrisarioDatabase.getInstance(app).templateImageDao().findByVideoPath(video.getPath()).templateId);
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(video.getPath()));
        // An external directory is registered before the album screen is built; the album then
        // lists exactly one item.
        ShadowEnvironment.addExternalDir("emulated");
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertEquals(1, ((RecyclerView) album.findViewById(R.id.recycler_album)).getAdapter().getItemCount());

        // 72x128 template at 480: 480x852, its 50 frames at 25 fps, the 1 s track looped under it
        List<String> probe = Arrays.asList(run("ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type,width,height:format=duration", "-of", "default=nw=1", video.getPath()).split("\n"));
        // Worked: 128 × 480 / 72 ≈ 853.3, and the asserted height is 852. An audio stream must
        // exist even though the track is shorter than the video.
        assertTrue(probe.toString(), probe.containsAll(Arrays.asList("width=480", "height=852", "codec_type=audio")));
        // With nw=1 each entry is a bare key=value line and the format section follows the
        // streams, so the last line holds the duration. 50 frames at 25 fps is 2.0 s, checked
        // inside 1.9 to 2.2.
        double duration = Double.parseDouble(probe.get(probe.size() - 1).replace("duration=", ""));
        assertTrue(probe.toString(), duration > 1.9 && duration < 2.2);
        // at 0.4 s the red photo fills the frame; the watermark (white, translucent) lies in the bottom-right corner
        byte[] frame = run("ffmpeg", "-v", "error", "-ss", "0.4", "-i", video.getPath(), "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-").getBytes(StandardCharsets.ISO_8859_1);
        VideoEditorActivityTest.assertPhoto(Color.RED, 480, 852, (x, y) -> pixel(frame, x, y));
        // A pure red pixel has green 0, so green above 100 at (404, 818) shows that something
        // light covers the photo there.
        assertTrue(Color.green(pixel(frame, 404, 818)) > 100);
    }

    private static int pixel(byte[] rgb, int x, int y) {
        // Three bytes per pixel, 480 pixels per row. For example, (404, 818) gives (818 × 480 +
        // 404) × 3 = 1,179,132. The & 0xff undoes Java's signed bytes, so 0xFF reads as 255 rather
        // than -1.
        int i = (y * 480 + x) * 3;
        return Color.rgb(rgb[i] & 0xff, rgb[i + 1] & 0xff, rgb[i + 2] & 0xff);
    }

    @Test
    public void aFailedEncodeReportsTheErrorAndLeavesNoEntry() throws Exception {
        VideoEditorActivity editor = openEditor();
        File notAudio = new File(app.getCacheDir(), "trimmedAudio2.mp3");
        // Plain text under an mp3 name gives the encoder input it cannot decode.
        Files.write(notAudio.toPath(), "not audio".getBytes(StandardCharsets.US_ASCII));
        chooseTrack(editor, notAudio);

        assertNull(exportAt480(editor));

        assertEquals(app.getString(R.string.toast_export_failed), ShadowToast.getTextOfLatestToast());
        String[] movies = moviesDir().list();
        // list() returns null when the folder was never created, which counts as empty too.
        assertTrue(movies == null || movies.length == 0);
        assertTrue(AppPrefs.getOutputNames(app).isEmpty());
    }

    @Test
    public void premiumChoicesOfAnUnpaidUserOpenTheSubscriptionScreen() throws Exception {
        // The reward flag for removing the watermark is set, yet the remove choice below still
        // leads to the subscription screen.
        AppPrefs.setRewardRemoveWatermark(app, true);
        VideoEditorActivity editor = openEditor();

        editor.findViewById(R.id.editor_export).performClick();
        ((OptionsDialog) ShadowDialog.getLatestDialog()).binding.secondOption.performClick();
        // The second resolution option opens the subscription screen with fromScreenKey 3 instead
        // of the watermark choice.
        Intent resolution = shadowOf(editor).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), resolution.getComponent().getClassName());
        assertEquals(3, resolution.getIntExtra(SubscriptionActivity.fromScreenKey, 0));

        // Exporting again: the first resolution reaches the watermark choice, whose second button
        // diverts with key 2.
        editor.findViewById(R.id.editor_export).performClick();
        ((OptionsDialog) ShadowDialog.getLatestDialog()).binding.firstOption.performClick();
        ((ChoiceDialog) ShadowDialog.getLatestDialog()).binding.second.performClick();
        Intent watermark = shadowOf(editor).getNextStartedActivity();
        assertEquals(SubscriptionActivity.class.getName(), watermark.getComponent().getClassName());
        assertEquals(2, watermark.getIntExtra(SubscriptionActivity.fromScreenKey, 0));

        // Neither premium choice started an encode.
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressAdDialog);
    }
}
