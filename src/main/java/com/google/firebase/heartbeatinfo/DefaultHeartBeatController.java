package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements both HeartBeatController and HeartBeatInfo. component() registers it under
 * DefaultHeartBeatController, HeartBeatController and HeartBeatInfo. createHeartBeatsHeader(),
 * getHeartBeatCode(String) and storeHeartBeat() all lock on this instance, so their store
 * accesses never interleave.
 */
public class DefaultHeartBeatController implements HeartBeatController, HeartBeatInfo {
    private final Set<HeartBeatConsumer> consumers;
    private final Executor backgroundExecutor;
    private final Context applicationContext;

    private final Provider<HeartBeatInfoStorage> storageProvider;
    private final Provider<UserAgentPublisher> userAgentProvider;
    /**
     * The lambda only defers work. A HeartBeatInfoStorage is built from context and
     * persistenceKey when the provider's get() is called, not here.
     */
    private DefaultHeartBeatController(Context context,
                String persistenceKey,
                Set<HeartBeatConsumer> dependencies,
                Provider<UserAgentPublisher> platformInfoProvider,
                Executor executor) {
        // The delegate takes executor before platformInfoProvider, the reverse of this
        // constructor's order. Keep the arguments matched by meaning, not by position.
        this(
                () -> new HeartBeatInfoStorage(context,persistenceKey),
                dependencies,
                executor,
                platformInfoProvider,
                context);
    }

    /**
     * Package-visible so a test can supply its own storage provider and executor.
     */
    @VisibleForTesting
    DefaultHeartBeatController(Provider<HeartBeatInfoStorage> storageProvider,
        Set<HeartBeatConsumer> dependencies,
        Executor executor,
        Provider<UserAgentPublisher> platformInfoProvider,
        Context context) {
        this.storageProvider = storageProvider;
        this.consumers = dependencies;
        this.backgroundExecutor = executor;
        this.userAgentProvider = platformInfoProvider;
        this.applicationContext = context;
    }

    @NonNull
    public static Component<DefaultHeartBeatController> component() {
        // This key is both declared as a dependency and used to fetch the executor below. The two
        // uses must stay the same key.
        Qualified backgroundExecutor = Qualified.qualified(Background.class, Executor.class);

        Component.Builder builder = Component.builder(DefaultHeartBeatController.class, HeartBeatController.class, HeartBeatInfo.class);
        builder.add(Dependency.required(Context.class));
        builder.add(Dependency.required(FirebaseApp.class));
        builder.add(Dependency.setOf(HeartBeatConsumer.class));
        builder.add(Dependency.requiredProvider(UserAgentPublisher.class));
        builder.add(Dependency.required(backgroundExecutor));
        // The persistence key is getPersistenceKey() of the injected FirebaseApp. The platform info
        // is passed as a provider and only read inside storeHeartBeat().
        builder.factory(container -> new DefaultHeartBeatController(
                container.get(Context.class),
                container.get(FirebaseApp.class).getPersistenceKey(),
                container.setOf(HeartBeatConsumer.class),
                container.getProvider(UserAgentPublisher.class),
                (Executor) container.get(backgroundExecutor)));
        return builder.build();

    }

    /**
     * While the user is still locked, this resolves to "" without touching storage or the
     * executor. Otherwise createHeartBeatsHeader() runs on backgroundExecutor.
     */
    @Override
    public Task<String> getHeartBeatsHeader() {
        return !UserManagerCompat.isUserUnlocked(applicationContext)
                ? Tasks.forResult("")
                : Tasks.call(backgroundExecutor,this::createHeartBeatsHeader);
    }

    /**
     * Builds {"heartbeats":[{"agent":A,"dates":[...]}, ...],"version":"2"}. For example, one entry
     * with agent "x" and dates ["d1"] gives heartbeats [{"agent":"x","dates":["d1"]}]. An empty
     * list still gives "heartbeats":[].
     */
    private String createHeartBeatsHeader() throws Exception {
        synchronized (this) {
            HeartBeatInfoStorage store = storageProvider.get();
            // Entries are read before store.deleteAllHeartBeats() is called. The payload holds
            // exactly what getAllHeartBeats() returned at that point.
            List<HeartBeatResult> heartBeats = store.getAllHeartBeats();
            store.deleteAllHeartBeats();
            JSONArray heartBeatsArray = new JSONArray();
            for (int i = 0; i < heartBeats.size(); i++) {
                HeartBeatResult hb = heartBeats.get(i);
                JSONObject heartBeatJson = new JSONObject();
                heartBeatJson.put("agent", hb.getUserAgent());
                heartBeatJson.put("dates", new JSONArray(hb.getUsedDates()));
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
     * heartBeatTag is not read. The result depends only on store.shouldSendGlobalHeartBeat(now),
     * and only NONE or GLOBAL is ever returned. Unlike getHeartBeatsHeader() and
     * registerHeartBeat(), this does not check whether the user is unlocked.
     */
    @NonNull
    @Override
    public synchronized HeartBeat getHeartBeatCode(@NonNull String heartBeatTag) {

        long currentTime = System.currentTimeMillis();

        HeartBeatInfoStorage store = storageProvider.get();
        // postHeartBeatCleanUp() is called only when shouldSendGlobalHeartBeat(now) is true, and
        // before GLOBAL is returned.
        if (store.shouldSendGlobalHeartBeat(currentTime)) {
            store.postHeartBeatCleanUp();
            return HeartBeat.GLOBAL;
        }
        return HeartBeat.NONE;
    }

    /**
     * Stores the current time together with the platform string from
     * userAgentProvider.get().getUserAgent(). It runs on backgroundExecutor and holds the same
     * lock as createHeartBeatsHeader().
     */
    private Void storeHeartBeat() throws Exception {
        synchronized (this) {
            HeartBeatInfoStorage store = storageProvider.get();
            store.storeHeartBeat(System.currentTimeMillis(),userAgentProvider.get().getUserAgent());
            return null;
        }
    }

    public Task<Void> registerHeartBeat() {
        // The set size is never negative, so this tests for an empty set. With no HeartBeatConsumer
        // entries, or while the user is locked, the task resolves to null without touching storage.
        return consumers.size() <= 0
                ? Tasks.forResult(null)
                : !UserManagerCompat.isUserUnlocked(applicationContext)
                ? Tasks.forResult(null)
                : Tasks.call(backgroundExecutor,this::storeHeartBeat);
    }
}
