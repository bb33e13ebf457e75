package com.elrino.inappupdate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.Base64;
import com.brisario.musicvideo.photovideomaker.TestSupport;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.f0;
import com.google.firebase.components.n_2;
import com.google.firebase.r.f_2;
import com.google.firebase.r.g_2;
import com.google.firebase.r.i_2;
import com.google.firebase.r.j_2;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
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
@Config(instrumentedPackages = "com.google.firebase.r")
public class HeartbeatTest {
    private static <T> T await(Task<T> task) throws Exception {
        TestSupport.waitFor(task::isComplete);
        return task.getResult();
    }

    private static JSONObject decode(String header) throws Exception {
        byte[] gzip = Base64.decode(header, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gzip))) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void controllerRecordsOneHeartbeatADayReportsCodeAndEncodes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentRuntime runtime = new ComponentRuntime(Arrays.asList(
                n_2.of(context, Context.class),
                n_2.of(new com.google.firebase.i_2("app-key"), com.google.firebase.i_2.class),
                n_2.of(new g_2() {}, g_2.class),
                n_2.of(new com.google.firebase.u.g_2("fire-core", "20.0.0"), com.google.firebase.u.g_2.class),
                n_2.of((Executor) Executors.newSingleThreadExecutor(), f0.a(com.google.firebase.m.a.a.class, Executor.class)),
                com.google.firebase.u.d_2.b(),
                f_2.c()));
        f_2 controller = (f_2) runtime.a(i_2.class);

        await(controller.j());
        await(controller.j()); // same day: still one
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        await(controller.j());
        JSONArray heartbeats = decode(await(controller.a())).getJSONArray("heartbeats");
        assertEquals(1, heartbeats.length());
        assertEquals("fire-core/20.0.0", heartbeats.getJSONObject(0).getString("agent"));
        assertEquals(2, heartbeats.getJSONObject(0).getJSONArray("dates").length());
        assertEquals(0, decode(await(controller.a())).getJSONArray("heartbeats").length()); // handed out once

        j_2 info = runtime.a(j_2.class);
        assertEquals(j_2.a.GLOBAL, info.b("fire-iid"));
        assertEquals(j_2.a.NONE, info.b("fire-iid"));
        assertTrue(com.google.firebase.u.f_2.a().matches("\\d+\\.\\d+\\.\\d+"));
    }
}
