// Stand-in for Firebase's HeartBeatInfoStorage (firebase-common, obfuscated com.google.firebase.r.k): keeps at most one
// heartbeat a day, under the user agent that recorded it, in SharedPreferences.
package com.google.firebase.r;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

public class k_2 {
    private static final String GLOBAL = "fire-global";
    private static final String LAST_STORED_DATE = "last-used-date";
    private final SharedPreferences preferences;

    public k_2(Context context, String persistenceKey) {
        preferences = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
    }

    static String formatDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }

    /** Stores the heartbeat of the day of millis under userAgent; a day already stored keeps one entry. */
    public synchronized void k(long millis, String userAgent) {
        String date = formatDate(millis);
        SharedPreferences.Editor editor = preferences.edit();
        if (date.equals(preferences.getString(LAST_STORED_DATE, ""))) {
            String stored = agentOf(date);
            if (stored == null || stored.equals(userAgent)) return;
            removeDate(editor, date);
        }
        Set<String> dates = new HashSet<>(preferences.getStringSet(userAgent, new HashSet<>()));
        dates.add(date);
        editor.putStringSet(userAgent, dates).putString(LAST_STORED_DATE, date).commit();
    }

    /** All stored heartbeats, one entry per user agent. */
    public synchronized List<l_2> c() {
        List<l_2> result = new ArrayList<>();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) {
                List<String> dates = new ArrayList<>();
                for (Object d : (Set<?>) entry.getValue()) dates.add(String.valueOf(d));
                Collections.sort(dates);
                result.add(new l_2(entry.getKey(), dates));
            }
        }
        return result;
    }

    /** Deletes the stored heartbeats (the global mark and the last stored date stay). */
    public synchronized void b() {
        SharedPreferences.Editor editor = preferences.edit();
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set) editor.remove(entry.getKey());
        }
        editor.commit();
    }

    /** True (and marks the day) when no global heartbeat was sent on the day of millis. */
    public synchronized boolean i(long millis) {
        long last = preferences.getLong(GLOBAL, -1);
        if (last != -1 && formatDate(last).equals(formatDate(millis))) return false;
        preferences.edit().putLong(GLOBAL, millis).commit();
        return true;
    }

    /** After a global heartbeat was sent: today's stored heartbeat is covered by it and is dropped. */
    public synchronized void g() {
        String today = formatDate(System.currentTimeMillis());
        SharedPreferences.Editor editor = preferences.edit().putString(LAST_STORED_DATE, today);
        removeDate(editor, today);
        editor.commit();
    }

    private String agentOf(String date) {
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            if (entry.getValue() instanceof Set && ((Set<?>) entry.getValue()).contains(date)) return entry.getKey();
        }
        return null;
    }

    private void removeDate(SharedPreferences.Editor editor, String date) {
        String agent = agentOf(date);
        if (agent == null) return;
        Set<String> dates = new HashSet<>(preferences.getStringSet(agent, new HashSet<>()));
        dates.remove(date);
        if (dates.isEmpty()) editor.remove(agent);
        else editor.putStringSet(agent, dates);
    }
}
