package com.brisario.musicvideo.photovideomaker;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Set;

/**
 * Every value lives in the private "brisario_share_pre" preferences. Writes use apply, so memory
 * updates at once and the disk write happens later.
 */
public class AppPrefs2 {
    public static void setOnboardShown(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("KEY_SHOW_ONBOARD", value).apply();
    }

    public static void setTopicShown(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("KEY_SHOW_TOPIC", value).apply();
    }

    /**
     * Name matching is exact, including case.
     */
    public static boolean isOutputNameUsed(Context context, String outputName) {
        return getOutputNames(context).contains(outputName);
    }

    /**
     * Reports true until setFirstOpen(false) is stored.
     */
    public static boolean isFirstOpen(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("KEY_FIRST_OPEN_APP", true);
    }

    /**
     * Defaults to "en", the first entry of AppUtils.languageCodes.
     */
    public static String getLanguage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        return sharedPreferences.getString("language", "en");
    }

    /**
     * The set is stored as a JSON string. A missing or empty value yields a new empty HashSet, and
     * addOutputName relies on the result being mutable.
     */
    public static Set<String> getOutputNames(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        String value = sharedPreferences.getString("KEY_OUTPUT_NAME_SET", "");
        Set<String> set;
        if (TextUtils.isEmpty(value)) {
            set = new HashSet<>();
        } else {
            Gson gson = new Gson();
            Type collectionType = new TypeToken<Set<String>>() {
            }.getType();
            set = gson.fromJson(value, collectionType);
        }
        return set;
    }

    /**
     * Defaults to 1 when nothing has been stored.
     */
    public static int getTimeClickedEdit(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("KEY_TIME_CLICKED_EDIT", 1);
    }

    /**
     * Both shown flags default to true until explicitly set to false.
     */
    public static boolean isOnboardShown(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("KEY_SHOW_ONBOARD", true);
    }

    public static boolean isTopicShown(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("KEY_SHOW_TOPIC", true);
    }

    /**
     * Re-serialises the whole set on each add; adding an existing name leaves the stored set
     * unchanged.
     */
    public static void addOutputName(Context context, String name) {
        Set<String> set = getOutputNames(context);
        set.add(name);
        Gson gson = new Gson();
        Type type = new TypeToken<Set<String>>() {
        }.getType();
        String value = gson.toJson(set, type);
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("KEY_OUTPUT_NAME_SET", value).apply();
    }

    public static void setFirstOpen(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("KEY_FIRST_OPEN_APP", value).apply();
    }

    public static void setLanguage(Context context, String language) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        sharedPreferences.edit().putString("language", language).apply();
    }

    public static void setTimeClickedEdit(Context context, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("KEY_TIME_CLICKED_EDIT", value).apply();
    }
}
