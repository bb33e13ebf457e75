/*
 * Drives the template photo picker with three photos in a fake MediaStore and a template from the
 * test servers. The shared helpers open it the way the preview screen does, tap grid cells and
 * wait for background crops, then read the extras handed to the editor. The tests cover filling
 * slots in order, refilling or restoring a slot, a manual crop, slots with different shapes, bad
 * template JSON and refused media access. Grid order follows the Recents folder, which sorts
 * newest first, so the helpers address photos by adapter position. The static
 * SelectImageActivity.currentPosition carries the current slot between picks.
 */
package com.brisario.musicvideo.photovideomaker;

import static com.brisario.musicvideo.photovideomaker.PreviewTemplateTest.tap;
import static com.brisario.musicvideo.photovideomaker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brisario.musicvideo.photovideomaker.activity.SelectImageActivity;
import com.brisario.musicvideo.photovideomaker.activity.VideoEditorActivity;
import com.brisario.musicvideo.photovideomaker.model.SelectImageModel;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.yalantis.ucrop.UCropActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelectImageActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private TemplateModel model;
    private final File ae = new File(app.getFilesDir(), "ae");

    @Before
    public void setUp() throws Exception {
        // Template "109" is the one whose id is checked again in the editor intent, and its title
        // is expected to be "balloons".
        model = PreviewTemplateTest.template(TestServers.start(), "109"); // two slots of 72x128
        TestMediaStore.install();
        // The DATE_ADDED values 1, 2 and 3 fix the Recents order: loose.jpg is at grid position 0,
        // tall.jpg at 1 and wide.jpg at 2.
        addImage("Camera", "wide.jpg", 400, 300, 1);
        addImage("Camera", "tall.jpg", 300, 600, 2);
        addImage("", "loose.jpg", 200, 200, 3); // newest
    }

    /** A photo on the device: a JPEG file and its MediaStore row. */
    static File addImage(String folder, String name, int width, int height, long dateAdded) throws Exception {
        // Photos go under the public Pictures folder, with one subfolder per bucket name. The
        // empty bucket name puts a file directly in Pictures.
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // The fill colour comes from dateAdded, and OR-ing in 0xFF000000 keeps alpha fully opaque.
        // This gives photos with different dates different pixels.
        bitmap.eraseColor(0xFF000000 | (int) (dateAdded * 0x304050));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues row = new ContentValues();
        // The DATA path, bucket name and date added are the only columns set on each row.
        row.put(MediaStore.Images.Media.DATA, file.getPath());
        row.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, folder);
        row.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return file;
    }

    /** Width / height of an image file. */
    static float aspect(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only the header is read and no pixels are allocated. For
        // example, tall.jpg at 300x600 gives 0.5.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        return (float) bounds.outWidth / bounds.outHeight;
    }

    /** The picker's crop of a photo: written under filesDir/ae, its name ending in the photo's. */
    private void assertCropOf(String name, String path) {
        // A crop must sit directly in the ae folder, not in a per-template subfolder.
        assertEquals(ae, new File(path).getParentFile());
        assertTrue(path, path.endsWith("_" + name));
    }

    /** The picker as PreviewTemplate opens it after "use". */
    private ActivityController<SelectImageActivity> open(String templateJson) throws Exception {
        // These are the same extras the preview screen sends. The code value is also the subfolder
        // name that the template image paths in imagesPath are built from.
        Intent intent = new Intent(app, SelectImageActivity.class)
                .putExtra("filepath", ae.getPath())
                .putExtra("code", "tpl_birthday_4")
                .putExtra("template", templateJson)
                .putExtra("numbers_of_images", model.getResImageNum())
                .putExtra("title", model.getTitle())
                .putExtra(SelectImageActivity.templateInfoKey, model);
        // setup() runs create, start, resume and the first layout, but the photo scan fills the
        // grid later.
        ActivityController<SelectImageActivity> controller = Robolectric.buildActivity(SelectImageActivity.class, intent).setup();
        // open blocks until the grid has bound one cell for each of the three photos added in
        // setUp.
        waitFor(() -> grid(controller.get()).getChildCount() == 3);
        return controller;
    }

    private static RecyclerView grid(Activity activity) {
        return activity.findViewById(R.id.div_gridview);
    }

    /** The row at `position` of a list, once the screen has drawn its last change. */
    static View cell(Activity activity, int list, int position) {
        // Idling the main looper runs pending layout passes first. Without this,
        // findViewHolderForAdapterPosition returns null for a position not yet laid out, and the
        // chained itemView throws.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps photo `position` of the grid and waits until `slot` holds its cropped copy. */
    private static void pick(Activity activity, int position, int slot) throws InterruptedException {
        cell(activity, R.id.div_gridview, position).performClick();
        // The slot's cropProgress view is hidden once the crop has been written, so a later pick
        // or done never sees a half-filled slot.
        waitFor(() -> !cell(activity, R.id.recycler_view, slot).findViewById(R.id.cropProgress).isShown());
    }

    /** Done: the editor starts with the extras it reads and this screen closes. */
    private Intent done(SelectImageActivity activity) {
        tap(activity.getWindow().getDecorView(), R.id.button_done);
        // getNextStartedActivity consumes the recorded intent, so a second call in the same test
        // would return a later start or null.
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoEditorActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        return editor;
    }

    private static ArrayList<String> paths(Intent editor) {
        ArrayList<String> paths = new ArrayList<>();
        // imagesList holds one SelectImageModel per slot, in slot order. Its paths are the crops,
        // or the template image for a slot that was restored.
        for (SelectImageModel slot : (ArrayList<SelectImageModel>) editor.getSerializableExtra("imagesList")) {
            paths.add(slot.getPath());
        }
        return paths;
    }

    @Test
    public void picksFillTheSlotsInOrderCroppedToEachSlotThenDoneOpensTheEditor() throws Exception {
        SelectImageActivity activity = open(model.getTemplate_Json()).get();
        // folders: Recents (all, newest first), then one per bucket, a blank bucket under the default name
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.div_drawer_listView)).getAdapter().getItemCount());
        assertEquals("Recents", folderName(activity, 0));
        assertEquals("Default", folderName(activity, 1));
        assertEquals("Camera", folderName(activity, 2));

        pick(activity, 2, 0); // wide.jpg, the oldest
        // After slot 0 is filled, the current slot moves on to 1.
        assertEquals(1, SelectImageActivity.currentPosition);
        // Done stays hidden while any slot is still empty.
        assertFalse(activity.findViewById(R.id.button_done).isShown());
        pick(activity, 1, 1); // tall.jpg
        assertTrue(activity.findViewById(R.id.button_done).isShown());

        Intent editor = done(activity);
        assertCropOf("wide.jpg", paths(editor).get(0));
        assertCropOf("tall.jpg", paths(editor).get(1));
        for (String path : paths(editor)) {
            // Both slots are 72x128, so each crop's width over height is 0.5625, whatever the
            // photo's shape: wide.jpg is 4:3 and tall.jpg is 1:2.
            assertEquals(72f / 128, aspect(path), 0.01f);
        }
        // imagesPath lists the template's own image files under ae/code, one per slot, separate
        // from the crops in imagesList.
        assertEquals(Arrays.asList(ae + "/tpl_birthday_4/img_0.png", ae + "/tpl_birthday_4/img_1.png"),
                editor.getStringArrayListExtra("imagesPath"));
        assertEquals(ae.getPath(), editor.getStringExtra("filepath"));
        assertEquals("tpl_birthday_4", editor.getStringExtra("code"));
        assertEquals("balloons", editor.getStringExtra("title"));
        // numbers_of_images arrives as a String, not an int.
        assertEquals("2", editor.getStringExtra("numbers_of_images"));
        assertTrue(editor.getBooleanExtra(VideoEditorActivity.autoPlayKey, false));
        assertEquals("109", ((TemplateModel) editor.getSerializableExtra(VideoEditorActivity.templateInfoKey)).getId());
    }

    private static CharSequence folderName(Activity activity, int position) {
        return ((TextView) cell(activity, R.id.div_drawer_listView, position).findViewById(R.id.folderName)).getText();
    }

    @Test
    public void aSlotCanBeChosenAgainOrRestoredToTheTemplateImage() throws Exception {
        SelectImageActivity activity = open(model.getTemplate_Json()).get();
        pick(activity, 2, 0);
        pick(activity, 1, 1);

        // Tapping a filled slot makes it the current slot again, so the next pick replaces its
        // photo.
        cell(activity, R.id.recycler_view, 0).performClick();
        assertEquals(0, SelectImageActivity.currentPosition);
        // The add_icon on a filled slot puts back the template image for that slot instead of a
        // crop.
        tap(cell(activity, R.id.recycler_view, 1), R.id.add_icon);
        pick(activity, 0, 0); // loose.jpg

        ArrayList<String> paths = paths(done(activity));
        assertCropOf("loose.jpg", paths.get(0));
        assertEquals(ae + "/tpl_birthday_4/img_1.png", paths.get(1));
    }

    @Test
    public void aCroppedPhotoFillsTheCurrentSlotAtTheSlotsAspect() throws Exception {
        SelectImageActivity activity = open(model.getTemplate_Json()).get();
        // The crop button on tall.jpg opens the cropper first instead of filling a slot directly.
        tap(cell(activity, R.id.div_gridview, 1), R.id.item_btn_crop); // tall.jpg
        Intent crop = shadowOf(activity).getNextStartedActivity();
        // The cropper is run with its default settings, and its result is fed back as if the user
        // confirmed at once.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        // The manual crop went into slot 0, the current slot at open, so slot 1 is selected before
        // picking wide.jpg.
        cell(activity, R.id.recycler_view, 1).performClick();
        pick(activity, 2, 1);
        ArrayList<String> paths = paths(done(activity));
        // A cropper result is kept in the cache directory, not under ae, though its name still
        // ends with the photo's name.
        assertTrue(paths.get(0), paths.get(0).startsWith(app.getCacheDir().getPath()) && paths.get(0).endsWith("_tall.jpg"));
        // The cropper is held to the slot's aspect: 9/16 equals 72/128, or 0.5625.
        assertEquals(9f / 16, aspect(paths.get(0)), 0.01f);
        assertCropOf("wide.jpg", paths.get(1));
    }

    @Test
    public void onePhotoInSlotsOfTwoShapesGivesEachSlotItsOwnCrop() throws Exception {
        // Slot 0 is 72x128 and slot 1 is 128x128, so one photo needs two different crops.
        SelectImageActivity activity = open("{\"elements\": [{\"size\": [72, 128], \"image\": \"img_0.png\"},"
                + " {\"size\": [128, 128], \"image\": \"img_1.png\"}]}").get();
        pick(activity, 2, 0); // wide.jpg
        pick(activity, 2, 1); // wide.jpg again
        ArrayList<String> paths = paths(done(activity));
        // The same wide.jpg gives 0.5625 for the tall slot and 1 for the square one, so a cached
        // crop of the first slot is not reused for the second.
        assertEquals(72f / 128, aspect(paths.get(0)), 0.01f);
        assertEquals(1f, aspect(paths.get(1)), 0.01f);
    }

    @Test
    public void aTemplateJsonThatDoesNotParseShowsTheErrorAndRemovesTheTemplateFolder() throws Exception {
        // A leftover template folder with a data.json file shows that the bad JSON removes the
        // whole folder when the screen opens.
        File folder = new File(ae, "tpl_birthday_4");
        folder.mkdirs();
        new File(folder, "data.json").createNewFile();
        SelectImageActivity activity = open("elements: none").get();
        assertFalse(folder.exists());

        // Picking a photo with an unparsed template shows the parsing error toast. No crop of
        // loose.jpg, the photo at position 0, is written into ae.
        cell(activity, R.id.div_gridview, 0).performClick();
        assertEquals(app.getString(R.string.parsing_error), ShadowToast.getTextOfLatestToast());
        assertTrue(Arrays.stream(ae.list()).noneMatch(name -> name.endsWith("loose.jpg")));
    }

    @Test
    public void withoutAccessToThePhotosTheScanEndsOnTheEmptyView() throws Exception {
        // With media access refused, the scan must still end and clear its progress, instead of
        // spinning forever.
        TestMediaStore.refuse();
        // Only the template extras are given. The filepath and code extras are absent here.
        Intent intent = new Intent(app, SelectImageActivity.class).putExtra("template", model.getTemplate_Json())
                .putExtra(SelectImageActivity.templateInfoKey, model);
        SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.empty_view).isShown());
        assertFalse(activity.findViewById(R.id.progress_select).isShown());
    }
}
