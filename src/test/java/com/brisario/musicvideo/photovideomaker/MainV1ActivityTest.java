/*
 * Robolectric tests that drive the home screen, MainV1Activity, on a 360x640dp phone screen,
 * through its tabs, template grids, favourites, empty and offline states, search bar, drawer and
 * exit dialog. setUp prepares the app via MainActivityTest.servedHomeSettings, starts the
 * activity, then polls with until() until five tabs exist and the Latest page holds ten templates.
 * Tests reach each category's TemplateFragment through page(), which searches the fragment
 * manager, and its RecyclerView through grid(). Because the pager creates pages lazily, tests
 * switch tabs or wait before touching a page.
 */
package com.brisario.musicvideo.photovideomaker;

import static com.brisario.musicvideo.photovideomaker.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.brisario.musicvideo.photovideomaker.activity.PreviewTemplate;
import com.brisario.musicvideo.photovideomaker.activity.SearchViewActivity;
import com.brisario.musicvideo.photovideomaker.activity.main.MainV1Activity;
import com.brisario.musicvideo.photovideomaker.activity.main.TemplateFragment;
import com.brisario.musicvideo.photovideomaker.database.BrisarioDatabase;
import com.brisario.musicvideo.photovideomaker.database.entity.FavoriteTemplate;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** On a common phone screen (360x640dp), where a short category scrolls a little. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainV1ActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause and resume the same activity instance.
     */
    private ActivityController<MainV1Activity> controller;
    private MainV1Activity home;

    @Before
    public void setUp() throws Exception {
        // Called before the activity is built so the activity sees these settings from its first
        // start.
        MainActivityTest.servedHomeSettings(app);
        // Set to true here; buildsATabPerCategoryEachPageWithItsOwnList then checks that startup
        // has cleared it back to false.
        AppPrefs.setTopicShown(app, true);
        controller = Robolectric.buildActivity(MainV1Activity.class).setup();
        home = controller.get();
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // page("Latest") is null until the pager creates that fragment, so the null check must
        // come before reading its list.
        until(() -> tabs.getTabCount() == 5 && page("Latest") != null && page("Latest").getTemplateList().size() == 10);
    }

    /** The page of the given category, once the pager has created it. */
    private TemplateFragment page(String category) {
        // Every fragment is cast to TemplateFragment, so the match assumes the manager holds
        // nothing else; any other fragment type would throw ClassCastException.
        for (androidx.fragment.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (((TemplateFragment) fragment).getCurrentCategory().equals(category)) {
                return (TemplateFragment) fragment;
            }
        }
        // Null means the pager has not created that page yet, or has dropped it.
        return null;
    }

    private RecyclerView grid(String category) {
        // requireView throws if the page's view is not created, so callers wait on page() and the
        // grid's children first.
        return page(category).requireView().findViewById(R.id.recycler_templates);
    }

    @Test
    public void buildsATabPerCategoryEachPageWithItsOwnList() {
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        assertEquals(home.getString(R.string.latest), ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        // Tab text is "Birthday" while the page's category key is "birthday", so pages are looked
        // up by the key, not the label.
        assertEquals("Birthday", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        assertFalse(AppPrefs.isTopicShown(app));
        until(() -> page("birthday") != null && page("birthday").getTemplateList().size() == 5);
        for (TemplateModel model : page("birthday").getTemplateList()) {
            assertEquals("birthday", model.getCategory());
        }
        ((ViewPager) home.findViewById(R.id.view_pager)).setCurrentItem(3);
        until(() -> page("travel") != null && page("travel").getTemplateList().size() == 3);
        // the newest ten of the Latest page; scrolling to its end brings the last two
        grid("Latest").scrollBy(0, 100000);
        until(() -> page("Latest").getTemplateList().size() == 12);

        // The click only starts the preview after a delay, so the looper is run 300 ms before the
        // next started intent is read.
        grid("travel").getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        android.content.Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(PreviewTemplate.class.getName(), preview.getComponent().getClassName());
        assertEquals("travel", ((TemplateModel) preview.getSerializableExtra("template_info")).getCategory());
        // The default is true, so a missing extra fails the check as well as an extra set to true.
        assertFalse(preview.getBooleanExtra("is_all_template", true));
    }

    @Test
    public void endOfAShortCategoryMovesToTheNextTab() {
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(2); // love: four templates
        // The wait needs laid-out children as well as the four templates; otherwise the scrolls
        // below have no rows to move.
        until(() -> page("love") != null && page("love").getTemplateList().size() == 4 && grid("love").getChildCount() > 0);
        // the first swipe reaches the last row and finds no further page; the next swipe there moves on
        RecyclerView love = grid("love");
        // until() re-runs the lambda, so the swipe repeats until the pager has moved to index 3.
        until(() -> {
            love.smoothScrollBy(0, 100000);
            return pager.getCurrentItem() == 3;
        });
    }

    @Test
    public void favouriteOnOnePageReachesTheOthers() {
        until(() -> page("birthday") != null && page("birthday").getTemplateList().size() == 5 && grid("birthday").getChildCount() > 0);
        // 112 heads both the Latest and the Birthday page
        boolean saved = BrisarioDatabase.getInstance(app).getHistoryDao().countById(112) == 1;
        grid("Latest").getChildAt(0).findViewById(R.id.favorite_icon).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The click flips the saved state. videomakerlight pairs with a saved row and
        // videomakerdark with none, which is why a saved 112 now expects dark.
        int expected = saved ? R.drawable.videomakerdark : R.drawable.videomakerlight;
        // The Birthday page is checked rather than Latest, to prove that a click on one page
        // repaints the other.
        ImageView now = grid("birthday").getChildAt(0).findViewById(R.id.favorite_icon);
        assertEquals(expected, shadowOf(now.getDrawable()).getCreatedFromResId());

        // a favourite changed on another screen (search, favourites) repaints the pages on resume
        controller.pause();
        FavoriteTemplate row = new FavoriteTemplate();
        row.setFavoriteId(112);
        // Writes the opposite of what the click left, restoring the first state, so the icon must
        // flip back on resume.
        if (saved) {
            BrisarioDatabase.getInstance(app).getHistoryDao().insert(row);
        } else {
            BrisarioDatabase.getInstance(app).getHistoryDao().delete(row);
        }
        // A static flag that the resume path reads; set here before resume.
        MainV1Activity.shouldRefreshOnResume = true;
        controller.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        now = grid("birthday").getChildAt(0).findViewById(R.id.favorite_icon);
        assertEquals(saved ? R.drawable.videomakerlight : R.drawable.videomakerdark, shadowOf(now.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void emptyCategoryShowsItsEmptyView() {
        ViewPager pager = home.findViewById(R.id.view_pager);
        pager.setCurrentItem(4); // festival: no templates
        until(() -> page("festival") != null && page("festival").requireView().findViewById(R.id.layout_empty)
                .getVisibility() == View.VISIBLE);
        // The no-internet view stays hidden, which shows the empty view comes from an empty
        // category and not from being offline.
        assertEquals(View.GONE, page("festival").requireView().findViewById(R.id.layout_no_internet).getVisibility());
        assertEquals(0, page("festival").getTemplateList().size());
    }

    @Test
    public void offlineAtStartAsksToRelaunchUntilTheConnectionReturns() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored after the offline start.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainV1Activity offline = Robolectric.buildActivity(MainV1Activity.class).setup().get();
        // The latest alert dialog is the one the offline start opened.
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        shadowOf(cm).setActiveNetworkInfo(online);
        // The broadcast tells the activity that connectivity changed; the idle below delivers it.
        app.sendBroadcast(new android.content.Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Once the dialog is dismissed, the activity keeps running rather than finishing.
        assertFalse(offline.isFinishing());
    }

    @Test
    public void searchBarTapOpensTheQueryScreenOnce() {
        // Drains the intents queued at start so the next read is the one the tap produced.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home asked for on start (permissions)
        }
        SearchActivityTest.tap(home.findViewById(R.id.search));
        assertEquals(SearchViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Null here proves the tap started the search screen only once.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void drawerAndBack() {
        MainActivityTest.assertDrawerActions(controller);
        // Back opens an exit dialog instead of finishing; only its btnExit button finishes the
        // activity.
        home.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(home.isFinishing());
    }
}
