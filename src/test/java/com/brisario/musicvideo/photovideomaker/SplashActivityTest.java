/*
 * Runs the splash screen and checks where it sends the user. The screen is finished after four
 * seconds of main-looper time, and the next activity depends on the first-open, onboarding and
 * topic flags in AppPrefs. It also checks the remote config values stored from the stub server,
 * and system properties override single config keys for one test. A final test pins some generated
 * resource ids to exact values.
 */
package com.brisario.musicvideo.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.brisario.musicvideo.photovideomaker.activity.LanguageFirstOpenActivity;
import com.brisario.musicvideo.photovideomaker.activity.MainActivity;
import com.brisario.musicvideo.photovideomaker.activity.SplashActivity;
import com.brisario.musicvideo.photovideomaker.activity.onboarding.OnBoardingActivity;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent runSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper clock by four seconds runs every delayed task posted for that
        // span. The splash must have finished by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstOpenStoresServedConfigAndOpensLanguage() {
        Intent next = runSplash();
        // values of stubs/remote_config.properties
        assertEquals("http://127.0.0.1:8765/", AppPrefs.getLocationServer(app));
        assertEquals("Onboard_Topic", AppPrefs.getOnboardTopic(app));
        assertEquals(LanguageFirstOpenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("from_splash", false));
    }

    @Test
    public void laterOpenGoesToOnboardingThenHome() {
        // When it is not the first open, the next screen is onboarding, which is told which screen
        // to show through the screen_show extra.
        AppPrefs.setFirstOpen(app, false);
        Intent next = runSplash();
        assertEquals(OnBoardingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Onboard_Topic", next.getStringExtra("screen_show"));

        // With both the onboarding and topic flags false, the splash goes straight to the home
        // screen.
        AppPrefs.setOnboardShown(app, false);
        AppPrefs.setTopicShown(app, false);
        assertEquals(MainActivity.class.getName(), runSplash().getComponent().getClassName());
    }

    @Test
    public void splashInterstitialOnWithAnEmptyModeStillGoesOn() {
        // System properties named remote_config.<key> override single remote config values. Here
        // the splash interstitial is on, but its mode is an empty string, and the flow must still
        // reach the language screen. The finally block clears both properties so that other tests
        // see the stub values.
        System.setProperty("remote_config.intersitial_splash", "true");
        System.setProperty("remote_config.inter_splash_med", "");
        try {
            assertEquals(LanguageFirstOpenActivity.class.getName(), runSplash().getComponent().getClassName());
        } finally {
            System.clearProperty("remote_config.intersitial_splash");
            System.clearProperty("remote_config.inter_splash_med");
        }
    }

    @Test
    public void pinnedIdsKeepTheirValues() {
        // These assertions fail if the generated resource ids move.
        assertEquals(0x7f06009a, R.color.primrayColor);
        assertEquals(0x7f080269, R.drawable.icon_back);
        assertEquals(0x7f12014c, R.string.email_id);
        assertEquals(0x7f0d0024, R.layout.activity_main);
    }
}
