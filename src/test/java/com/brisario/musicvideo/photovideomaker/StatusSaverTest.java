/*
 * Tests the saved-status screen, which lists the files in the public
 * Movies/<app_name>/WhatsappStatus folder. The list is sorted newest first by modification time,
 * and the .txt file is left out. Tapping a row opens the full viewer at that index with the whole
 * file list. A video's play icon sends a view intent with a readable content Uri, and an empty
 * folder shows the empty view until a refresh finds a file. setUp points external storage at the
 * parent of Movies, so that the FileProvider paths and the listed folder agree.
 */
package com.brisario.musicvideo.photovideomaker;

import static com.brisario.musicvideo.photovideomaker.SearchActivityTest.pullToRefresh;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.brisario.musicvideo.photovideomaker.statussaver.activity.FullViewActivity;
import com.brisario.musicvideo.photovideomaker.statussaver.activity.WhatsappActivity;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;

    @Before
    public void setUp() throws Exception {
        // FileProvider caches its path roots in a static field. The cache is cleared before the
        // external storage root is moved, so that Uris are built against the new root.
        TestSupport.resetFileProviderRoots();
        // as on a device, the public Movies folder lies in the external storage (where the app's FileProvider serves)
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getParentFile().toPath());
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                app.getString(R.string.app_name) + "/WhatsappStatus");
    }

    /** A status file saved at the given time (seconds). */
    private void save(String name, long seconds) throws Exception {
        folder.mkdirs();
        File file = new File(folder, name);
        // Each file's contents are its own name, which lets the video test check that the Uri
        // reads back the right file.
        Files.write(file.toPath(), name.getBytes());
        // setLastModified takes milliseconds, so, for example, 3000 seconds becomes 3,000,000 ms.
        file.setLastModified(seconds * 1000);
    }

    @Test
    public void listsSavedStatusesNewestFirstAndTapOpensFullViewThere() throws Exception {
        save("old.jpg", 1000);
        save("clip.mp4", 2000);
        save("new.png", 3000);
        save("notes.txt", 4000);
        WhatsappActivity screen = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        // A short idle lets the folder load post its result to the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Four files were saved but only three are listed, because notes.txt is not an image or a
        // video.
        assertEquals(3, list.getAdapter().getItemCount());

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        // Position is the adapter index tapped, and index 1 is clip.mp4 in newest-first order.
        assertEquals(1, open.getIntExtra("Position", -1));
        List<?> files = (List<?>) open.getSerializableExtra("ImageDataFile");
        assertEquals(List.of("new.png", "clip.mp4", "old.jpg"), files.stream().map(f -> ((File) f).getName()).toList());

        FullViewActivity full = Robolectric.buildActivity(FullViewActivity.class, open).setup().get();
        // The ViewPager is the first child of the content root, since it has no id to look it up
        // by.
        ViewPager pager = (ViewPager) ((ViewGroup) full.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, pager.getAdapter().getCount());
        // The pager holds the same three files, so the last one can be reached by swiping.
        pager.setCurrentItem(2);
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void videoPlayIconOpensViewerOfThatFile() throws Exception {
        save("clip.mp4", 2000);
        WhatsappActivity screen = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivThumbVideoIcon).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("video/*", viewer.getType());
        // Without the read grant, the viewer app could not open the content Uri.
        assertTrue((viewer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Reading through the ContentResolver shows that the Uri resolves, via the FileProvider,
        // to the saved clip.mp4 itself.
        try (InputStream in = app.getContentResolver().openInputStream(viewer.getData())) {
            assertEquals("clip.mp4", new String(in.readAllBytes()));
        }
    }

    @Test
    public void emptyFolderShowsEmptyViewUntilRefreshFindsAStatus() throws Exception {
        WhatsappActivity screen = Robolectric.buildActivity(WhatsappActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.RecyclerView);
        // The status folder does not exist yet, and an empty or missing folder shows the empty
        // view.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.emptyView).getVisibility());

        save("later.jpg", 5000);
        // The file saved after the screen opened shows up only after the swipe-to-refresh reloads
        // the folder.
        pullToRefresh(screen.findViewById(R.id.swipeRefresh_layout));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, list.getAdapter().getItemCount());
        // Once a status is listed, the empty view is hidden with GONE, not INVISIBLE.
        assertEquals(View.GONE, screen.findViewById(R.id.emptyView).getVisibility());
    }
}
