package com.brisario.musicvideo.photovideomaker;

import static com.brisario.musicvideo.photovideomaker.TestSupport.waitFor;
import static com.brisario.musicvideo.photovideomaker.SelectImageActivityTest.addImage;
import static com.brisario.musicvideo.photovideomaker.SelectImageActivityTest.aspect;
import static com.brisario.musicvideo.photovideomaker.SelectImageActivityTest.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brisario.musicvideo.photovideomaker.activity.SelectImageActivity;
import com.brisario.musicvideo.photovideomaker.activity.SelectImageOneByOne;
import com.brisario.musicvideo.photovideomaker.activity.VideoEditorActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectImageOneByOneTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void thePickedPhotoReturnsCroppedToTheSlotAndUsedPhotosAreMarked() throws Exception {
        TestMediaStore.install();
        addImage("Camera", "wide.jpg", 400, 300, 1);
        addImage("Camera", "tall.jpg", 300, 600, 2);
        addImage("", "loose.jpg", 200, 200, 3);
        File ae = new File(app.getFilesDir(), "ae");
        SelectImageActivity.galleryIndex = 5; // left by an earlier picker with more folders

        // as the editor starts it for a square slot whose photos are the picker's crops
        Intent intent = new Intent(app, SelectImageOneByOne.class)
                .putExtra(VideoEditorActivity.ASPECT_RATIO_KEY, 1f)
                .putExtra(AppConstants.IMAGES_PATH_KEY, new ArrayList<>(Arrays.asList(ae + "/123_0.5625_tall.jpg", ae + "/x.jpg")));
        SelectImageOneByOne activity = Robolectric.buildActivity(SelectImageOneByOne.class, intent).setup().get();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.div_gridview)).getChildCount() == 3);
        assertEquals("All", ((TextView) cell(activity, R.id.div_drawer_listView, 0).findViewById(R.id.folderName)).getText());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.div_drawer_listView)).getAdapter().getItemCount());
        assertTrue(cell(activity, R.id.div_gridview, 1).findViewById(R.id.item_bg_select).isShown()); // tall.jpg
        assertFalse(cell(activity, R.id.div_gridview, 2).findViewById(R.id.item_bg_select).isShown());
        assertFalse(cell(activity, R.id.div_gridview, 2).findViewById(R.id.item_btn_crop).isShown());

        cell(activity, R.id.div_gridview, 2).performClick(); // wide.jpg
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri result = shadowOf(activity).getResultIntent().getData();
        assertEquals(ae, new File(result.getPath()).getParentFile());
        assertTrue(result.getPath().endsWith("_wide.jpg"));
        assertEquals(1f, aspect(result.getPath()), 0.01f);
    }

    @Test
    public void withoutAccessToThePhotosTheLoadEndsOnTheEmptyView() throws Exception {
        TestMediaStore.refuse();
        SelectImageOneByOne activity = Robolectric.buildActivity(SelectImageOneByOne.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.empty_view).isShown());
        assertFalse(activity.findViewById(R.id.progressBar).isShown());
    }
}
