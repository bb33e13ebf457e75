/*
 * Tests the language screen in both of its roles. On the first open it follows the splash
 * (from_splash) and hands on to onboarding or topics in the chosen language. From the home drawer
 * it returns a result that makes the home recreate in the new locale. The choice is held in
 * AppPrefs and read back after each done. rows, rowName and done idle the looper, read a row's
 * label and press the toolbar button that confirms.
 */
package com.brisario.musicvideo.photovideomaker;

import static com.brisario.musicvideo.photovideomaker.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import androidx.recyclerview.widget.RecyclerView;

import com.brisario.musicvideo.photovideomaker.activity.LanguageFirstOpenActivity;
import com.brisario.musicvideo.photovideomaker.activity.MainActivity;
import com.brisario.musicvideo.photovideomaker.activity.SplashActivity;
import com.brisario.musicvideo.photovideomaker.activity.TopicActivity;
import com.brisario.musicvideo.photovideomaker.activity.onboarding.OnBoardingActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LanguageFirstOpenActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static RecyclerView rows(Activity language) {
        RecyclerView list = language.findViewById(R.id.recycler_language);
        // Idling lets the adapter bind its rows before the caller reads children.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static String rowName(RecyclerView list, int position) {
        // getChildAt counts on-screen children, which match adapter positions only while the list
        // is unscrolled; all five rows fit.
        return ((TextView) list.getChildAt(position).findViewById(R.id.txt_language_name)).getText().toString();
    }

    private static void done(Activity language) {
        language.findViewById(R.id.img_toolbar).performClick();
    }

    /** The first open: splash, language (a second language chosen), onboarding in that language. */
    @Test
    public void firstOpenChoosesLanguageAndOnboardingShowsIt() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Four seconds of main-looper time let the splash's timed work run and start the next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Intent toLanguage = shadowOf(splash).getNextStartedActivity();
        assertTrue(toLanguage.getBooleanExtra("from_splash", false));

        LanguageFirstOpenActivity language = Robolectric.buildActivity(LanguageFirstOpenActivity.class, toLanguage).setup().get();
        RecyclerView list = rows(language);
        // the splash's failed language ad reaches this screen's slot, which then hides its ad area
        assertFalse(language.findViewById(R.id.layout_native_placeholder).isShown());
        assertFalse(language.findViewById(R.id.back).isShown()); // no way back on the first open
        assertEquals(5, list.getChildCount());
        assertEquals("English", rowName(list, 0)); // the device language heads the list
        list.getChildAt(2).performClick();
        assertEquals("Spanish", rowName(list, 2));
        done(language);
        // done finishes the screen and saves the code. The first-open path then starts onboarding
        // with a screen_show value.
        assertTrue(language.isFinishing());
        assertEquals("es", AppPrefs.getLanguage(app));
        Intent toOnboarding = shadowOf(language).getNextStartedActivity();
        assertEquals(OnBoardingActivity.class.getName(), toOnboarding.getComponent().getClassName());
        assertEquals("Onboard_Topic", toOnboarding.getStringExtra("screen_show"));

        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, toOnboarding).setup().get();
        // The onboarding screen's resources use es, so the saved choice reaches the next screen.
        assertEquals("es", onboarding.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    @Config(qualifiers = "ko")
    public void deviceLanguageIsPreselectedAndTopicValueGoesToTopics() {
        // With the topic pref set to "Topic", done starts TopicActivity instead of onboarding.
        AppPrefs.setOnboardTopic(app, "Topic");
        Intent intent = new Intent(app, LanguageFirstOpenActivity.class).putExtra("from_splash", true);
        LanguageFirstOpenActivity language = Robolectric.buildActivity(LanguageFirstOpenActivity.class, intent).setup().get();
        // The ko qualifier puts Korean first. done without a click saves ko, so that row counts as
        // already chosen.
        assertEquals("Korean", rowName(rows(language), 0));
        done(language);
        assertEquals("ko", AppPrefs.getLanguage(app));
        assertEquals(TopicActivity.class.getName(), shadowOf(language).getNextStartedActivity().getComponent().getClassName());
    }

    /** From the drawer: the background cancels; done returns RESULT_OK and the home recreates in the new language. */
    @Test
    public void fromDrawerReturnsOkAndHomeRecreatesInTheNewLanguage() throws Exception {
        AppPrefs.setLocationServer(app, TestServers.start());
        AppPrefs.setLanguage(app, "pt");
        ActivityController<MainActivity> homeController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = homeController.get();
        home.<com.google.android.material.navigation.NavigationView>findViewById(R.id.navigation_view)
                .getMenu().performIdentifierAction(R.id.changeLang, 0);
        // The recorded request intent builds three separate instances below, one for each outcome.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();

        LanguageFirstOpenActivity cancelled = Robolectric.buildActivity(LanguageFirstOpenActivity.class, request.intent).setup().get();
        cancelled.findViewById(R.id.back).performClick(); // the background closes without a choice
        assertTrue(cancelled.isFinishing());
        // Closing from the background finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        LanguageFirstOpenActivity kept = Robolectric.buildActivity(LanguageFirstOpenActivity.class, request.intent).setup().get();
        done(kept); // done without a choice keeps the saved language
        assertEquals("pt", AppPrefs.getLanguage(app));

        LanguageFirstOpenActivity language = Robolectric.buildActivity(LanguageFirstOpenActivity.class, request.intent).setup().get();
        RecyclerView list = rows(language);
        assertEquals("English", rowName(list, 0)); // the list keeps its order outside the first open
        list.getChildAt(1).performClick(); // Hindi
        done(language);
        assertTrue(language.isFinishing());
        // Only a completed choice finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(language).getResultCode());
        assertEquals("hi", AppPrefs.getLanguage(app));

        // Delivering RESULT_OK to home makes the controller hold a new instance after idling,
        // built in the hi locale.
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity recreated = homeController.get();
        assertNotSame(home, recreated);
        assertEquals("hi", recreated.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }
}
