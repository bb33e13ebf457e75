/*
 * Tests the crop step between the generator and CropImageActivity. setUp picks a 400 by 300 photo
 * into the generator through GalleryState and a resume. crop() taps crop, builds the crop screen
 * from the intent the generator started, chooses a ratio row and confirms through the title. It
 * then hands the crop screen's result back to the generator with receiveResult. The tests check
 * the cropped file, the updated selection with its ratio, the size of the generated image, and
 * that backing out leaves the photo as it was.
 */
package com.main.coreai;

import static com.main.coreai.AiTestSupport.binding;
import static com.main.coreai.AiTestSupport.photo;
import static com.main.coreai.AiTestSupport.tapRow;
import static com.brisario.musicvideo.photovideomaker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import com.brisario.musicvideo.photovideomaker.TestMediaStore;
import com.brisario.musicvideo.photovideomaker.TestServers;
import com.main.coreai.binding.ActivityAiGeneratorBaseBinding;
import com.main.coreai.cropper.CropImageActivity;
import com.main.coreai.gallery.GalleryState;
import com.main.coreai.gallery.Screen;
import com.main.coreai.picker.ImageItem;
import java.io.File;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<AIGeneratorMainActivity> generator;
    private ActivityAiGeneratorBaseBinding b;

    @Before
    public void openGeneratorWithPhoto() throws Exception {
        TestServers.start();
        TestMediaStore.install();
        GeneratorConfig.getInstance().setRewardAdId(null);
        // Wider than tall, so a 3:4 crop has to trim the width and keep the full height.
        File photo = photo(app, app.getExternalFilesDir("Pictures"), "wide.png", 400, 300, Color.RED, 100);
        generator = Robolectric.buildActivity(AIGeneratorMainActivity.class).setup();
        b = binding(generator.get());
        GalleryState.getInstance().setCurrentScreen(Screen.AI_GENERATOR);
        GalleryState.getInstance().setSelectedImage(new ImageItem(photo.getPath()));
        generator.pause().resume();
    }

    /** Taps crop on the generator, then the ratio row, then the crop title; returns the crop screen. */
    private CropImageActivity crop(int ratioRow) {
        b.imgCrop.performClick();
        Intent cropIntent = shadowOf(generator.get()).getNextStartedActivity();
        assertEquals(CropImageActivity.class.getName(), cropIntent.getComponent().getClassName());
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        tapRow((RecyclerView) crop.findViewById(R.id.rvCropRatio), ratioRow);
        // A tap on the title confirms the crop and finishes the screen.
        crop.findViewById(R.id.tvCropTitle).performClick();
        assertTrue(crop.isFinishing());
        // Robolectric does not route results between activities, so the crop result is delivered
        // by hand; without this call the generator never sees the crop.
        shadowOf(generator.get()).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        return crop;
    }

    @Test
    public void cropToRatioReplacesPhotoAndSizesTheRequest() throws Exception {
        Intent result = shadowOf(crop(1)).getResultIntent(); // 3:4
        assertEquals("file", result.getData().getScheme());
        Bitmap cropped = BitmapFactory.decodeFile(result.getData().getPath());
        // For 3:4 the full height of 300 is kept and the width becomes 300 × 3 / 4 = 225.
        assertEquals(225, cropped.getWidth());
        assertEquals(300, cropped.getHeight());

        ImageItem picked = GalleryState.getInstance().getSelectedImage();
        // The cropped file replaces the original pick, and its 3:4 ratio and cropped flag are
        // recorded with it.
        assertEquals(result.getData().getPath(), picked.getPath());
        assertEquals(3, picked.getRatioWidth());
        assertEquals(4, picked.getRatioHeight());
        assertTrue(picked.isCropped());

        b.edtPrompt.setText("tall");
        b.ctlGenerateAction.performClick();
        waitFor(() -> GalleryState.getInstance().getImageBytes() != null);
        byte[] bytes = GalleryState.getInstance().getImageBytes();
        Bitmap image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The request follows the ratio: the long side is 512 and the short side is 512 × 3 / 4 =
        // 384.
        assertEquals(384, image.getWidth());
        assertEquals(512, image.getHeight());
    }

    @Test
    public void backOnCropScreenKeepsPhoto() {
        String before = GalleryState.getInstance().getSelectedImage().getPath();
        b.imgCrop.performClick();
        Intent cropIntent = shadowOf(generator.get()).getNextStartedActivity();
        CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.imgCropBack).performClick();
        assertTrue(crop.isFinishing());
        // Back yields RESULT_CANCELED with no data, so the generator keeps the original path and
        // starts nothing else.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        shadowOf(generator.get()).receiveResult(cropIntent, Activity.RESULT_CANCELED, null);
        assertEquals(before, GalleryState.getInstance().getSelectedImage().getPath());
        assertNull(shadowOf(generator.get()).getNextStartedActivity());
    }
}
