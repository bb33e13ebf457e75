/*
 * Tests the home screen against TestServers with served settings staged in setUp. It covers
 * paging, categories, refresh, the banner slider, favourites, the drawer, the exit dialog and the
 * offline prompt. Package-visible static helpers serve other test classes: next reads the next
 * started screen, pullToRefresh fires the refresh listener, servedHomeSettings sets the prefs a
 * skipped splash would leave, and assertDrawerActions walks a home screen's drawer.
 * startHomeController waits until the first page of ten templates and five categories has loaded,
 * which most tests take as their starting point.
 */
package com.brisario.musicvideo.photovideomaker;

import static com.brisario.musicvideo.photovideomaker.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.ads.control.b.c;
import com.brisario.musicvideo.photovideomaker.activity.AlbumActivity;
import com.brisario.musicvideo.photovideomaker.activity.FavouriteActivity;
import com.brisario.musicvideo.photovideomaker.activity.LanguageFirstOpenActivity;
import com.brisario.musicvideo.photovideomaker.activity.MainActivity;
import com.brisario.musicvideo.photovideomaker.activity.PreviewTemplate;
import com.brisario.musicvideo.photovideomaker.activity.PrivacyActivity;
import com.brisario.musicvideo.photovideomaker.activity.SearchActivity;
import com.brisario.musicvideo.photovideomaker.adapter.SliderAdapter;
import com.brisario.musicvideo.photovideomaker.database.BrisarioDatabase;
import com.brisario.musicvideo.photovideomaker.model.SliderItem;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.brisario.musicvideo.photovideomaker.statussaver.activity.WhatsappActivity;
import com.google.android.material.navigation.NavigationView;
import com.main.coreai.AIGeneratorMainActivity;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The class name of the next activity the given one started. */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // An implicit intent (view, send) has no component, so its action is returned. null means
        // nothing was started, which the offline test asserts.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    /** Runs the pull-to-refresh gesture's listener, as the layout does at the end of the pull. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // Reflection is used because SwipeRefreshLayout.setRefreshing(true) does not call the
        // listener. If no listener is set, the cast-and-call throws a NullPointerException.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    @SuppressWarnings("unchecked")
    private static java.util.List<TemplateModel> templates(MainActivity home) throws Exception {
        // Reads the private list of loaded templates so tests can check ids and categories.
        Field field = MainActivity.class.getDeclaredField("templates");
        field.setAccessible(true);
        return (java.util.List<TemplateModel>) field.get(home);
    }

    /** The served settings the home screens read (stubs/remote_config.properties), for tests that skip the splash. */
    static void servedHomeSettings(Application app) throws Exception {
        // The server starts first; the remaining prefs are the settings the home screens read.
        AppPrefs.setLocationServer(app, TestServers.start());
        AppPrefs.setNativeHome(app, true);
        AppPrefs.setUpdateUiHome117(app, "v1");
        AppPrefs.setIntersitialTemplate(app, true);
        AppPrefs.setInterTemplate2Floor(app, "alternate");
        AppPrefs.setInterMyVideo(app, true);
        AppPrefs.setInterAiScreen(app, true);
        AppPrefs.setAiIcon(app, true);
    }

    private static int count(RecyclerView grid) {
        // -1 means no adapter is attached, as distinct from 0 for an empty adapter. The offline
        // test depends on the difference.
        return grid.getAdapter() == null ? -1 : grid.getAdapter().getItemCount();
    }

    @Before
    public void setUp() throws Exception {
        servedHomeSettings(app);
    }

    private MainActivity startHome() {
        return startHomeController().get();
    }

    private ActivityController<MainActivity> startHomeController() {
        // setup runs create through resume; the wait then covers the asynchronous loads of the
        // grid and the category strip.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = controller.get();
        RecyclerView grid = home.findViewById(R.id.recycler_templates);
        RecyclerView strip = home.findViewById(R.id.recycler_category);
        until(() -> count(grid) == 10 && strip.getChildCount() == 5);
        return controller;
    }

    @Test
    public void listsAllThenATappedCategoryAndLoadsTheNextPage() throws Exception {
        MainActivity home = startHome();
        RecyclerView grid = home.findViewById(R.id.recycler_templates);
        RecyclerView strip = home.findViewById(R.id.recycler_category);
        // "All" is the newest ten of twelve; the last page brings the other two
        assertEquals("112", templates(home).get(0).getId());
        // Scrolling far past the end loads the next page: 10 + 2 = 12.
        grid.scrollBy(0, 100000);
        until(() -> count(grid) == 12);
        View toTop = home.findViewById(R.id.img_scroll_top);
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        // Waits until the scroll back to the top has finished.
        until(() -> ((androidx.recyclerview.widget.LinearLayoutManager) grid.getLayoutManager()).findFirstVisibleItemPosition() == 0);
        // pull-to-refresh starts again from page 1
        SwipeRefreshLayout refresh = home.findViewById(R.id.swipe_refresh);
        // Refreshing reloads page 1, so the count returns to 10 and the spinner turns off.
        pullToRefresh(refresh);
        until(() -> count(grid) == 10 && !refresh.isRefreshing());

        strip.getChildAt(2).performClick(); // All, birthday, love, ...
        // The love category holds four templates, and each one is checked.
        until(() -> count(grid) == 4);
        for (TemplateModel model : templates(home)) {
            assertEquals("love", model.getCategory());
        }
        strip.getChildAt(0).performClick();
        until(() -> count(grid) == 10);
    }

    @Test
    public void emptyCategoryShowsEmptyViewAndServerDownShowsErrorView() {
        MainActivity home = startHome();
        RecyclerView grid = home.findViewById(R.id.recycler_templates);
        ((RecyclerView) home.findViewById(R.id.recycler_category)).getChildAt(4).performClick(); // festival: no templates
        // The empty layout shows while the no-internet layout stays gone, so the two states are
        // told apart.
        until(() -> count(grid) == 0 && home.findViewById(R.id.layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.findViewById(R.id.layout_no_internet).getVisibility());

        // With the server pref pointing here, a new home shows the no-internet layout and does not
        // leave the spinner running.
        AppPrefs.setLocationServer(app, "http://127.0.0.1:9/");
        MainActivity down = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> down.findViewById(R.id.layout_no_internet).getVisibility() == View.VISIBLE);
        assertFalse(((SwipeRefreshLayout) down.findViewById(R.id.swipe_refresh)).isRefreshing());
    }

    @Test
    public void templateTapOpensPreviewAndHeartTogglesFavourite() {
        MainActivity home = startHome();
        RecyclerView grid = home.findViewById(R.id.recycler_templates);
        until(() -> grid.getChildCount() > 0);
        View row = grid.getChildAt(0);
        row.performClick();
        // 300 ms of main-looper time passes before the preview start is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent preview = shadowOf(home).getNextStartedActivity();
        assertEquals(PreviewTemplate.class.getName(), preview.getComponent().getClassName());
        assertEquals("112", ((TemplateModel) preview.getSerializableExtra("template_info")).getId());
        assertTrue(preview.getBooleanExtra("is_all_template", false));

        BrisarioDatabase db = BrisarioDatabase.getInstance(app);
        // Favourites are not cleared in this class, so the count is read first. 1 - before maps 0
        // to 1 and 1 to 0, and the second click restores before.
        int before = db.getHistoryDao().countById(112);
        row.findViewById(R.id.favorite_icon).performClick();
        assertEquals(1 - before, db.getHistoryDao().countById(112));
        row.findViewById(R.id.favorite_icon).performClick();
        assertEquals(before, db.getHistoryDao().countById(112));
    }

    @Test
    public void bannerTapsOpenTheTargetOfTheirType() {
        MainActivity home = startHome();
        com.smarteist.autoimageslider.SliderView slider = home.findViewById(R.id.image_slider);
        // The slider's first child is the pager whose children are the banner pages.
        ViewGroup pager = (ViewGroup) slider.getChildAt(0);
        until(() -> pager.getChildCount() > 0);
        assertEquals(View.GONE, home.findViewById(R.id.progress_slider).getVisibility());
        // the served banners are of the category type: a search of that category
        pager.getChildAt(0).performClick();
        Intent search = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertTrue(search.getBooleanExtra("search_by_category", false));
        assertEquals("love", search.getStringExtra("tag_search"));
        // the three banners move on by themselves every 2 s, after the last back to the first
        ViewPager banner = (ViewPager) pager;
        // Worked: shown 0 becomes 1 after 2 s; four more seconds add two steps, and 3 % 3 = 0
        // brings it back to shown.
        int shown = banner.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals((shown + 1) % 3, banner.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(shown, banner.getCurrentItem());

        // Each pair is a banner type and its URL. Each gets its own single-item adapter, so each
        // click yields one intent.
        String[][] banners = {
                {"url_out", "https://example.org/a"}, {"url_in", "https://example.org/b"},
                {"url_app", "https://play.google.com/store/apps/details?id=org.example.app"}};
        Intent[] opened = new Intent[banners.length];
        for (int i = 0; i < banners.length; i++) {
            SliderItem item = new SliderItem();
            item.setSliderType(banners[i][0]);
            item.setSliderUrl(banners[i][1]);
            slider.setSliderAdapter(new SliderAdapter(home, java.util.List.of(item)));
            shadowOf(Looper.getMainLooper()).idle();
            // Idling first lets the new adapter create its pages before the pager's last child is
            // clicked.
            pager.getChildAt(pager.getChildCount() - 1).performClick();
            opened[i] = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        assertEquals("https://example.org/a", opened[0].getDataString());
        assertTrue(opened[1].hasExtra("android.support.customtabs.extra.SESSION")); // a Custom Tab
        assertEquals("https://example.org/b", opened[1].getDataString());
        assertEquals("market://details?id=org.example.app", opened[2].getDataString());
    }

    /** Each drawer item of a home screen starts the screen or intent it names. */
    static void assertDrawerActions(ActivityController<? extends Activity> controller) {
        Activity home = controller.get();
        Application app = RuntimeEnvironment.getApplication();
        NavigationView drawer = home.findViewById(R.id.navigation_view);
        androidx.drawerlayout.widget.DrawerLayout layout = (androidx.drawerlayout.widget.DrawerLayout) drawer.getParent();
        home.findViewById(R.id.ivMenu).performClick();
        // Allows at most 60 × 16 ms ≈ 960 ms of simulated time, and stops as soon as the drawer
        // reports open.
        for (int frame = 0; frame < 60 && !layout.isDrawerOpen(drawer); frame++) {
            layout.computeScroll(); // the drawer slides in as the layout draws, which this host does not
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        assertTrue(layout.isDrawerOpen(drawer));
        // Each item is followed by reading, and thereby consuming, one started intent, so every
        // assertion sees only its own item's intent.
        drawer.getMenu().performIdentifierAction(R.id.iv_home, 0);
        assertEquals(AlbumActivity.class.getName(), next(home));
        drawer.getMenu().performIdentifierAction(R.id.iv_fav, 0);
        assertEquals(FavouriteActivity.class.getName(), next(home));
        drawer.getMenu().performIdentifierAction(R.id.iv_status_saver, 0);
        assertEquals(WhatsappActivity.class.getName(), next(home));
        drawer.getMenu().performIdentifierAction(R.id.btn_terms, 0);
        // Privacy and terms both open PrivacyActivity; only terms carries the "tc" extra.
        Intent privacy = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertFalse(privacy.hasExtra("tc"));
        drawer.getMenu().performIdentifierAction(R.id.terms, 0);
        assertTrue(shadowOf(home).getNextStartedActivity().hasExtra("tc"));
        drawer.getMenu().performIdentifierAction(R.id.btn_rate, 0);
        // Rating opens the market URI of this app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        drawer.getMenu().performIdentifierAction(R.id.btn_mail, 0);
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail link targets the configured address with a subject, and no unfilled %1$s
        // placeholder remains.
        assertTrue(mail.getDataString().startsWith("mailto:" + home.getString(R.string.email_id) + "?subject="));
        assertFalse(mail.getDataString().contains("%1$s"));
        drawer.getMenu().performIdentifierAction(R.id.changeLang, 0);
        ShadowActivity.IntentForResult language = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(LanguageFirstOpenActivity.class.getName(), language.intent.getComponent().getClassName());
        // The language screen is started for a result with request code 2000.
        assertEquals(2000, language.requestCode);
        home.findViewById(R.id.ivAi).performClick();
        assertEquals(AIGeneratorMainActivity.class.getName(), next(home));

        // manage-subscription: only for a purchaser, shown on resume
        View manage = home.findViewById(R.id.txt_premium);
        // The entry is hidden at first. After c.setPurchasedForTest(true), a pause and resume must
        // show it, and its click opens the store's subscriptions page. The finally block sets it
        // back to false even when an assertion fails.
        assertEquals(View.GONE, manage.getVisibility());
        c.setPurchasedForTest(true);
        try {
            controller.pause().resume();
            assertEquals(View.VISIBLE, manage.getVisibility());
            manage.performClick();
            assertEquals("https://play.google.com/store/account/subscriptions", shadowOf(home).getNextStartedActivity().getDataString());
        } finally {
            c.setPurchasedForTest(false);
        }
    }

    @Test
    public void drawerActionsStartTheirScreens() {
        // The controller form is needed because the subscription entry is checked through a pause
        // and resume.
        assertDrawerActions(startHomeController());
    }

    @Test
    public void backOpensExitDialogWhoseButtonsStayOrExit() {
        MainActivity home = startHome();
        // Back shows the exit dialog: btnOk dismisses it and keeps home, while btnExit finishes
        // home.
        home.onBackPressed();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnExit).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void offlineAtStartAsksToExitOrStay() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The current network is saved so the broadcast below can bring it back.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        RecyclerView grid = home.findViewById(R.id.recycler_templates);
        // -1 means no adapter was attached while offline, so the list never loaded.
        assertEquals(-1, count(grid));
        // the connection coming back loads the list that stayed empty
        shadowOf(cm).setActiveNetworkInfo(online);
        // The connectivity broadcast reaches the home's receiver, which then loads the first page.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        until(() -> count(grid) == 10);
        shadowOf(cm).setActiveNetworkInfo(null);
        // The positive button finishes home without starting another screen.
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        assertEquals(null, next(home));

        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.app.AlertDialog asked = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        // The network is still null, so the second home asks again. Its negative button dismisses
        // the prompt, home stays open and nothing is started.
        asked.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(asked.isShowing());
        assertFalse(other.isFinishing());
        assertEquals(null, next(other));
    }
}
