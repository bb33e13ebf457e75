/*
 * Tests template search against the local test server in SearchActivity, SearchViewActivity and
 * the home screen's search field. Helpers type a query and fire the keyboard's search action,
 * simulate a tap or a pull to refresh, and read the row count and titles. The tests cover paging
 * with a dropped and restored connection and refresh, paging through small pages, category mode,
 * empty queries, no matches, and failing servers.
 */
package com.brisario.musicvideo.photovideomaker;

import static com.brisario.musicvideo.photovideomaker.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.brisario.musicvideo.photovideomaker.activity.MainActivity;
import com.brisario.musicvideo.photovideomaker.activity.PreviewTemplate;
import com.brisario.musicvideo.photovideomaker.activity.SearchActivity;
import com.brisario.musicvideo.photovideomaker.activity.SearchViewActivity;
import com.brisario.musicvideo.photovideomaker.model.TemplateModel;
import com.brisario.musicvideo.photovideomaker.server.TemplateServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppPrefs.setLocationServer(app, TestServers.start());
    }

    /** What a finger does on a view: down, then up. */
    static void tap(View view) {
        // Both events share the same down time and touch at (1, 1), with the up event 50 ms later,
        // so touch handlers see a complete tap.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The pull-to-refresh gesture's outcome: the layout calls its refresh listener. */
    static void pullToRefresh(SwipeRefreshLayout layout) throws Exception {
        // Reads the private listener field by name, so the test depends on that field name in the
        // library.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    private static int count(SearchActivity search) {
        return ((RecyclerView) search.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** Titles of the rows, in list order (the server answers newest first). */
    private static List<String> shownTitles(SearchActivity search) {
        RecyclerView list = search.findViewById(R.id.recycler_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // findViewHolderForAdapterPosition returns null for rows that are not laid out, so
            // this suits the short lists used here, where every row is on screen.
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            titles.add(((TextView) row.findViewById(R.id.title_text)).getText().toString());
        }
        return titles;
    }

    private static void search(SearchActivity search, String query) {
        EditText input = search.findViewById(R.id.search_input);
        input.setText(query);
        // onEditorAction runs the field's editor action listener just as the keyboard's search key
        // would.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void keyboardSearchListsMatchesPagesOnRefreshesAndTapOpensPreview() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // 11 served templates have a "t" in title or category; a page holds 10
        search(search, "t");
        // the connection drops once the first page is asked: the next page fails, then comes on a later scroll there
        AppPrefs.setLocationServer(app, "http://127.0.0.1:1/");
        until(() -> count(search) == 10);
        list.scrollToPosition(9);
        // An idle of one second lets the failing next-page request finish while the connection is
        // down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The server is reachable again for the later scrolls.
        AppPrefs.setLocationServer(app, TestServers.start());
        until(() -> {
            // The scroll moves to row 9 while the list can still scroll down and to 0 otherwise,
            // so each pass changes position and the end can trigger another load. For example, at
            // the bottom of 10 rows it goes to 0, and the next pass returns to 9.
            list.scrollToPosition(list.canScrollVertically(1) ? 9 : 0);
            return count(search) == 11;
        });

        // A refresh reloads only the first page, so the count drops back to 10.
        pullToRefresh(search.findViewById(R.id.swipeRefresh));
        until(() -> count(search) == 10);

        list.scrollToPosition(0);
        // A short idle lets the scrolled rows be laid out before the first one is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        // The newest match comes first: "Birthday wishes" is template 112.
        assertEquals("Birthday wishes", ((TextView) first.findViewById(R.id.title_text)).getText().toString());
        first.performClick();
        // The idle covers any delay before the click starts the preview.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent preview = shadowOf(search).getNextStartedActivity();
        assertEquals(PreviewTemplate.class.getName(), preview.getComponent().getClassName());
        assertEquals("112", ((TemplateModel) preview.getSerializableExtra("template_info")).getId());
    }

    @Test
    public void scrollingToTheEndLoadsEveryFurtherPage() throws Exception {
        // the served data, two templates a page: the 11 matches of "t" come in six pages
        JsonObject data = JsonParser.parseString(Files.readString(Path.of("stubs/templates-data/templates.json"))).getAsJsonObject();
        // With a page size of 2, the 11 matches arrive as 2, 2, 2, 2, 2 and 1.
        data.addProperty("page_size", 2);
        Path folder = Files.createTempDirectory("templates");
        Files.writeString(folder.resolve("templates.json"), data.toString());
        // Port 0 lets the server take any free port, and its base URL is read back.
        TemplateServer server = TemplateServer.start(folder.toFile(), 0);
        try {
            AppPrefs.setLocationServer(app, server.getBaseUrl());
            SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
            RecyclerView list = search.findViewById(R.id.recycler_view);
            search(search, "t");
            until(() -> {
                // Each pass scrolls to the last row shown; Math.max keeps the position at 0 rather
                // than -1 while the list is still empty.
                list.scrollToPosition(Math.max(0, count(search) - 1));
                return count(search) == 11;
            });
        } finally {
            // Stopping the server in finally frees it even when the wait fails.
            server.stop();
        }
    }

    @Test
    public void homeSearchFieldOpensQueryScreenWhoseQueryRuns() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The empty loop drains every intent queued during startup, so the next read sees only the
        // tap's intent.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // what the home asked for on start (permissions)
        }
        tap(home.findViewById(R.id.search));
        Intent queryScreen = shadowOf(home).getNextStartedActivity();
        assertEquals(SearchViewActivity.class.getName(), queryScreen.getComponent().getClassName());
        // The tap starts exactly one activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        SearchViewActivity view = Robolectric.buildActivity(SearchViewActivity.class, queryScreen).setup().get();
        EditText input = view.findViewById(R.id.search_input);
        // The query field is set up with the keyboard's search action.
        assertEquals(EditorInfo.IME_ACTION_SEARCH, input.getImeOptions());
        input.setText("love");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // This intent is used next to build SearchActivity, which shows the query in its own
        // input.
        Intent results = shadowOf(view).getNextStartedActivity();
        assertTrue(view.isFinishing());

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, results).setup().get();
        // Four served templates match "love".
        until(() -> count(search) == 4);
        assertEquals("love", ((EditText) search.findViewById(R.id.search_input)).getText().toString());
        assertEquals(List.of("Romantic moments", "Forever us", "Sweet heart", "Love story"), shownTitles(search));
    }

    @Test
    public void categorySearchShowsItsCategoryAtOnce() throws Exception {
        // the intent a category banner makes (the banner tap itself: MainActivityTest)
        Intent intent = new Intent(app, SearchActivity.class).putExtra("search_by_category", true).putExtra("tag_search", "love");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        until(() -> count(search) == 4);
        assertEquals("love", ((TextView) search.findViewById(R.id.title)).getText().toString());
        // In category mode the category becomes the title and the query field is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.search_input).getVisibility());
        assertEquals(List.of("Romantic moments", "Forever us", "Sweet heart", "Love story"), shownTitles(search));
    }

    @Test
    public void emptyQueryShowsToastAndSendsNothing() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(search, "");
        assertEquals(app.getString(R.string.toast_please_type_search_key), ShadowToast.getTextOfLatestToast());
        // The real sleep gives a stray background request time to run, and the idle then delivers
        // any result. The refresh indicator being off and the empty view hidden show that no
        // search ran.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(((SwipeRefreshLayout) search.findViewById(R.id.swipeRefresh)).isRefreshing());
        assertEquals(View.GONE, search.findViewById(R.id.empty_view).getVisibility());

        SearchViewActivity view = Robolectric.buildActivity(SearchViewActivity.class).setup().get();
        // Resetting the toast record means the next assertion sees only the query screen's toast.
        ShadowToast.reset();
        ((EditText) view.findViewById(R.id.search_input)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(app.getString(R.string.toast_please_type_search_key), ShadowToast.getTextOfLatestToast());
        // With an empty query the screen neither starts the results screen nor finishes.
        assertNull(shadowOf(view).getNextStartedActivity());
        assertFalse(view.isFinishing());
    }

    @Test
    public void noMatchShowsEmptyViewAndUnreachableOrFailingServerTheFailedView() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View empty = search.findViewById(R.id.empty_view);
        View failed = search.findViewById(R.id.failed_view);
        search(search, "zzz");
        // "zzz" matches no template, so the empty view is shown rather than the failed view.
        until(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.getVisibility());

        // A refused connection must show the failed view instead of the empty view.
        AppPrefs.setLocationServer(app, "http://127.0.0.1:1/");
        search(search, "love");
        until(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
        // The refresh indicator is turned off after a failure too.
        assertFalse(((SwipeRefreshLayout) search.findViewById(R.id.swipeRefresh)).isRefreshing());

        // a server answering with an error status is a failure too
        AppPrefs.setLocationServer(app, TestServers.start() + "missing/");
        search(search, "love");
        until(() -> failed.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
        assertFalse(((SwipeRefreshLayout) search.findViewById(R.id.swipeRefresh)).isRefreshing());
    }
}
