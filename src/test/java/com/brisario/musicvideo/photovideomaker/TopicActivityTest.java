/*
 * Tests the topic picker: the topic list is fetched from the server set in AppPrefs and shown as
 * chips between a local "all" chip and a local "other" chip, with selection rules, a continue step
 * to home, and a retry column when the fetch fails. Loading runs in the background, so the tests
 * poll with TestSupport.until, which also moves the main looper's clock on so that delayed work
 * runs. Chips are found by the text of each flexbox child, and a chip counts as selected by the
 * drawable resource its background was made from.
 */
package com.brisario.musicvideo.photovideomaker;

import static com.brisario.musicvideo.photovideomaker.TestSupport.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisario.musicvideo.photovideomaker.activity.MainActivity;
import com.brisario.musicvideo.photovideomaker.activity.TopicActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Labels are collected in child order, so an index in this list is also the flexbox child
     * index that chip() looks up.
     */
    private static List<String> chips(TopicActivity topic) {
        ViewGroup flex = topic.findViewById(R.id.flexbox_topic);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < flex.getChildCount(); i++) {
            names.add(((TextView) flex.getChildAt(i).findViewById(R.id.topic_text)).getText().toString());
        }
        return names;
    }

    private static View chip(TopicActivity topic, String name) {
        // indexOf gives -1 for a name that is not shown, and getChildAt(-1) returns null, so a
        // mistyped name fails with a NullPointerException in the caller.
        return ((ViewGroup) topic.findViewById(R.id.flexbox_topic)).getChildAt(chips(topic).indexOf(name));
    }

    private static boolean selected(TopicActivity topic, String name) {
        TextView text = chip(topic, name).findViewById(R.id.topic_text);
        // Robolectric's drawable shadow records the resource a drawable was created from;
        // selection is read from that, not from any selected state of the view.
        return shadowOf(text.getBackground()).getCreatedFromResId() == R.drawable.ic_rectangle_0_selected;
    }

    @Test
    public void chipsFromTheServerAllIsExclusiveAndContinueOpensHome() throws Exception {
        AppPrefs.setLocationServer(app, TestServers.start());
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class).setup().get();
        // Six chips means the four server topics have arrived between the two local chips.
        until(() -> chips(topic).size() == 6);
        assertEquals(List.of(topic.getString(R.string.all), "birthday", "love", "travel", "festival",
                topic.getString(R.string.other)), chips(topic));
        assertEquals(View.GONE, topic.findViewById(R.id.layout_topic_right).getVisibility()); // loading column gone
        assertTrue(topic.findViewById(R.id.flexbox_topic).isShown());
        assertFalse(topic.findViewById(R.id.txt_continue).isShown()); // no retry

        // Traced rules: love and travel can both be on; tapping all clears them and turns all on;
        // tapping a topic turns all off; tapping a selected topic again turns it off.
        chip(topic, "love").performClick();
        chip(topic, "travel").performClick();
        assertTrue(selected(topic, "love") && selected(topic, "travel"));
        chip(topic, topic.getString(R.string.all)).performClick();
        assertTrue(selected(topic, topic.getString(R.string.all)) && !selected(topic, "love") && !selected(topic, "travel"));
        chip(topic, "love").performClick();
        chip(topic, "birthday").performClick();
        assertTrue(!selected(topic, topic.getString(R.string.all)) && selected(topic, "love") && selected(topic, "birthday"));
        chip(topic, "birthday").performClick();
        assertTrue(!selected(topic, "birthday"));

        // The title text works as continue: it finishes the picker and starts MainActivity.
        topic.findViewById(R.id.txt_topic_title).performClick();
        assertTrue(topic.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(topic).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serverDownOrFailingShowsRetryWhichLoadsOnceItIsBack() throws Exception {
        // A server address where the fetch fails, so the retry column (layout_topic_left) must
        // appear and the loading column must stay hidden.
        AppPrefs.setLocationServer(app, "http://127.0.0.1:9/");
        TopicActivity topic = Robolectric.buildActivity(TopicActivity.class).setup().get();
        View retry = topic.findViewById(R.id.layout_topic_left);
        until(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, topic.findViewById(R.id.layout_topic_right).getVisibility());

        // a server answering with an error status is a failure too
        AppPrefs.setLocationServer(app, TestServers.start() + "missing/");
        // Retry hides itself and shows the loading column at once, before the request ends; the
        // "missing/" path then makes the request fail again.
        topic.findViewById(R.id.txt_continue).performClick();
        assertEquals(View.GONE, retry.getVisibility());
        assertEquals(View.VISIBLE, topic.findViewById(R.id.layout_topic_right).getVisibility());
        until(() -> retry.getVisibility() == View.VISIBLE);

        // Back on the real base URL, the next retry loads all six chips.
        AppPrefs.setLocationServer(app, TestServers.start());
        topic.findViewById(R.id.txt_continue).performClick();
        until(() -> chips(topic).size() == 6);
        // Three more seconds of looper time let any delayed task run, so a retry column shown late
        // after success would fail the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, retry.getVisibility());
    }
}
