/*
 * Robolectric tests for OnBoardingActivity when it is started with a "screen_show" extra. They
 * page through it with the Next button and with its own timer. They then check which activity the
 * last Next starts and which preference flags are set. start builds a visible activity from the
 * intent, and finish pages to the last index and returns the class name of the activity that was
 * started.
 */
package com.brisario.musicvideo.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager2.widget.ViewPager2;

import com.brisario.musicvideo.photovideomaker.activity.MainActivity;
import com.brisario.musicvideo.photovideomaker.activity.TopicActivity;
import com.brisario.musicvideo.photovideomaker.activity.main.MainV1Activity;
import com.brisario.musicvideo.photovideomaker.activity.onboarding.OnBoardingActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {
    /**
     * Robolectric's application; intents are built against it and AppPrefs reads and writes the
     * flags through it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private OnBoardingActivity start(String screenShow) {
        Intent intent = new Intent(app, OnBoardingActivity.class).putExtra("screen_show", screenShow);
        // setup() takes the activity through create, start and resume, so its pager and buttons
        // are laid out before a test clicks them.
        return Robolectric.buildActivity(OnBoardingActivity.class, intent).setup().get();
    }

    /** Next through the pages to the last; Next there stores the flag and opens the screen screen_show names. */
    private static String finish(OnBoardingActivity onboarding) {
        ViewPager2 pager = onboarding.findViewById(R.id.pager_onboard);
        // Index 2 is the last of the three pages. Each click moves one page, and idling the main
        // looper lets the pager settle before the index is read again. For example, from page 1
        // one click reaches 2 and the loop ends.
        while (pager.getCurrentItem() < 2) {
            onboarding.findViewById(R.id.txt_next).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        onboarding.findViewById(R.id.txt_next).performClick();
        assertTrue(onboarding.isFinishing());
        // getNextStartedActivity removes the intent from the shadow's queue, so each finish call
        // reads only the intent its own last click started.
        return shadowOf(onboarding).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void threePagesAdvanceByThemselvesAndByNext() {
        OnBoardingActivity onboarding = start("Onboard");
        // By the time setup returns, the first-open flag already reads false.
        assertFalse(AppPrefs.isFirstOpen(app));
        ViewPager2 pager = onboarding.findViewById(R.id.pager_onboard);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(3, ((TabLayout) onboarding.findViewById(R.id.tab_onboard)).getTabCount());
        // the timer turns the page after DELAY_MS (3 s) on its own
        TestSupport.until(() -> pager.getCurrentItem() == 1);
        onboarding.findViewById(R.id.txt_next).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertFalse(onboarding.isFinishing());

        assertEquals(MainActivity.class.getName(), finish(onboarding));
        // After finishing from "Onboard" the onboard-shown flag still reads false.
        assertFalse(AppPrefs.isOnboardShown(app));
    }

    @Test
    public void screenShowPicksTheNextScreen() {
        // With the template swipe feature on, the same "Onboard" finish opens MainV1Activity
        // instead of MainActivity.
        AppPrefs.setTemplateSwipeFeature(app, true);
        assertEquals(MainV1Activity.class.getName(), finish(start("Onboard")));
        AppPrefs.setNativeTopic(app, true);
        AppPrefs.setSizeAdsNative(app, "medium");
        // The value "Topic" picks TopicActivity; the native topic flag and ad size are set before
        // the onboarding starts.
        assertEquals(TopicActivity.class.getName(), finish(start("Topic")));
        // the topic ad requested on the way (failing here) reaches the slot the topic screen observes
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class).setup().get();
        // Idling delivers the posted ad result to the topic screen before the placeholder's
        // visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(topic.findViewById(R.id.layout_native_placeholder).isShown());
    }
}
