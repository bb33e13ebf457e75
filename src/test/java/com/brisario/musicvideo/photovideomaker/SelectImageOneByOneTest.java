/*
 * Tests the single-photo picker that the editor opens to replace one slot. It receives the slot's
 * aspect ratio and the paths already in use. It returns a crop of the tapped photo at that aspect
 * as the data Uri of an OK result. Photos whose names end the used paths are marked in the grid.
 * Refused media access ends on the empty view, and below API 30 an EXIF rotation tag is applied
 * before cropping.
 */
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
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brisario.musicvideo.photovideomaker.activity.SelectImageActivity;
import com.brisario.musicvideo.photovideomaker.activity.SelectImageOneByOne;
import com.brisario.musicvideo.photovideomaker.activity.VideoEditorActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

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
        // galleryIndex is static and shared with the template picker. This picker still opens on
        // its All folder with all three folders listed.
        SelectImageActivity.galleryIndex = 5; // left by an earlier picker with more folders

        // as the editor starts it for a square slot whose photos are the picker's crops
        Intent intent = new Intent(app, SelectImageOneByOne.class)
                .putExtra(VideoEditorActivity.ASPECT_RATIO_KEY, 1f)
                .putExtra(AppConstants.IMAGES_PATH_KEY, new ArrayList<>(Arrays.asList(ae + "/123_0.5625_tall.jpg", ae + "/x.jpg")));
        // The first used path ends in "_tall.jpg", so tall.jpg counts as used. "x.jpg" matches no
        // photo. The aspect 1 makes the returned crop square.
        SelectImageOneByOne activity = Robolectric.buildActivity(SelectImageOneByOne.class, intent).setup().get();
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.div_gridview)).getChildCount() == 3);
        assertEquals("All", ((TextView) cell(activity, R.id.div_drawer_listView, 0).findViewById(R.id.folderName)).getText());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.div_drawer_listView)).getAdapter().getItemCount());
        // Grid positions follow the newest-first order: 0 loose.jpg, 1 tall.jpg, 2 wide.jpg. Only
        // tall.jpg shows the used overlay.
        assertTrue(cell(activity, R.id.div_gridview, 1).findViewById(R.id.item_bg_select).isShown()); // tall.jpg
        assertFalse(cell(activity, R.id.div_gridview, 2).findViewById(R.id.item_bg_select).isShown());
        // The crop button on the wide.jpg cell is not shown.
        assertFalse(cell(activity, R.id.div_gridview, 2).findViewById(R.id.item_btn_crop).isShown());

        // A single tap both crops and finishes. There is no slot list or done button here.
        cell(activity, R.id.div_gridview, 2).performClick(); // wide.jpg
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Uri result = shadowOf(activity).getResultIntent().getData();
        // The returned crop is written straight into ae, next to the paths the editor passed in.
        assertEquals(ae, new File(result.getPath()).getParentFile());
        assertTrue(result.getPath().endsWith("_wide.jpg"));
        assertEquals(1f, aspect(result.getPath()), 0.01f);
    }

    @Test
    public void withoutAccessToThePhotosTheLoadEndsOnTheEmptyView() throws Exception {
        TestMediaStore.refuse();
        // This screen is built without extras, so the load must fail on the refused MediaStore
        // alone.
        SelectImageOneByOne activity = Robolectric.buildActivity(SelectImageOneByOne.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.empty_view).isShown());
        // Only the progress view's shown state is checked; no extra is needed for the empty view
        // to appear.
        assertFalse(activity.findViewById(R.id.progressBar).isShown());
    }

    @Test
    public void aPhotoTheCameraMarkedTurnedComesBackUprightBelowApi30() throws Exception {
        TestMediaStore.install();
        // a landscape shot, red above blue, marked as to be turned a quarter clockwise
        File photo = addImage("Camera", "turned.jpg", 400, 300, 1);
        // This rewrites the photo's pixels so orientation can be seen: the top half (rows 0 to 150
        // of 300) is red and the bottom half is blue.
        Bitmap shot = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        Canvas canvas = new Canvas(shot);
        canvas.clipRect(0, 0, 400, 150);
        canvas.drawColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        ExifInterface exif = new ExifInterface(photo.getPath());
        // ORIENTATION_ROTATE_90 marks the image as needing a quarter turn clockwise to be shown
        // upright.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 29 through reflection to take the below-API-30 path. The finally
        // block restores it so that later tests in the same runner see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            // After the quarter turn, the 400x300 shot becomes 300x400. The aspect 0.75 therefore
            // matches the upright shape, and the crop keeps the whole picture.
            Intent intent = new Intent(app, SelectImageOneByOne.class).putExtra(VideoEditorActivity.ASPECT_RATIO_KEY, 0.75f)
                    .putExtra(AppConstants.IMAGES_PATH_KEY, new ArrayList<String>());
            SelectImageOneByOne activity = Robolectric.buildActivity(SelectImageOneByOne.class, intent).setup().get();
            // Only turned.jpg is in this test's MediaStore, so one grid cell is expected.
            waitFor(() -> ((RecyclerView) activity.findViewById(R.id.div_gridview)).getChildCount() == 1);
            cell(activity, R.id.div_gridview, 0).performClick();
            waitFor(activity::isFinishing);
            // The turned image is sampled at a quarter of its width and at three quarters, both at
            // a quarter of its height. A quarter turn clockwise sends the red top to the right and
            // the blue bottom to the left.
            Bitmap upright = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getData().getPath());
            // turned: the red top is now the right side, the blue bottom the left
            VideoEditorActivityTest.assertColour(Color.BLUE, upright.getPixel(upright.getWidth() / 4, upright.getHeight() / 4));
            VideoEditorActivityTest.assertColour(Color.RED, upright.getPixel(upright.getWidth() * 3 / 4, upright.getHeight() / 4));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
