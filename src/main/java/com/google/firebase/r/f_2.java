package com.google.firebase.r;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.f0;
import com.google.firebase.components.n_2;
import com.google.firebase.components.v;
import com.google.firebase.s.b;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both i_2 and j_2. c() registers it under f_2, i_2 and j_2. e(), b(String) and h() all
 * lock on this instance, so their store accesses never interleave.
 */
public class f_2 implements i_2, j_2 {
    private final Set<g_2> d;
    private final Executor e;
    private final Context b;

    private final b<k_2> a_4;
    private final b<com.google.firebase.u.i_2> c;
    /**
     * The lambda only defers work. A k_2 is built from context and persistenceKey when the
     * provider's get() is called, not here.
     */
    private f_2(Context context,
                String persistenceKey,
                Set<g_2> dependencies,
                b<com.google.firebase.u.i_2> platformInfoProvider,
                Executor executor) {
        // The delegate takes executor before platformInfoProvider, the reverse of this
        // constructor's order. Keep the arguments matched by meaning, not by position.
        this(
                () -> new k_2(context,persistenceKey),
                dependencies,
                executor,
                platformInfoProvider,
                context);
    }

    /**
     * Package-visible so a test can supply its own storage provider and executor.
     */
    @VisibleForTesting
    f_2(b<k_2> storageProvider,
        Set<g_2> dependencies,
        Executor executor,
        b<com.google.firebase.u.i_2> platformInfoProvider,
        Context context) {
        this.a_4 = storageProvider;
        this.d = dependencies;
        this.e = executor;
        this.c = platformInfoProvider;
        this.b = context;
    }

    @NonNull
    public static n_2<f_2> c() {
        // This key is both declared as a dependency and used to fetch the executor below. The two
        // uses must stay the same key.
        f0 backgroundExecutor = f0.a(com.google.firebase.m.a.a.class, Executor.class);

        n_2.b builder = n_2.d(f_2.class, i_2.class, j_2.class);
        builder.b(v.k(Context.class));
        builder.b(v.k(com.google.firebase.i_2.class));
        builder.b(v.m(g_2.class));
        builder.b(v.l(com.google.firebase.u.i_2.class));
        builder.b(v.j(backgroundExecutor));
        // The persistence key is l() of the injected com.google.firebase.i_2. The platform info is
        // passed as a provider and only read inside h().
        builder.f(container -> new f_2(
                container.a(Context.class),
                container.a(com.google.firebase.i_2.class).l(),
                container.f(g_2.class),
                container.g(com.google.firebase.u.i_2.class),
                (Executor) container.e(backgroundExecutor)));
        return builder.d();

    }

    /**
     * While the user is still locked, this resolves to "" without touching storage or the
     * executor. Otherwise e() runs on executor e.
     */
    @Override
    public Task<String> a() {
        return !UserManagerCompat.isUserUnlocked(b)
                ? Tasks.forResult("")
                : Tasks.call(e,this::e);
    }

    /**
     * Builds {"heartbeats":[{"agent":A,"dates":[...]}, ...],"version":"2"}. For example, one entry
     * with agent "x" and dates ["d1"] gives heartbeats [{"agent":"x","dates":["d1"]}]. An empty
     * list still gives "heartbeats":[].
     */
    private String e() throws Exception {
        synchronized (this) {
            k_2 store = a_4.get();
            // Entries are read before store.b() is called. The payload holds exactly what c()
            // returned at that point.
            List<l_2> heartBeats = store.c();
            store.b();
            JSONArray heartBeatsArray = new JSONArray();
            for (int i = 0; i < heartBeats.size(); i++) {
                l_2 hb = heartBeats.get(i);
                JSONObject heartBeatJson = new JSONObject();
                heartBeatJson.put("agent", hb.c());
                heartBeatJson.put("dates", new JSONArray(hb.b()));
                heartBeatsArray.put(heartBeatJson);
            }
            JSONObject output = new JSONObject();
            output.put("heartbeats", heartBeatsArray);
            output.put("version", "2");

            // The payload is gzip-compressed, then written as URL-safe Base64.
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The flags mean no '=' padding, no line breaks, and '-' and '_' in place of '+' and
            // '/'. The resources close in reverse order, so gzip writes its trailer into the
            // Base64 stream before that stream emits its final group.
            try (Base64OutputStream base64Stream = new Base64OutputStream(bytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
                 GZIPOutputStream gzipStream = new GZIPOutputStream(base64Stream)){
                // The bytes are encoded explicitly as UTF-8, never the platform default.
                gzipStream.write(output.toString().getBytes("UTF-8"));
            }
            // This must stay after the try block, or the gzip trailer and last Base64 characters
            // would be missing. The output is ASCII, so decoding it as UTF-8 loses nothing.
            return bytes.toString("UTF-8");
        }
    }

    /**
     * heartBeatTag is not read. The result depends only on store.i(now), and only NONE or GLOBAL
     * is ever returned. Unlike a() and j(), this does not check whether the user is unlocked.
     */
    @NonNull
    @Override
    public synchronized j_2.a b(@NonNull String heartBeatTag) {

        long currentTime = System.currentTimeMillis();

        k_2 store = a_4.get();
        // g() is called only when i(now) is true, and before GLOBAL is returned.
        if (store.i(currentTime)) {
            store.g();
            return j_2.a.GLOBAL;
        }
        return j_2.a.NONE;
    }

    /**
     * Stores the current time together with the platform string from c.get().a(). It runs on
     * executor e and holds the same lock as e().
     */
    private Void h() throws Exception {
        synchronized (this) {
            k_2 store = a_4.get();
            store.k(System.currentTimeMillis(),c.get().a());
            return null;
        }
    }

    public Task<Void> j() {
        // The set size is never negative, so this tests for an empty set. With no g_2 entries, or
        // while the user is locked, the task resolves to null without touching storage.
        return d.size() <= 0
                ? Tasks.forResult(null)
                : !UserManagerCompat.isUserUnlocked(b)
                ? Tasks.forResult(null)
                : Tasks.call(e,this::h);
    }
}
