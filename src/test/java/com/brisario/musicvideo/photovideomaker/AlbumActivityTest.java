/*
 * Robolectric tests of AlbumActivity over mp4 files in a folder named after the app under the
 * public Movies directory. setUp creates that folder and installs TestMediaStore. video() copies a
 * stub mp4 there with a fixed modification time and, when registered, records its name in AppPrefs
 * and inserts a MediaStore row for its path. The tests check which files are listed and in what
 * order, which extras opening one sends, that deleting asks first and then lasts, and the empty
 * state.
 */
package com.brisario.musicvideo.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.activity.AlbumActivity;
import com.brisario.musicvideo.photovideomaker.activity.MainActivity;
import com.brisario.musicvideo.photovideomaker.activity.SaveVideoActivity;
import com.brisario.musicvideo.photovideomaker.database.BrisarioDatabase;
import com.brisario.musicvideo.photovideomaker.database.entity.TemplateImage;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** The album on the app's Movies folder, with the videos the export registered (output names, MediaStore rows). */
@RunWith(RobolectricTestRunner.class)
public class AlbumActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File movies;

    @Before
    public void setUp() {
        movies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), app.getString(R.string.app_name));
        movies.mkdirs();
        TestMediaStore.install();
        // a device has an external storage volume (Environment.isExternalStorageManager asks for the first)
        ShadowEnvironment.addExternalDir("emulated");
    }

    /** A 1.7 KB mp4 in the Movies folder; registered as the export registers its output. */
    private File video(String name, long modified, boolean registered) throws Exception {
        File file = new File(movies, name);
        Files.copy(new File("stubs/templates-data/files/tpl_birthday_1.mp4").toPath(), file.toPath());
        // The modification time is what orders the list, oldest first.
        file.setLastModified(modified);
        if (registered) {
            AppPrefs.addOutputName(app, name);
            ContentValues row = new ContentValues();
            row.put(MediaStore.Video.Media.DATA, file.getPath());
            app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        }
        return file;
    }

    private static View row(AlbumActivity album, int position) {
        // Runs pending main-looper work so the RecyclerView has laid out its rows; otherwise the
        // view holder lookup can return null.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) album.findViewById(R.id.recycler_album)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(AlbumActivity album) {
        // Counts adapter items, whether or not their rows are laid out.
        return ((RecyclerView) album.findViewById(R.id.recycler_album)).getAdapter().getItemCount();
    }

    @Test
    public void listsTheRegisteredVideosOldestFirstAndOpensOne() throws Exception {
        File newer = video("Video_2.mp4", 1_700_000_000_000L, true);
        File older = video("Video_1.mp4", 1_600_000_000_000L, true);
        // Other.mp4 exists but is neither in AppPrefs nor in MediaStore.
        video("Other.mp4", 1_500_000_000_000L, false);
        // Video_3.mp4 is named in AppPrefs but holds 100 zero bytes and has no MediaStore row;
        // together with Other.mp4 it is left out of the two rows.
        Files.write(new File(movies, "Video_3.mp4").toPath(), new byte[100]);
        AppPrefs.addOutputName(app, "Video_3.mp4");
        // Links the older video to template 102, so opening it carries that id.
        BrisarioDatabase.getInstance(app).templateImageDao().insert(new TemplateImage(102, older.getPath()));

        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();

        assertEquals(2, rows(album));
        assertEquals(View.GONE, album.findViewById(R.id.empty_view).getVisibility());
        // Position 0 is the older video, which was given the earlier modification time.
        row(album, 0).performClick();
        Intent first = shadowOf(album).getNextStartedActivity();
        assertEquals(SaveVideoActivity.class.getName(), first.getComponent().getClassName());
        // finalVideo carries the file's full path.
        assertEquals(older.getPath(), first.getStringExtra("finalVideo"));
        assertEquals(102, first.getIntExtra(SaveVideoActivity.TEMPLATE_ID_KEY, 0));
        row(album, 1).performClick();
        Intent second = shadowOf(album).getNextStartedActivity();
        assertEquals(newer.getPath(), second.getStringExtra("finalVideo"));
        // The newer video has no template row, so no id is sent.
        assertFalse(second.hasExtra(SaveVideoActivity.TEMPLATE_ID_KEY));
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndItsListRow() throws Exception {
        File doomed = video("Video_1.mp4", 1_600_000_000_000L, true);
        File kept = video("Video_2.mp4", 1_700_000_000_000L, true);
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class).setup();
        AlbumActivity album = controller.get();

        // The first click only opens a confirmation dialog; the file stays until the dialog's
        // positive button is pressed.
        row(album, 0).findViewById(R.id.btn_delete).performClick();
        assertTrue(doomed.exists());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(doomed.exists());
        assertTrue(kept.exists());
        assertEquals(1, rows(album));
        // After a pause and resume the deleted video is still absent.
        controller.pause().resume();
        assertEquals(1, rows(album));
        row(album, 0).performClick();
        assertEquals(kept.getPath(), shadowOf(album).getNextStartedActivity().getStringExtra("finalVideo"));
    }

    @Test
    public void withNoVideosShowsTheEmptyViewAndTheFooterGoesHome() {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();

        // No files were created, so the empty view shows.
        assertEquals(View.VISIBLE, album.findViewById(R.id.empty_view).getVisibility());
        album.findViewById(R.id.layout_album_footer).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
    }
}
