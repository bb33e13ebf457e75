/*
 * Checks that the in-app update manager starts the right Play update flow for each update style.
 * It uses the Play core fake rather than the Play Store service. The shadowed factory returns the
 * fake built in setUp, so the manager and the test act on one object: the manager asks it for
 * update info, and the test plays the user's part. Each test calls initialize (style and
 * per-version cap) and then a check, or lets MainActivity run the check. It idles the main looper
 * so the fake's task results reach the manager, then reads which flow is visible and how the
 * stored version and shown-count prefs moved.
 */
package com.elrino.inappupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import com.brisario.musicvideo.photovideomaker.activity.MainActivity;
import com.brisario.musicvideo.photovideomaker.activity.SplashActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import java.time.Duration;
import kotlin.Unit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The Play Store service is not on this machine: Play app-update's own FakeAppUpdateManager stands in for the manager
 * the factory makes, and the code's path from a reported update to its prompt runs as written.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InAppUpdateManagerTest.ShadowAppUpdateManagerFactory.class)
public class InAppUpdateManagerTest {
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowAppUpdateManagerFactory {
        /**
         * Static because the shadowed create is static; setUp assigns it before any activity or
         * check can reach the factory.
         */
        static FakeAppUpdateManager fake;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return fake;
        }
    }

    /**
     * Tests configure this instance and expect MainActivity and SplashActivity to act on the same
     * one, as the force-style test shows: it initializes here and sees the flow that
     * MainActivity's own check starts.
     */
    private final InAppUpdateManager manager = InAppUpdateManager.getInstance();
    private FakeAppUpdateManager fake;
    private Activity activity;
    /**
     * Incremented by the callback that check passes. The tests expect it to rise once per flow
     * actually shown: two in the optional-style test, zero when no update is reported.
     */
    private int prompts;

    @Before
    public void setUp() {
        // A new fake for each test, stored both in the shadow for the factory and here so tests
        // can accept, reject and download.
        fake = ShadowAppUpdateManagerFactory.fake = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Prefs are initialized before the setters, and both values are zeroed so every test
        // starts with no version recorded and no prompt counted.
        UpdatePrefs.Companion.initPreferences(activity);
        UpdatePrefs.Companion.setNewUpdateVersion(0);
        UpdatePrefs.Companion.setTimesShownUpdateDialog(0);
    }

    /** One app start: splash initializes the manager, the home checks. */
    private void startAndCheck(String style, int maxTimes) {
        manager.initialize(activity, style, maxTimes);
        check();
    }

    private void check() {
        manager.checkUpdateApp(activity, () -> {
            prompts++;
            return Unit.INSTANCE;
        });
        // The fake's task listeners run on the main looper, so without this idle the update info
        // would not have reached the manager when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeWithForceStyleStartsImmediateFlowAndRepeatsItAfterCancel() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fake.setUpdateAvailable(7);
        // There is no check() call here: building MainActivity below runs the home screen's own
        // check against the force style.
        manager.initialize(activity, "force_update", 1);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fake.isImmediateFlowVisible());

        fake.userRejectsUpdate();
        assertFalse(fake.isImmediateFlowVisible());
        // Replays what the immediate flow returns after a rejection: request code 1000 with
        // RESULT_CANCELED. The call is reflective, from outside the activity. The flow is expected
        // back even though the cap of 1 was already used, so a forced update keeps returning.
        ReflectionHelpers.callInstanceMethod(home.get(), "onActivityResult", ClassParameter.from(int.class, 1000),
                ClassParameter.from(int.class, Activity.RESULT_CANCELED), ClassParameter.from(android.content.Intent.class, null));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fake.isImmediateFlowVisible());
    }

    @Test
    public void optionalStyleStartsFlexibleFlowAtMostMaxTimesPerVersion() {
        // Trace with cap 2. The first start shows the dialog (count 1), and a second check in the
        // same start shows nothing. The second start shows it (count 2), and the third start shows
        // nothing because the cap is reached.
        fake.setUpdateAvailable(7);
        startAndCheck("optional_update", 2);
        assertTrue(fake.isConfirmationDialogVisible());
        fake.userRejectsUpdate();
        manager.checkUpdateApp(activity, () -> Unit.INSTANCE); // once a start
        shadowOf(Looper.getMainLooper()).idle();
        // The extra check in the same start neither shows the dialog nor moves the count.
        assertFalse(fake.isConfirmationDialogVisible());

        startAndCheck("optional_update", 2);
        assertTrue(fake.isConfirmationDialogVisible());
        fake.userRejectsUpdate();
        startAndCheck("optional_update", 2);
        assertFalse(fake.isConfirmationDialogVisible());
        assertEquals(2, prompts);
        // Two callbacks and a stored count of 2 over three starts: the cap holds.
        assertEquals(2, UpdatePrefs.Companion.getTimesShownUpdateDialog());

        fake.setUpdateAvailable(8); // a newer version code counts afresh
        startAndCheck("optional_update", 2);
        assertTrue(fake.isConfirmationDialogVisible());
        // Reporting version 8 replaces the stored version and resets the count, so this start
        // shows the dialog and the count reads 1, not 3.
        assertEquals(1, UpdatePrefs.Companion.getTimesShownUpdateDialog());
        assertEquals(8, UpdatePrefs.Companion.getNewUpdateVersion());
    }

    @Test
    public void flexibleDownloadShowsDialogThenInstalls() {
        fake.setUpdateAvailable(7);
        startAndCheck("optional_update", 1);
        fake.userAcceptsUpdate();
        // Once the user accepts a flexible update, a starting download is expected to bring up the
        // DownloadDialog.
        fake.downloadStarts();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownloadDialog);
        assertTrue(dialog.isShowing());

        // A completed download should close the dialog and start the install, which the fake
        // reports as its install splash screen.
        fake.downloadCompletes();
        assertFalse(dialog.isShowing());
        assertTrue(fake.isInstallSplashScreenVisible());
    }

    @Test
    public void resumeOnReturnCompletesDownloadedUpdate() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fake.setUpdateAvailable(7);
        manager.initialize(activity, "optional_update", 0); // no prompt left for this version
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // a flexible update accepted and downloaded in an earlier run of the app
        AppUpdateInfo info = fake.getAppUpdateInfo().getResult();
        // The fake is driven directly here, without the manager, to leave a downloaded but
        // uninstalled flexible update behind.
        fake.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, home.get(), 1000);
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        assertFalse(fake.isInstallSplashScreenVisible());
        // Returning to MainActivity is expected to find the downloaded update and complete it,
        // which brings up the install splash.
        home.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fake.isInstallSplashScreenVisible());

    }

    @Test
    public void splashServesOffStyleAndNoUpdateStartsNothing() {
        manager.initialize(activity, "force_update", 1);
        fake.setUpdateAvailable(7);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Four seconds of looper time let the splash finish, and with it the style it loads from
        // remote config replaces force_update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("off_pop_up_update", manager.getUpdateStyle()); // update_app of stubs/remote_config.properties
        // With the off style, even the available version 7 starts no flow.
        check();
        // With no update reported, neither the force nor the optional style starts a flow, and the
        // callback is never called.
        fake.setUpdateNotAvailable();
        startAndCheck("force_update", 1);
        startAndCheck("optional_update", 1);
        assertFalse(fake.isImmediateFlowVisible());
        assertFalse(fake.isConfirmationDialogVisible());
        assertEquals(0, prompts);
    }
}
