/*
 * Drives the subscription screen in Robolectric against the local template server: the two plan
 * cards and the trial badge that follows the free-trial preference, a purchase with the purchased
 * flag off and then on, and where close and the footer and subtitle links lead, depending on the
 * source the intent carries. Every screen is built with setup(), so it is resumed before its views
 * are read. Purchase results arrive through the main looper, so each test idles it before
 * asserting. The flag a test turns on is switched off again after every test.
 */
package com.brisario.musicvideo.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingUtil;
import com.ads.control.b.c;
import com.brisario.musicvideo.photovideomaker.activity.MainActivity;
import com.brisario.musicvideo.photovideomaker.activity.PrivacyActivity;
import com.brisario.musicvideo.photovideomaker.activity.SubscriptionActivity;
import com.brisario.musicvideo.photovideomaker.binding.ActivityMainBinding;
import com.brisario.musicvideo.photovideomaker.binding.ActivitySubscriptionBinding;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Points the app at the local template server before any screen starts; TestServers.start
        // launches the servers only on its first call in the JVM and otherwise returns the stored
        // base URL, so calling it for every test is cheap.
        AppPrefs.setLocationServer(app, TestServers.start());
    }

    @After
    public void unpaid() {
        // Runs after every test, even a failing one, so a test that turned the purchased flag on
        // cannot make the next test start as a paying user.
        c.setPurchasedForTest(false);
    }

    private SubscriptionActivity open(int source) {
        // The source goes in under fromScreenKey; closeAndLinksGoOnBySource shows that the close
        // button acts differently for sourceHome and sourceFour.
        return Robolectric.buildActivity(SubscriptionActivity.class,
                new Intent(app, SubscriptionActivity.class).putExtra(SubscriptionActivity.fromScreenKey, source)).setup().get();
    }

    private static ActivitySubscriptionBinding plans(SubscriptionActivity screen) {
        // The activity's layout is the first child of android.R.id.content, and getBinding returns
        // the binding that data binding attached to that root, giving typed access to the plan
        // cards.
        return DataBindingUtil.getBinding(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void showsBothPlansWithTrialAndUnpaidPurchaseFailsWithToast() {
        // A non-empty free-trial value shows the trial badge on the monthly card;
        // closeAndLinksGoOnBySource stores "" and expects the badge gone.
        AppPrefs.setFreeTrial(app, "free");
        SubscriptionActivity screen = open(SubscriptionActivity.sourceHome);
        ActivitySubscriptionBinding binding = plans(screen);
        // The secondary card is the monthly plan, and its price text must equal what c.C().E
        // returns for the monthly id.
        assertEquals(app.getString(R.string.monthly_plan), binding.secondarySubscription.titleText.getText().toString());
        assertEquals(c.C().E("brisario.vip.monthly"), binding.secondarySubscription.priceText.getText().toString());
        assertEquals(View.VISIBLE, binding.secondarySubscription.trialBadge.getVisibility());
        // The primary card is the lifetime plan, priced through c.C().D instead of E, with the
        // lifetime badge.
        assertEquals(app.getString(R.string.best_value), binding.primarySubscription.titleText.getText().toString());
        assertEquals(c.C().D("brisario.vip.lifetime"), binding.primarySubscription.priceText.getText().toString());
        assertEquals(app.getString(R.string.str_lifetime), binding.primarySubscription.badgeText.getText().toString());

        // The lifetime card is chosen first, then titleText is clicked to trigger the purchase;
        // with the flag off, that attempt must end in the failure toast.
        binding.primarySubscription.container.performClick();
        binding.titleText.performClick();
        // The purchase result is posted to the main looper, so without this idle the toast would
        // not be shown yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.text_purchase_failed_message), ShadowToast.getTextOfLatestToast());
        // A failed purchase leaves the screen open, and c.C().J() still returns false.
        assertFalse(screen.isFinishing());
        assertFalse(c.C().J());
    }

    @Test
    public void premiumItemPurchaseMadeToSucceedGoesHomeWithoutAds() {
        // Starts from the home screen so the test also covers the drawer's premium item putting
        // sourceHome into the intent it starts.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.btn_premium, 0);
        // Robolectric records started activities instead of launching them, so the recorded intent
        // is built into the subscription screen by hand.
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(SubscriptionActivity.sourceHome, open.getIntExtra(SubscriptionActivity.fromScreenKey, 0));
        SubscriptionActivity screen = Robolectric.buildActivity(SubscriptionActivity.class, open).setup().get();

        // With the flag on before the click, the same trigger that fails in the first test now
        // succeeds.
        c.setPurchasedForTest(true);
        plans(screen).titleText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Success finishes this screen and starts home with FLAG_ACTIVITY_CLEAR_TASK, so the new
        // home is the only screen left in the task.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // the new home, with a banner in its ad container as a loaded banner would leave it
        ActivityController<MainActivity> newHome = Robolectric.buildActivity(MainActivity.class, next).create().start();
        // The home is only created and started, so the banner can sit in the container before
        // resume runs.
        AdView banner = new AdView(newHome.get(), null);
        ((FrameLayout) newHome.get().findViewById(R.id.ad_view_container)).addView(banner);
        // Resuming with the banner already in place checks that resume itself hides both the
        // banner and the native ad view for a paying user.
        newHome.resume();
        assertEquals(View.GONE, banner.getVisibility());
        // findBinding walks up from a view inside the layout to the root that holds the binding.
        ActivityMainBinding homeViews = DataBindingUtil.findBinding(newHome.get().findViewById(R.id.navigation_view));
        assertEquals(View.GONE, homeViews.nativeAdView.getVisibility());
    }

    @Test
    public void closeAndLinksGoOnBySource() {
        AppPrefs.setFreeTrial(app, "");
        SubscriptionActivity fromHome = open(SubscriptionActivity.sourceHome);
        assertEquals(View.GONE, plans(fromHome).secondarySubscription.trialBadge.getVisibility());
        // footerText opens the privacy screen with tc set to true, while subtitleText opens it
        // without any tc extra.
        plans(fromHome).footerText.performClick();
        Intent terms = shadowOf(fromHome).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), terms.getComponent().getClassName());
        assertTrue(terms.getBooleanExtra("tc", false));
        plans(fromHome).subtitleText.performClick();
        assertFalse(shadowOf(fromHome).getNextStartedActivity().hasExtra("tc"));
        // Opened from home, close only finishes the screen and starts nothing, leaving the user on
        // the home below.
        plans(fromHome).iconImage.performClick();
        assertTrue(fromHome.isFinishing());
        assertNull(shadowOf(fromHome).getNextStartedActivity());

        // Opened with sourceFour, close must start the home screen itself as well as finishing.
        SubscriptionActivity firstRun = open(SubscriptionActivity.sourceFour);
        plans(firstRun).iconImage.performClick();
        assertTrue(firstRun.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(firstRun).getNextStartedActivity().getComponent().getClassName());
    }
}
