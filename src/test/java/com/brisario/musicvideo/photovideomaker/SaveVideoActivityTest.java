/*
 * Tests SaveVideoActivity on an mp4 copied into the app's folder under the public Movies
 * directory, passed as the "finalVideo" extra. They check looped playback, and that the home
 * button opens MainActivity or MainV1Activity depending on the swipe flag. Share buttons are
 * checked against packages registered in Robolectric's package manager. The template info button
 * is checked through a database row or a TEMPLATE_ID_KEY extra that is looked up on the test
 * server.
 */
package com.brisario.musicvideo.photovideomaker;

import static com.brisario.musicvideo.photovideomaker.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.brisario.musicvideo.photovideomaker.activity.MainActivity;
import com.brisario.musicvideo.photovideomaker.activity.PreviewTemplate;
import com.brisario.musicvideo.photovideomaker.activity.SaveVideoActivity;
import com.brisario.musicvideo.photovideomaker.activity.main.MainV1Activity;
import com.brisario.musicvideo.photovideomaker.database.BrisarioDatabase;
import com.brisario.musicvideo.photovideomaker.database.entity.TemplateImage;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

/** The result screen on an mp4 in the app's Movies folder, as the export and the album open it. */
@RunWith(RobolectricTestRunner.class)
public class SaveVideoActivityTest {
    /**
     * The authority that every shared content URI must carry.
     */
    private static final String PROVIDER = "com.brisario.musicvideo.photovideomaker.provider";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The copied video, created anew in each test's setup.
     */
    private File video;

    @Before
    public void putVideo() throws Exception {
        // One external storage as on a device (Robolectric gives the public folders another root), and FileProvider
        // made to read its roots again: it keeps those it read first for the whole process, this test's folders are new.
        File movies = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), app.getString(R.string.app_name));
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(null).toPath());
        TestSupport.resetFileProviderRoots();
        movies.mkdirs();
        video = new File(movies, "Video_1.mp4");
        Files.copy(new File("stubs/templates-data/files/tpl_birthday_1.mp4").toPath(), video.toPath());
        // The info lookups go to the local test server.
        AppPrefs.setLocationServer(app, TestServers.start());
    }

    private SaveVideoActivity open(Intent intent) {
        // The path extra is added to whatever intent the test passes, so a test can add its own
        // extras first.
        SaveVideoActivity result = Robolectric.buildActivity(SaveVideoActivity.class, intent.putExtra("finalVideo", video.getPath())).setup().get();
        // Idling runs the work the activity posted during setup, such as preparing the player,
        // before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void playsTheVideoLoopedAndGoesBackOrHome() {
        SaveVideoActivity result = open(new Intent());
        Player player = ((PlayerView) result.findViewById(R.id.video_player)).getPlayer();
        assertEquals(Uri.parse(video.getPath()), player.getCurrentMediaItem().localConfiguration.uri);
        assertEquals(Player.REPEAT_MODE_ALL, player.getRepeatMode());
        assertTrue(player.getPlayWhenReady());

        result.findViewById(R.id.home).performClick();
        // Each getNextStartedActivity call takes one intent off the queue, so the second home
        // click is read by itself.
        assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
        AppPrefs.setTemplateSwipeFeature(app, true);
        result.findViewById(R.id.home).performClick();
        assertEquals(MainV1Activity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());

        result.findViewById(R.id.back).performClick();
        assertTrue(result.isFinishing());
    }

    /** An app with an activity taking the intent filter, as an installed app or the system's chooser. */
    private void install(String packageName, String action, String type) throws Exception {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // The fake component's class is the package name plus ".Target"; it is added only if it is
        // not already there.
        ComponentName component = new ComponentName(packageName, packageName + ".Target");
        packages.addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        // Implicit intents resolve only to activities whose filters include CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // The chooser's filter has no data type, because the chooser intent carries none.
        if (type != null) {
            filter.addDataType(type);
        }
        packages.addIntentFilterForActivity(component, filter);
    }

    /** The shared stream is the video, through the app's FileProvider. */
    private void assertSharesTheVideo(Intent send) throws Exception {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(PROVIDER, stream.getAuthority());
        // Without the read grant, the receiving app could not open the content URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream in = app.getContentResolver().openInputStream(stream)) {
            // The full stream length equals the file length, so the URI serves the whole video.
            assertEquals(video.length(), in.readAllBytes().length);
        }
    }

    @Test
    public void eachShareButtonStartsItsShareAndAMissingAppGetsTheInstallToast() throws Exception {
        install("com.whatsapp", Intent.ACTION_SEND, "video/*");
        install("com.facebook.katana", Intent.ACTION_SEND, "video/*");
        install("android", Intent.ACTION_CHOOSER, null);
        // With activity checking on, starting an intent that nothing resolves throws instead of
        // being recorded. That is how the button with no matching installed package falls through
        // to the install toast.
        shadowOf(app).checkActivities(true);
        SaveVideoActivity result = open(new Intent());

        result.findViewById(R.id.save_video).performClick();
        Intent whatsapp = shadowOf(result).getNextStartedActivity();
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertSharesTheVideo(whatsapp);

        result.findViewById(R.id.facebook).performClick();
        Intent facebook = shadowOf(result).getNextStartedActivity();
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertSharesTheVideo(facebook);

        result.findViewById(R.id.instagram).performClick();
        // No package was installed for this button, so no intent is recorded.
        assertEquals(null, shadowOf(result).getNextStartedActivity());
        assertEquals(app.getString(R.string.toast_install_app), ShadowToast.getTextOfLatestToast());

        result.findViewById(R.id.more).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSharesTheVideo(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
        // Exactly one toast over the four taps: only the button without an app produced one.
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void templateInfoOpensThePreviewOfTheVideosTemplate() throws Exception {
        // The row ties template id 101 to this video's path, so the info button can find the
        // template from the path alone.
        BrisarioDatabase.getInstance(app).templateImageDao().insert(new TemplateImage(101, video.getPath()));
        SaveVideoActivity result = open(new Intent());

        result.findViewById(R.id.info_button).performClick();
        // The screen finishes after it starts the preview.
        waitFor(result::isFinishing);

        Intent preview = shadowOf(result).getNextStartedActivity();
        assertEquals(PreviewTemplate.class.getName(), preview.getComponent().getClassName());
        TemplateModel template = (TemplateModel) preview.getSerializableExtra("template_info");
        assertEquals("101", template.getId());
        // The model comes from the server in full, zip link included.
        assertNotNull(template.getZip_link());
    }

    @Test
    public void templateInfoToastsAMissingTemplateOrNoConnection() throws Exception {
        // No database row exists here, so the id comes from the extra; id 999 is not on the
        // server.
        SaveVideoActivity result = open(new Intent().putExtra(SaveVideoActivity.TEMPLATE_ID_KEY, 999));
        result.findViewById(R.id.info_button).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.toast_template_not_exist), ShadowToast.getTextOfLatestToast());

        // Nothing listens on loopback port 1, so the connection is refused.
        AppPrefs.setLocationServer(app, "http://127.0.0.1:1/");
        result.findViewById(R.id.info_button).performClick();
        // Waiting for a count of 2 targets the second toast, since a toast is already present from
        // the first tap.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(app.getString(R.string.toast_no_internet), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(result).getNextStartedActivity());
    }
}
