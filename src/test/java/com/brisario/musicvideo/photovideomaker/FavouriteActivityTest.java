/*
 * Tests favourites against TestServers. Hearts on the home grid and on search results add and
 * remove FavoriteTemplate rows through the HistoryDao. FavouriteActivity lists those rows, opens
 * their preview and deletes them, and the home screen repaints its hearts when it resumes. Besides
 * the database, the state involved is the static MainActivity.shouldRefreshOnResume flag and the
 * app state's favoriteUpdates value, which the favourites screen fills and home clears. setUp
 * empties the table so each count starts at zero.
 */
package com.brisario.musicvideo.photovideomaker;

import static com.brisario.musicvideo.photovideomaker.SearchActivityTest.tap;
import static com.brisario.musicvideo.photovideomaker.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.brisario.musicvideo.photovideomaker.activity.FavouriteActivity;
import com.brisario.musicvideo.photovideomaker.activity.MainActivity;
import com.brisario.musicvideo.photovideomaker.activity.PreviewTemplate;
import com.brisario.musicvideo.photovideomaker.activity.SearchActivity;
import com.brisario.musicvideo.photovideomaker.database.BrisarioDatabase;
import com.brisario.musicvideo.photovideomaker.database.entity.FavoriteTemplate;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.google.android.material.navigation.NavigationView;
import java.time.Duration;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FavouriteActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BrisarioDatabase.HistoryDao favourites;

    @Before
    public void setUp() throws Exception {
        // The server must be running before any screen requests templates.
        AppPrefs.setLocationServer(app, TestServers.start());
        favourites = BrisarioDatabase.getInstance(app).getHistoryDao();
        // The database comes from a shared getInstance. Deleting every row makes countById start
        // at zero in each test.
        for (FavoriteTemplate row : favourites.getAll()) {
            favourites.delete(row);
        }
    }

    private static int heartOf(RecyclerView list, int position) {
        // Reads which drawable resource the heart was created from, so tests compare resource ids
        // rather than pixels. The position must be laid out, or findViewHolderForAdapterPosition
        // returns null.
        ImageView heart = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.download_icon);
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void homeHeartStoresFavouriteListedUntilItsHeartRemovesItAndHomeRepaints() throws Exception {
        ActivityController<MainActivity> homeScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity home = homeScreen.get();
        RecyclerView grid = home.findViewById(R.id.recycler_templates);
        // Waits for rows; position 0 holds template 112.
        until(() -> grid.getChildCount() > 0);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download_icon).performClick();
        assertEquals(1, favourites.countById(112));
        // Right after the click the heart shows the drawable for a stored favourite.
        assertEquals(R.drawable.videomakerlight, heartOf(grid, 0));

        ((NavigationView) home.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.iv_fav, 0);
        Intent open = shadowOf(home).getNextStartedActivity();
        // Home is paused and stopped, not destroyed, so the later restart().resume() runs on this
        // same instance and grid.
        homeScreen.pause().stop();
        // the favourites outlive the screen: listed again after a restart of the activity
        Robolectric.buildActivity(FavouriteActivity.class, open).setup().pause().stop().destroy();
        ActivityController<FavouriteActivity> screen = Robolectric.buildActivity(FavouriteActivity.class, open).setup();
        RecyclerView list = screen.get().findViewById(R.id.recycler_favorite);
        // Idles the main looper so the loaded favourites are bound before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getItemCount());

        tap(list.getChildAt(0).findViewById(R.id.item_thumb_fav));
        // 500 ms of main-looper time passes before the preview intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent preview = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(PreviewTemplate.class.getName(), preview.getComponent().getClassName());
        assertEquals("112", ((TemplateModel) preview.getSerializableExtra("template_info")).getId());

        list.getChildAt(0).findViewById(R.id.item_btn_delete_fav).performClick();
        // 500 ms also outlasts the 300 ms fade, so the row has left the adapter by the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(0, favourites.countById(112));
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.get().findViewById(R.id.empty_view).getVisibility());

        // Stopping the favourites screen leaves the removed template (112) in favoriteUpdates.
        // Resuming home consumes it, the value turns null and the heart returns to the unstored
        // drawable.
        screen.pause().stop();
        assertEquals("112", MyApplication.getInstance().getAppState().favoriteUpdates.getValue().get(0).getId());
        homeScreen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNull(MyApplication.getInstance().getAppState().favoriteUpdates.getValue());
        assertEquals(R.drawable.videomakerdark, heartOf(grid, 0));
    }

    @Test
    public void secondHeartRemovesTheRowAndFlagsHomeRefreshAndNoneShowsEmptyView() throws Exception {
        // The static flag outlives a single test. Resetting it lets the assertion below prove that
        // the heart set it.
        MainActivity.shouldRefreshOnResume = false;
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText input = search.findViewById(R.id.search_input);
        input.setText("love");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        until(() -> list.getChildCount() > 0);
        // The same heart view is clicked twice: the first click stores 111, the second removes it.
        View heart = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.download_icon);
        heart.performClick();
        assertEquals(1, favourites.countById(111));
        assertTrue(MainActivity.shouldRefreshOnResume);
        heart.performClick();
        assertEquals(0, favourites.countById(111));

        // A fresh favourites screen with no rows shows the empty view.
        FavouriteActivity screen = Robolectric.buildActivity(FavouriteActivity.class).setup().get();
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.recycler_favorite)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view).getVisibility());
        assertEquals(List.of(), favourites.getAll());
    }

    private static String titleAt(RecyclerView list, int position) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_name_fav)).getText().toString();
    }

    /** The remove button of the row on screen that shows the favourite. */
    private static View removeButtonOf(RecyclerView list, FavoriteTemplate favourite) {
        // Scans only attached children, so the favourite must be on screen. Titles are compared
        // ignoring case, and an AssertionError names the title when no row matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.item_name_fav)).getText().toString().equalsIgnoreCase(favourite.getTitle())) {
                return row.findViewById(R.id.item_btn_delete_fav);
            }
        }
        throw new AssertionError(favourite.getTitle() + " not shown");
    }

    @Test
    public void aSecondHeartTappedRightAfterTheFirstRemovesItsOwnFavourite() {
        RecyclerView grid = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.recycler_templates);
        until(() -> grid.getChildCount() > 0);
        for (int i = 0; i < 3; i++) {
            // Scrolling and idling lay out position i; otherwise findViewHolderForAdapterPosition
            // would return null.
            grid.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            grid.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.download_icon).performClick();
        }
        // This snapshot in DAO order picks rows by title, not by their place on screen.
        List<FavoriteTemplate> stored = favourites.getAll();
        RecyclerView list = Robolectric.buildActivity(FavouriteActivity.class).setup().get().findViewById(R.id.recycler_favorite);
        shadowOf(Looper.getMainLooper()).idle();
        removeButtonOf(list, stored.get(0)).performClick();
        // the next heart is tapped within the first row's 300 ms fade
        removeButtonOf(list, stored.get(1)).performClick();
        // Of three stored favourites the first two were tapped, so only the third may remain, in
        // both the table and the list. This shows the second tap removed its own row rather than
        // the first one's again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(List.of(stored.get(2).getFavoriteId()), favourites.getAll().stream().map(FavoriteTemplate::getFavoriteId).toList());
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(titleAt(list, 0).equalsIgnoreCase(stored.get(2).getTitle()));
    }
}
