/*
 * Tests for PreviewTemplate against a local template server whose base URL is written to AppPrefs
 * before each test. template() asks the server's detail endpoint for a TemplateModel, so the
 * expected values come from the served data. open() lets PreviewTemplate.start record its intent
 * on a plain activity and builds the real screen from that intent. The tests cover looped playback
 * and view counting per page, saving and sharing the preview video, downloading and unzipping a
 * template before the photo picker opens, and two kinds of broken zip. served() re-reads the
 * server's counters to see what the app reported.
 */
package com.brisario.musicvideo.photovideomaker;

import static com.brisario.musicvideo.photovideomaker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import androidx.viewpager2.widget.ViewPager2;
import com.brisario.musicvideo.photovideomaker.activity.PreviewTemplate;
import com.brisario.musicvideo.photovideomaker.activity.SelectImageActivity;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.brisario.musicvideo.photovideomaker.network.RetrofitClient;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreviewTemplateTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The test server's base URL, also used to build a zip link the server does not have.
     */
    private String base;

    @Before
    public void setUp() throws Exception {
        // The URL goes into the preferences before any activity is built, so every request the
        // screen makes reaches this server.
        base = TestServers.start();
        AppPrefs.setLocationServer(app, base);
        // FileProvider keeps the roots it read first, so it is made to read them again before the
        // share test resolves a content URI.
        TestSupport.resetFileProviderRoots();
    }

    /** A template as the template server describes it (detailTemplate.php). */
    static TemplateModel template(String base, String id) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("id", id);
        // execute() runs the call synchronously on the test thread; getMsg() carries the model
        // inside the response body.
        return RetrofitClient.createService(base).getDetailTemplate(body).execute().body().getMsg();
    }

    private PreviewTemplate open(TemplateModel model, boolean all) {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        // The recorded intent is used unchanged to build the activity, so the screen gets exactly
        // the extras start puts in.
        PreviewTemplate.start(home, model, false, all);
        return Robolectric.buildActivity(PreviewTemplate.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static View page(PreviewTemplate activity, int position) {
        // Each page view is tagged with its adapter position, and the lookup returns null until
        // that page exists, which is why the tests wait for a non-null page.
        return ((ViewPager2) activity.findViewById(R.id.viewPager)).findViewWithTag(position);
    }

    /** A user's tap: the view must be on screen. */
    static void tap(View parent, int id) {
        // Idling first runs pending layout and posted work; isShown is true only when the view and
        // all its ancestors are visible and attached.
        shadowOf(Looper.getMainLooper()).idle();
        View view = parent.findViewById(id);
        assertTrue(view.isShown());
        view.performClick();
    }

    private static Player player(PreviewTemplate activity, int position) {
        return ((StyledPlayerView) page(activity, position).findViewById(R.id.videoView)).getPlayer();
    }

    @Test
    public void previewPlaysEachPageLoopedCountsViewsLoadsTheNextPageAndCloses() throws Exception {
        TemplateModel first = template(base, "112");
        PreviewTemplate activity = open(first, true);
        ViewPager2 pager = activity.findViewById(R.id.viewPager);
        // all templates: the 10 after 112 (its category alone would give 5 pages)
        waitFor(() -> pager.getAdapter().getItemCount() == 11);
        // The player is attached to the page after the page itself appears, so both are waited
        // for.
        waitFor(() -> page(activity, 0) != null && player(activity, 0) != null);
        Player player = player(activity, 0);
        assertEquals(Uri.parse(first.getVideo_link()), player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        assertTrue(player.getPlayWhenReady());
        // The served views count must grow by exactly one from the value read before the screen
        // opened.
        waitFor(() -> served("112").getViews() == first.getViews() + 1);

        TemplateModel second = template(base, "111");
        // a swipe up
        pager.beginFakeDrag();
        // Dragging by minus 60% of the height, more than half a page toward the next item, lets
        // the pager settle on position 1.
        pager.fakeDragBy(-pager.getHeight() * 0.6f);
        pager.endFakeDrag();
        waitFor(() -> page(activity, 1) != null && player(activity, 1) != null);
        assertEquals(Uri.parse(second.getVideo_link()), player(activity, 1).getCurrentMediaItem().localConfiguration.uri);
        waitFor(() -> served("111").getViews() == second.getViews() + 1);
        assertEquals(first.getViews() + 1, served("112").getViews()); // once per page

        // The back button on the second page closes the whole screen.
        tap(page(activity, 1), R.id.back);
        assertTrue(activity.isFinishing());
    }

    /**
     * Wraps the IOException because the lambdas passed to waitFor cannot throw checked exceptions.
     */
    private TemplateModel served(String id) {
        try {
            return template(base, id);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void pageActionsSaveThePreviewOrHandItToAShareChooser() throws Exception {
        TemplateModel model = template(base, "110");
        PreviewTemplate activity = open(model, false);
        waitFor(() -> page(activity, 0) != null);

        tap(page(activity, 0), R.id.layout_duration);
        // The expected copy lies under the public Movies folder, in a folder named after the app
        // and under the template's file name.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
                app.getString(R.string.app_name) + "/tpl_travel_3.mp4");
        waitFor(() -> app.getString(R.string.toast_video_saved).equals(ShadowToast.getTextOfLatestToast()));
        // A byte length equal to the stub file shows that the whole preview video was copied.
        assertEquals(new File("stubs/templates-data/files/tpl_travel_3.mp4").length(), saved.length());

        tap(page(activity, 0), R.id.layout_progress);
        // peek leaves the intent queued, so the next line can still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.brisario.musicvideo.photovideomaker.provider", stream.getAuthority());
        // Reading one byte shows that the content URI resolves to a readable file.
        assertTrue(app.getContentResolver().openInputStream(stream).read() >= 0);
    }

    @Test
    public void useDownloadsAndUnzipsTheTemplateThenOpensThePhotoPicker() throws Exception {
        TemplateModel model = template(base, "109");
        PreviewTemplate activity = open(model, false);
        waitFor(() -> page(activity, 0) != null);

        tap(page(activity, 0), R.id.layout_template);
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent picker = shadowOf(activity).getNextStartedActivity();
        // The template is unzipped under files/ae; the picker gets that folder, the template code
        // and JSON, the image count as the string "2", the title and the model itself.
        File ae = new File(app.getFilesDir(), "ae");
        assertEquals(SelectImageActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(ae.getPath(), picker.getStringExtra("filepath"));
        assertEquals("tpl_birthday_4", picker.getStringExtra("code"));
        assertEquals(model.getTemplate_Json(), picker.getStringExtra("template"));
        assertEquals("2", picker.getStringExtra("numbers_of_images"));
        assertEquals("balloons", picker.getStringExtra("title"));
        assertEquals("109", ((TemplateModel) picker.getSerializableExtra(SelectImageActivity.templateInfoKey)).getId());
        assertTrue(new File(ae, "tpl_birthday_4/data.json").isFile());
        assertTrue(new File(ae, "tpl_birthday_4/img_1.png").isFile());
        assertFalse(new File(ae, "tpl_birthday_4.zip/tpl_birthday_4.zip").exists());
        // A non-empty watermark image is written next to the unzipped template.
        assertTrue(new File(app.getFilesDir(), ".watermark/watermark.png").length() > 0);
        // Using the template increases the served created counter by one.
        waitFor(() -> served("109").getCreated() == model.getCreated() + 1);

        // unzipped once: the next use opens the picker at once
        tap(page(activity, 0), R.id.layout_template);
        // A single idle is enough here with no waiting, because the folder already exists and no
        // download runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SelectImageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTemplateZipThatCannotBeDownloadedShowsTheErrorAndLeaves() throws Exception {
        TemplateModel model = template(base, "108");
        // The link points at a file the server does not have, so the download fails.
        model.setZip_link(base + "files/no_such_template.zip");
        PreviewTemplate activity = open(model, false);
        waitFor(() -> page(activity, 0) != null);

        tap(page(activity, 0), R.id.layout_template);
        waitFor(activity::isFinishing);
        assertEquals(app.getString(R.string.toast_errorloading_appentdata), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The failed download leaves no folder under that name.
        assertFalse(new File(app.getFilesDir(), "ae/no_such_template").exists());
    }

    @Test
    public void aTemplateZipCutShortShowsTheErrorAndOpensNoEditor() throws Exception {
        // The server sends the first half of the real archive with a matching length. For a
        // 1000-byte zip it declares and writes 500 bytes, so the HTTP transfer completes but the
        // archive is cut short.
        byte[] zip = new URL(base + "files/tpl_birthday_4.zip").openStream().readAllBytes();
        // Port 0 asks the system for a free loopback port, which is read back for the zip link.
        HttpServer cut = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cut.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, zip.length / 2);
            exchange.getResponseBody().write(zip, 0, zip.length / 2);
            exchange.close();
        });
        cut.start();
        try {
            TemplateModel model = template(base, "109");
            model.setZip_link("http://127.0.0.1:" + cut.getAddress().getPort() + "/tpl_birthday_4.zip");
            PreviewTemplate activity = open(model, false);
            waitFor(() -> page(activity, 0) != null);

            tap(page(activity, 0), R.id.layout_template);
            waitFor(() -> app.getString(R.string.toast_errorloading_appentdata).equals(ShadowToast.getTextOfLatestToast()));
            assertNull(shadowOf(activity).getNextStartedActivity());
            // The latest dialog shown during the download is closed again after the failure.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(new File(app.getFilesDir(), "ae/tpl_birthday_4").exists()); // the next use downloads it again
        } finally {
            // Stopping in finally with no delay releases the port even when an assertion fails.
            cut.stop(0);
        }
    }
}
