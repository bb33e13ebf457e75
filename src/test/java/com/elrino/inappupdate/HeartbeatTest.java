/*
 * Tests Firebase's DefaultHeartBeatController as a hand-built ComponentRuntime assembles it,
 * giving it the context, the app, a heartbeat consumer, one library version, a background executor
 * and the user agent publisher. Heartbeats are registered on different days, and the header is
 * decoded back to JSON to check how dates are grouped under the user agent and that a header hands
 * them out only once. Instrumenting the heartbeatinfo package makes its clock reads follow
 * Robolectric's clock, so idling the main looper moves the date on. Finally the older
 * HeartBeatInfo code is checked against the header's global heartbeat.
 */
package com.elrino.inappupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import com.brisario.musicvideo.photovideomaker.TestSupport;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Qualified;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;
import com.google.firebase.heartbeatinfo.HeartBeatController;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.KotlinDetector;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The heartbeat controller as Firebase's component runtime builds it; its clock is Robolectric's, days pass by idling. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.google.firebase.heartbeatinfo")
public class HeartbeatTest {
    private static <T> T await(Task<T> task) throws Exception {
        // Tasks finish on the background executor, so waitFor idles the main looper while it
        // polls; getResult then throws if the task failed.
        TestSupport.waitFor(task::isComplete);
        return task.getResult();
    }

    private static JSONObject decode(String header) throws Exception {
        // Reverses the header encoding: URL-safe Base64 without padding or line breaks, then gzip,
        // then UTF-8 JSON.
        byte[] gzip = Base64.decode(header, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gzip))) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void controllerRecordsOneHeartbeatADayReportsCodeAndEncodes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // A named app, so it does not clash with any default FirebaseApp in the sandbox.
        FirebaseApp app = FirebaseApp.initializeApp(context,
                new FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").build(), "app-key");
        // Runnable::run makes the runtime set up its components on the calling thread.
        ComponentRuntime runtime = ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(Component.of(app, FirebaseApp.class))
                .addComponent(Component.intoSet(new HeartBeatConsumer() {}, HeartBeatConsumer.class))
                .addComponent(LibraryVersionComponent.create("fire-core", "20.0.0"))
                .addComponent(Component.of((Executor) Executors.newSingleThreadExecutor(), Qualified.qualified(Background.class, Executor.class)))
                .addComponent(DefaultUserAgentPublisher.component())
                .addComponent(DefaultHeartBeatController.component())
                .build();
        DefaultHeartBeatController controller = (DefaultHeartBeatController) runtime.get(HeartBeatController.class);

        // The first call stores today's date under the user agent; the second call on the same day
        // adds nothing.
        await(controller.registerHeartBeat());
        await(controller.registerHeartBeat()); // same day: still one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        // A day later a second date is stored.
        await(controller.registerHeartBeat());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1)); // the storage holds back today's heartbeat
        // Both stored dates are grouped under the one agent, fire-core/20.0.0, built from the
        // LibraryVersionComponent.
        JSONArray heartbeats = decode(await(controller.getHeartBeatsHeader())).getJSONArray("heartbeats");
        assertEquals(1, heartbeats.length());
        assertEquals("fire-core/20.0.0", heartbeats.getJSONObject(0).getString("agent"));
        assertEquals(2, heartbeats.getJSONObject(0).getJSONArray("dates").length());
        assertEquals(0, decode(await(controller.getHeartBeatsHeader())).getJSONArray("heartbeats").length()); // handed out once

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1)); // the header counted as today's global heartbeat
        HeartBeatInfo info = runtime.get(HeartBeatInfo.class);
        // The first call on the new day reports GLOBAL, and a second call on the same day reports
        // NONE.
        assertEquals(HeartBeatInfo.HeartBeat.GLOBAL, info.getHeartBeatCode("fire-iid"));
        assertEquals(HeartBeatInfo.HeartBeat.NONE, info.getHeartBeatCode("fire-iid"));
        // KotlinDetector reports a version made of three dotted numbers.
        assertTrue(KotlinDetector.detectVersion().matches("\\d+\\.\\d+\\.\\d+"));
    }
}
