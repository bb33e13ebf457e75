/*
 * Runs the AI generator screens under Robolectric with native graphics, so bitmaps are real
 * pixels. setUp points the app at local test servers, installs a test MediaStore and clears the
 * reward ad id. GalleryState connects the screens: selection writes the picked image and the
 * generator reads it on resume, while generation writes image bytes and the chosen style that the
 * result screen reads. Style loading, generation, saving and sharing finish off the main thread,
 * so tests poll observable state with waitFor instead of asserting right after a click.
 */
package com.main.coreai;

import static com.main.coreai.AiTestSupport.binding;
import static com.main.coreai.AiTestSupport.photo;
import static com.main.coreai.AiTestSupport.tapRow;
import static com.brisario.musicvideo.photovideomaker.TestSupport.tapInWindow;
import static com.brisario.musicvideo.photovideomaker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import com.brisario.musicvideo.photovideomaker.AppPrefs;
import com.brisario.musicvideo.photovideomaker.TestMediaStore;
import com.brisario.musicvideo.photovideomaker.TestServers;
import com.brisario.musicvideo.photovideomaker.activity.MainActivity;
import com.main.coreai.auth.AuthToken;
import com.main.coreai.binding.ActivityAiGeneratorBaseBinding;
import com.main.coreai.binding.ActivityAiResultBaseBinding;
import com.main.coreai.binding.AiSelectionBaseBinding;
import com.main.coreai.gallery.GalleryState;
import com.main.coreai.gallery.Screen;
import com.main.coreai.picker.ImageItem;
import com.main.coreai.server.AiServerReplacement;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import okhttp3.OkHttpClient;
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
public class AIGeneratorTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The address returned by the local servers is saved as the app's server location, so
        // style and generation calls reach them.
        AppPrefs.setLocationServer(app, TestServers.start());
        TestMediaStore.install();
        GeneratorConfig.getInstance().setRewardAdId(null);
    }

    /**
     * setup runs create, start and resume, so views and bindings exist when the controller
     * returns.
     */
    private ActivityController<AIGeneratorMainActivity> openGenerator() {
        return Robolectric.buildActivity(AIGeneratorMainActivity.class).setup();
    }

    /** A photo picked for the generator, as the selection screen hands it over, shown on return. */
    private void pick(ActivityController<AIGeneratorMainActivity> generator, File photo) {
        // Sets state as the selection screen leaves it on confirm, then resumes the generator so
        // it reads that state.
        GalleryState.getInstance().setCurrentScreen(Screen.AI_GENERATOR);
        GalleryState.getInstance().setSelectedImage(new ImageItem(photo.getPath()));
        generator.pause().resume();
    }

    @Test
    public void homeConfiguresAndOpensGenerator() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicks a home view by its raw resource id, then idles so any work posted by the click
        // runs before the started intent is read.
        home.findViewById(2131362431).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AIGeneratorMainActivity.class.getName(), next.getComponent().getClassName());

        // Builds the generator from the very intent the home started, so whatever the home put in
        // it configures the screen under test.
        ActivityAiGeneratorBaseBinding b = binding(Robolectric.buildActivity(AIGeneratorMainActivity.class, next).setup().get());
        assertEquals("AI GENERATOR", b.tvTitle.getText().toString());
        // the home's setSubtitleColor(white) colours the generate label; the module's default is color_secondary
        assertEquals(Color.WHITE, b.tvGenerate.getCurrentTextColor());
        assertEquals(2131231302, GeneratorConfig.getInstance().getLogoRes());
    }

    @Test
    public void photoPickedInSelectionShowsInGeneratorAndClears() throws Exception {
        // Holiday gets two photos added at seconds 100 and 200, and Cats one at 50. The selection
        // screen should therefore list two albums and open on Holiday.
        File dir = app.getExternalFilesDir("Pictures");
        photo(app, new File(dir, "Holiday"), "old.png", 30, 20, Color.RED, 100);
        photo(app, new File(dir, "Holiday"), "new.png", 30, 20, Color.BLUE, 200);
        File cat = photo(app, new File(dir, "Cats"), "cat.png", 30, 20, Color.GREEN, 50);
        ActivityController<AIGeneratorMainActivity> generator = openGenerator();
        ActivityAiGeneratorBaseBinding b = binding(generator.get());

        b.btnPickImage.performClick();
        Intent next = shadowOf(generator.get()).getNextStartedActivity();
        assertEquals(AIGeneratorSelectionActivity.class.getName(), next.getComponent().getClassName());
        AIGeneratorSelectionActivity selection = Robolectric.buildActivity(AIGeneratorSelectionActivity.class, next).setup().get();
        AiSelectionBaseBinding s = binding(selection);
        assertEquals(2, s.itemList.getAdapter().getItemCount());
        assertEquals("Holiday", s.titleText.getText().toString());
        assertEquals(2, s.gridList.getAdapter().getItemCount());
        // The left panel shows the album list, from which row 1 switches the grid to Cats.
        s.leftPanel.performClick();
        assertEquals(View.VISIBLE, s.itemList.getVisibility());
        tapRow(s.itemList, 1);
        assertEquals("Cats", s.titleText.getText().toString());
        assertEquals(1, s.gridList.getAdapter().getItemCount());
        tapRow(s.gridList, 0);
        // Confirming after a pick finishes the selection screen; the generator sees the pick only
        // after the pause and resume that follow.
        s.rightPanel.performClick();
        assertTrue(selection.isFinishing());

        generator.pause().resume();
        assertEquals(View.VISIBLE, b.viewPreview.getVisibility());
        assertEquals(View.GONE, b.btnPickImage.getVisibility());
        assertEquals(cat.getPath(), GalleryState.getInstance().getSelectedImage().getPath());

        // Clearing hides the preview and empties the shared selection too, not just the view.
        b.imgClear.performClick();
        assertEquals(View.GONE, b.viewPreview.getVisibility());
        assertNull(GalleryState.getInstance().getSelectedImage());
    }

    @Test
    public void confirmWithoutNewPickKeepsExistingPhoto() throws Exception {
        File kept = photo(app, app.getExternalFilesDir("Pictures"), "kept.png", 30, 20, Color.RED, 100);
        ActivityController<AIGeneratorMainActivity> generator = openGenerator();
        pick(generator, kept);
        // Opened with no intent and nothing picked on this screen, while GalleryState still holds
        // the earlier photo.
        AIGeneratorSelectionActivity selection = Robolectric.buildActivity(AIGeneratorSelectionActivity.class).setup().get();
        ((AiSelectionBaseBinding) binding(selection)).rightPanel.performClick();
        assertFalse(selection.isFinishing()); // confirm stays disabled until a photo is picked here
        // The earlier pick survives the confirm that did nothing.
        generator.pause().resume();
        assertEquals(kept.getPath(), GalleryState.getInstance().getSelectedImage().getPath());
        assertEquals(View.VISIBLE, ((ActivityAiGeneratorBaseBinding) binding(generator.get())).viewPreview.getVisibility());
    }

    @Test
    public void stylesLoadFromServerWithNoneFirst() throws Exception {
        ActivityAiGeneratorBaseBinding b = binding(openGenerator().get());
        // The list reaches five rows once the server's styles load; position 0 is the None entry
        // the screen puts first.
        waitFor(() -> b.rvStyles.getAdapter().getItemCount() == 5);
        tapRow(b.rvStyles, 2);
        // Lays the list out again after the tap so its view holders reflect the new selection.
        b.rvStyles.measure(1080, 1920);
        b.rvStyles.layout(0, 0, 1080, 1920);
        View none = b.rvStyles.findViewHolderForAdapterPosition(0).itemView;
        View sepia = b.rvStyles.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("None", ((TextView) none.findViewById(R.id.tvStyleName)).getText().toString());
        assertEquals("Sepia", ((TextView) sepia.findViewById(R.id.tvStyleName)).getText().toString());
        assertEquals(View.GONE, none.findViewById(R.id.viewSelected).getVisibility());
        // Only the tapped row shows the selected mark; None, at position 0, is unmarked.
        assertEquals(View.VISIBLE, sepia.findViewById(R.id.viewSelected).getVisibility());
    }

    @Test
    public void requestLogShowsNoAuthorizationToken() throws Exception {
        // Thread-safe list, because requests are logged from network threads while the test thread
        // reads.
        List<String> logged = new CopyOnWriteArrayList<>();
        Handler handler = new Handler() {
            @Override public void publish(LogRecord record) {
                logged.add(record.getMessage());
            }
            @Override public void flush() {
            }
            @Override public void close() {
            }
        };
        // Captures everything logged under OkHttpClient's logger name while the generator loads
        // its styles.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(handler);
        AuthToken.Companion.getInstance().setAuthorizationHeader("Bearer token-123");
        try {
            ActivityAiGeneratorBaseBinding b = binding(openGenerator().get());
            waitFor(() -> b.rvStyles.getAdapter().getItemCount() == 5);
            // The Authorization header line is logged with a replacement value, and no logged line
            // carries the token.
            assertTrue(logged.contains("Authorization: \u2588\u2588"));
            assertFalse(logged.stream().anyMatch(line -> line.contains("token-123")));
        } finally {
            // Removes the handler and empties the header even on failure, so later tests neither
            // capture logs nor send the token.
            Logger.getLogger(OkHttpClient.class.getName()).removeHandler(handler);
            AuthToken.Companion.getInstance().setAuthorizationHeader("");
        }
    }

    @Test
    public void generateSendsPhotoPromptAndStyleAndOpensResult() throws Exception {
        File photo = photo(app, app.getExternalFilesDir("Pictures"), "red.png", 40, 40, Color.RED, 100);
        ActivityController<AIGeneratorMainActivity> generator = openGenerator();
        ActivityAiGeneratorBaseBinding b = binding(generator.get());
        pick(generator, photo);
        waitFor(() -> b.rvStyles.getAdapter().getItemCount() == 5);
        tapRow(b.rvStyles, 4); // Invert
        // With a photo and a style but an empty prompt, generate stays disabled.
        assertFalse(b.ctlGenerateAction.isEnabled());
        // 600 characters are cut to the 500-character limit, so the counter reads 500/500. The
        // next text, "a red square", has 12 characters, so it reads 12/500.
        b.edtPrompt.setText("x".repeat(600));
        assertEquals("500/500", b.tvPromptCount.getText().toString());
        b.edtPrompt.setText("a red square");
        assertEquals("12/500", b.tvPromptCount.getText().toString());

        b.ctlGenerateAction.performClick();
        // The loading view stays up while the request is in flight and is gone once the result
        // screen starts.
        assertEquals(View.VISIBLE, b.lnLoading.getVisibility());
        waitFor(() -> shadowOf(generator.get()).peekNextStartedActivity() != null);
        assertEquals(AIGeneratorResultActivity.class.getName(),
                shadowOf(generator.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, b.lnLoading.getVisibility());
        byte[] bytes = GalleryState.getInstance().getImageBytes();
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // The result is 512 by 512 although the picked photo was 40 by 40.
        assertEquals(512, result.getWidth());
        assertEquals(512, result.getHeight());
        assertEquals(Color.CYAN, result.getPixel(100, 100)); // the red photo inverted by the style
        // The chosen style is kept in GalleryState for the result screen.
        assertEquals("Invert", GalleryState.getInstance().getSelectedModel().getName());
    }

    @Test
    public void stopDropsRunningGeneration() throws Exception {
        ActivityController<AIGeneratorMainActivity> generator = openGenerator();
        ActivityAiGeneratorBaseBinding b = binding(generator.get());
        b.edtPrompt.setText("sky");
        b.ctlGenerateAction.performClick();
        // Stopped right after the click, so the request is still running.
        b.btnStop.performClick();
        assertEquals(View.GONE, b.lnLoading.getVisibility());
        // The sleep leaves the server time to answer and the idle runs anything posted back; no
        // result screen means the late reply was dropped.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(generator.get()).getNextStartedActivity());
    }

    @Test
    public void generateFailsWithStoppedServerOrNoNetworkAndStays() throws Exception {
        // Port 0 takes a free port, and stopping the server leaves a URL where nothing listens, so
        // the generate request fails to connect.
        AiServerReplacement stopped = AiServerReplacement.start(0);
        stopped.stop();
        // Saved so the finally block can put back the URL that other tests use.
        String url = System.getProperty("coreai.generate.url");
        System.setProperty("coreai.generate.url", stopped.baseUrl() + "api/image-ai");
        try {
            AIGeneratorMainActivity generator = openGenerator().get();
            ActivityAiGeneratorBaseBinding b = binding(generator);
            b.edtPrompt.setText("sky");
            b.ctlGenerateAction.performClick();
            waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Generation failed"));
            assertEquals(View.GONE, b.lnLoading.getVisibility());
            assertFalse(generator.isFinishing());
            assertNull(shadowOf(generator).getNextStartedActivity());

            ShadowToast.reset();
            Thread.sleep(1100); // past the button's 1 s click throttle
            // With no active network, generate shows the feature_unavailable toast after one
            // looper idle, and the loading view stays hidden.
            shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
            b.ctlGenerateAction.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(app.getString(R.string.feature_unavailable), ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, b.lnLoading.getVisibility());
        } finally {
            System.setProperty("coreai.generate.url", url);
        }
    }

    private AIGeneratorResultActivity openResult() {
        // A 64 by 48 magenta PNG is put in GalleryState before the result screen is built, so the
        // screen has an image to show and save.
        Bitmap image = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.MAGENTA);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        GalleryState.getInstance().setImageBytes(png.toByteArray());
        return Robolectric.buildActivity(AIGeneratorResultActivity.class).setup().get();
    }

    @Test
    public void resultSavesPngToPicturesAi() throws Exception {
        AIGeneratorResultActivity result = openResult();
        tapInWindow(((ActivityAiResultBaseBinding) binding(result)).txtSelesai);
        assertNull(ShadowToast.getTextOfLatestToast()); // shown once the image is written
        waitFor(() -> app.getString(R.string.save_image_success).equals(ShadowToast.getTextOfLatestToast()));
        String[] saved = new String[1];
        waitFor(() -> {
            // Only rows with is_pending 0 under Pictures/AI count, so a match means the write has
            // finished, not just started.
            try (Cursor c = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_data"},
                    "relative_path = ? AND is_pending = 0", new String[]{"Pictures/AI"}, null)) {
                // The assignment inside the condition keeps the file path for decoding after the
                // wait ends.
                return c.moveToFirst() && (saved[0] = c.getString(0)) != null;
            }
        });
        Bitmap png = BitmapFactory.decodeFile(saved[0]);
        assertEquals(64, png.getWidth());
        // The saved file keeps the source width of 64 and its magenta pixels.
        assertEquals(Color.MAGENTA, png.getPixel(3, 3));
    }

    @Test
    public void resultSharesThroughChooserAndNamesMissingApp() throws Exception {
        AIGeneratorResultActivity result = openResult();
        ActivityAiResultBaseBinding b = binding(result);
        b.btnShareMore.performClick();
        waitFor(() -> shadowOf(result).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a SEND intent whose stream URI has to open through the content
        // resolver and decode as a bitmap.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri shared = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertNotNull(BitmapFactory.decodeStream(app.getContentResolver().openInputStream(shared)));

        // The second share button names an app absent from the test environment: it is expected to
        // toast app_not_installed and start nothing.
        b.btnShareInstagram.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().equals(app.getString(R.string.app_not_installed)));
        assertNull(shadowOf(result).getNextStartedActivity());
    }

    @Test
    public void createMoreReopensEmptyGenerator() {
        // The generator is opened first so it is in the stack when the result screen's create-more
        // action runs.
        ActivityController<AIGeneratorMainActivity> generator = openGenerator();
        AIGeneratorResultActivity result = openResult();
        GalleryState.getInstance().setSelectedImage(new ImageItem("/x.png"));
        tapInWindow(((ActivityAiResultBaseBinding) binding(result)).ctlCreateMoreAction);
        assertTrue(generator.get().isFinishing());
        assertTrue(result.isFinishing());
        // Create more ends both screens, clears the selection set just before, and starts a new,
        // empty generator.
        assertNull(GalleryState.getInstance().getSelectedImage());
        assertEquals(AIGeneratorMainActivity.class.getName(),
                shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }
}
