/*
 * Tests the video editor as the photo picker opens it. serverTemplate fetches template 101 from
 * the local server; editorIntent copies that template's files into filesDir/ae and builds the
 * picker's extras with one generated photo per slot; the tests then draw Lottie preview frames to
 * check that each slot shows its photo. Each photo has four coloured quarters, so a flip, a
 * rotation or a wrong crop fails as well, and colours are compared with a tolerance because JPEG
 * shifts them. The second test covers tapping a thumbnail, the request sent to the single-photo
 * picker, and the result it returns. Native graphics mode makes bitmaps and canvases draw real
 * pixels.
 */
package com.brisario.musicvideo.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.brisario.musicvideo.photovideomaker.activity.SelectImageOneByOne;
import com.brisario.musicvideo.photovideomaker.activity.VideoEditorActivity;
import com.brisario.musicvideo.photovideomaker.model.SelectImageModel;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.brisario.musicvideo.photovideomaker.network.RetrofitClient;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.function.IntBinaryOperator;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The editor as the photo picker's Done opens it: a server template unzipped under filesDir/ae and one
 * picked photo per slot.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoEditorActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Template 101 (tpl_birthday_1: two slots, img_0.png on frames 0-24, img_1.png on 25-49) from detailTemplate.php. */
    static TemplateModel serverTemplate(Application app) throws Exception {
        String base = TestServers.start();
        // The app gets the same base URL, so anything the editor itself fetches reaches the same
        // server.
        AppPrefs.setLocationServer(app, base);
        JsonObject body = new JsonObject();
        body.addProperty("id", 101);
        // execute() runs the call on the test thread, and getMsg() of the reply body carries the
        // TemplateModel.
        return RetrofitClient.createService(base).getDetailTemplate(body).execute().body().getMsg();
    }

    /**
     * The template folder as PreviewTemplate unzips it (from the server data) and the extras SelectImageActivity's
     * Done puts, each slot filled with a photo of its colour written where the picker writes its crops.
     */
    static Intent editorIntent(Application app, TemplateModel template, boolean autoPlay, int... colours) throws Exception {
        File ae = new File(app.getFilesDir(), "ae");
        File folder = new File(ae, template.getCode());
        folder.mkdirs();
        // The template's files come from stubs/templates-data/zips/<code>; if that folder does not
        // exist, listFiles returns null and the loop throws.
        for (File file : new File("stubs/templates-data/zips", template.getCode()).listFiles()) {
            Files.copy(file.toPath(), new File(folder, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // Slots come from the template JSON's elements array, where each entry gives a size
        // [width, height] and the name of the template image it replaces.
        JSONArray elements = new JSONObject(template.getTemplate_Json()).getJSONArray("elements");
        ArrayList<SelectImageModel> images = new ArrayList<>();
        ArrayList<String> imagePaths = new ArrayList<>();
        for (int i = 0; i < elements.length(); i++) {
            JSONArray size = elements.getJSONObject(i).getJSONArray("size");
            SelectImageModel image = new SelectImageModel();
            image.setWidth(size.getInt(0));
            image.setHeight(size.getInt(1));
            // colours[i] is read for every element, so a caller must pass at least one colour per
            // slot, e.g. RED and BLUE for the two slots of template 101.
            image.setPath(photo(new File(ae, "photo_" + i + ".jpg"), colours[i]).getPath());
            images.add(image);
            // imagePaths lists the template's own slot images (img_0.png and img_1.png for
            // template 101) in slot order.
            imagePaths.add(ae + "/" + template.getCode() + "/" + elements.getJSONObject(i).getString("image"));
        }
        return new Intent(app, VideoEditorActivity.class)
                .putExtra("imagesList", images)
                .putExtra("imagesPath", imagePaths)
                .putExtra("filepath", ae.getPath())
                .putExtra("code", template.getCode())
                .putExtra("numbers_of_images", template.getResImageNum())
                .putExtra("title", template.getTitle())
                .putExtra(VideoEditorActivity.autoPlayKey, autoPlay)
                .putExtra(VideoEditorActivity.templateInfoKey, template);
    }

    /** A photo three times the 72x128 slot, in quarters: the colour and white over black and yellow. */
    static File photo(File file, int colour) throws Exception {
        // 216x384 keeps the slot's 72x128 aspect ratio, so the quarter borders at x = 108 and y =
        // 192 are the midpoints of both the photo and the slot.
        Bitmap bitmap = Bitmap.createBitmap(216, 384, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // White top right, black bottom left and yellow bottom right; the top left keeps the erase
        // colour.
        canvas.drawRect(108, 0, 216, 192, paint);
        paint.setColor(Color.BLACK);
        canvas.drawRect(0, 192, 108, 384, paint);
        paint.setColor(Color.YELLOW);
        canvas.drawRect(108, 192, 216, 384, paint);
        try (OutputStream out = new FileOutputStream(file)) {
            // Even at quality 100 JPEG is lossy, which is why assertColour allows a tolerance.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** The preview's frame at the given progress. */
    private static Bitmap previewFrame(LottieAnimationView preview, float progress) {
        preview.setProgress(progress);
        // The frame is drawn at the slot size, so a slot that fills the frame puts the photo's
        // quarters at the frame's quarters.
        Bitmap frame = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
        LottieDrawable drawable = (LottieDrawable) preview.getDrawable();
        drawable.setBounds(0, 0, 72, 128);
        drawable.draw(new Canvas(frame));
        return frame;
    }

    /** Each quarter of a photo() of the colour where it belongs in a width x height frame the slot fills. */
    static void assertPhoto(int colour, int width, int height, IntBinaryOperator pixel) {
        // Samples sit at 2/5 and 3/5 of each axis, either side of the centre, so each lands inside
        // one quarter even if the photo is shifted slightly; for 72x128 this gives (28,51),
        // (43,51), (28,76) and (43,76).
        assertColour(colour, pixel.applyAsInt(width * 2 / 5, height * 2 / 5));
        assertColour(Color.WHITE, pixel.applyAsInt(width * 3 / 5, height * 2 / 5));
        assertColour(Color.BLACK, pixel.applyAsInt(width * 2 / 5, height * 3 / 5));
        assertColour(Color.YELLOW, pixel.applyAsInt(width * 3 / 5, height * 3 / 5));
    }

    private static void assertPhoto(int colour, Bitmap frame) {
        // frame::getPixel serves as the (x, y) to colour lookup.
        assertPhoto(colour, frame.getWidth(), frame.getHeight(), frame::getPixel);
    }

    /** The colour as a JPEG gives it back: within a few steps per channel. */
    static void assertColour(int expected, int actual) {
        // Each channel must be within 15; the actual colour in hex is the failure message.
        assertTrue(Integer.toHexString(actual), Math.abs(Color.red(expected) - Color.red(actual)) < 16
                && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    @Test
    public void opensWithThePickedPhotosInPlaceOfTheTemplateImages() throws Exception {
        TemplateModel template = serverTemplate(app);
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class,
                editorIntent(app, template, true, Color.RED, Color.BLUE)).setup().get();
        LottieAnimationView preview = editor.findViewById(R.id.editor_preview);

        // A non-null composition shows that the template's animation loaded from the copied
        // folder.
        assertNotNull(preview.getComposition());
        // played on its own (Robolectric runs a repeating animation once, to its end)
        assertTrue(preview.getProgress() > 0);
        // For a 0-49 frame template, progress 0.2 lands near frame 10 in slot 0's range and 0.7
        // near frame 34 or 35 in slot 1's range.
        assertPhoto(Color.RED, previewFrame(preview, 0.2f));
        assertPhoto(Color.BLUE, previewFrame(preview, 0.7f));

        VideoEditorActivity still = Robolectric.buildActivity(VideoEditorActivity.class,
                editorIntent(app, template, false, Color.RED, Color.BLUE)).setup().get();
        // With autoPlay false, the same template stays at progress 0.
        assertEquals(0f, ((LottieAnimationView) still.findViewById(R.id.editor_preview)).getProgress(), 0f);
    }

    @Test
    public void aReplacedPhotoReachesItsSlot() throws Exception {
        VideoEditorActivity editor = Robolectric.buildActivity(VideoEditorActivity.class,
                editorIntent(app, serverTemplate(app), true, Color.RED, Color.BLUE)).setup().get();
        // Idling lets the thumbnail list bind, so that position 1, the second slot, has a view
        // holder to click.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView thumbs = editor.findViewById(R.id.editor_thumbs);
        thumbs.findViewHolderForAdapterPosition(1).itemView.performClick();

        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SelectImageOneByOne.class.getName(), pick.intent.getComponent().getClassName());
        // The aspect ratio sent to the picker is the slot's width over height, 72 / 128 = 0.5625.
        assertEquals(72f / 128f, pick.intent.getFloatExtra(VideoEditorActivity.ASPECT_RATIO_KEY, 0), 1e-6);
        // Both slot image paths go along, not just the one being replaced.
        assertEquals(2, pick.intent.getStringArrayListExtra(AppConstants.IMAGES_PATH_KEY).size());

        // SelectImageOneByOne answers with the cropped copy it wrote under filesDir/ae, as a file:// uri.
        File green = photo(new File(app.getFilesDir(), "ae/photo_green.jpg"), Color.GREEN);
        // receiveResult hands the result to the editor as the answer to the recorded request.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(green)));

        LottieAnimationView preview = editor.findViewById(R.id.editor_preview);
        // Only slot 1 changes, so slot 0 must still show the red photo.
        assertPhoto(Color.RED, previewFrame(preview, 0.2f));
        assertPhoto(Color.GREEN, previewFrame(preview, 0.7f));
    }
}
