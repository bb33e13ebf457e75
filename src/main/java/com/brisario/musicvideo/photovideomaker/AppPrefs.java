/*
 * Gives typed static access to one SharedPreferences file, with each value under a fixed key
 * string that the setter and the getter must spell identically. Keys are case-sensitive and are
 * not derived from method names, so the literal string is the only link between a writer and its
 * readers. Every call looks the file up by name again, and Android hands back the same in-memory
 * object within a process, so a value written with apply is visible at once to every getter here.
 * The one structured value is the set of output file names: getOutputNames parses it from JSON
 * with Gson, and addOutputName reads the set, adds a name and rewrites the whole string.
 */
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
 * <p>
 * Most of them are settings that SplashActivity copies from remote config, one key each. Their
 * defaults are what a screen reads before any remote value has been stored: every flag off, empty
 * strings, counts of 1, and "old" for the ad load modes that the splash handles. The app's own
 * state (first open, onboarding and topic shown, language, used output names, edit count) follows
 * at the end.
 */
public class AppPrefs {
    /**
     * The template server's base URL comes only from remote config "location_server"; with none
     * stored yet, requests go to this loopback address, fail, and each screen shows its error path.
     */
    private static final String DEFAULT_LOCATION_SERVER = "http://localhost/";

    /**
     * Repeating the name literal in each helper is safe only because Android caches one
     * SharedPreferences object per file name. MODE_PRIVATE keeps the file readable by this app
     * alone.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
    }

    /**
     * Each boolean flag follows the same pattern: the setter writes the key with apply and the
     * getter reads it with false as the default. A typo in either literal would make the getter
     * return the default forever.
     */
    public static void setAdNativeLanguage(Context context, boolean value) {
        prefs(context).edit().putBoolean("ad_native_language", value).apply();
    }

    /**
     * Reads false until a value has been stored, which is the case on a fresh install and after
     * app data is cleared.
     */
    public static boolean isAdNativeLanguage(Context context) {
        return prefs(context).getBoolean("ad_native_language", false);
    }

    /**
     * No getter for this key exists in this class. Any reader must use "ad_inter_exportVideo"
     * exactly, including the capital V.
     */
    public static void setAdInterExportVideo(Context context, boolean value) {
        prefs(context).edit().putBoolean("ad_inter_exportVideo", value).apply();
    }

    public static void setAdOpenAppResume(Context context, boolean value) {
        prefs(context).edit().putBoolean("ad_openApp_resume", value).apply();
    }

    public static boolean isAdOpenAppResume(Context context) {
        return prefs(context).getBoolean("ad_openApp_resume", false);
    }

    public static void setAdBannerHome(Context context, boolean value) {
        prefs(context).edit().putBoolean("ad_banner_home", value).apply();
    }

    public static void setBannerPreview(Context context, boolean value) {
        prefs(context).edit().putBoolean("banner_preview", value).apply();
    }

    public static boolean isBannerPreview(Context context) {
        return prefs(context).getBoolean("banner_preview", false);
    }

    public static void setNativeSelect(Context context, boolean value) {
        prefs(context).edit().putBoolean("native_select", value).apply();
    }

    public static boolean isNativeSelect(Context context) {
        return prefs(context).getBoolean("native_select", false);
    }

    public static void setRewardDownload(Context context, boolean value) {
        prefs(context).edit().putBoolean("reward_download", value).apply();
    }

    public static boolean isRewardDownload(Context context) {
        return prefs(context).getBoolean("reward_download", false);
    }

    public static void setNativeResult(Context context, boolean value) {
        prefs(context).edit().putBoolean("native_result", value).apply();
    }

    public static boolean isNativeResult(Context context) {
        return prefs(context).getBoolean("native_result", false);
    }

    public static void setNativeHome(Context context, boolean value) {
        prefs(context).edit().putBoolean("native_home", value).apply();
    }

    public static boolean isNativeHome(Context context) {
        return prefs(context).getBoolean("native_home", false);
    }

    /**
     * The key is spelled "intersitial_template", so code that reads this flag directly, rather
     * than through the getter, must use that spelling.
     */
    public static void setIntersitialTemplate(Context context, boolean value) {
        prefs(context).edit().putBoolean("intersitial_template", value).apply();
    }

    public static boolean isIntersitialTemplate(Context context) {
        return prefs(context).getBoolean("intersitial_template", false);
    }

    public static void setUpdateUiExportDone(Context context, boolean value) {
        prefs(context).edit().putBoolean("update_ui_export_done", value).apply();
    }

    public static boolean isUpdateUiExportDone(Context context) {
        return prefs(context).getBoolean("update_ui_export_done", false);
    }

    public static void setNativeBottomDetail(Context context, boolean value) {
        prefs(context).edit().putBoolean("native_bottom_detail", value).apply();
    }

    public static void setInterMyVideo(Context context, boolean value) {
        prefs(context).edit().putBoolean("inter_my_video", value).apply();
    }

    public static boolean isInterMyVideo(Context context) {
        return prefs(context).getBoolean("inter_my_video", false);
    }

    public static void setInterDetailTemplate(Context context, boolean value) {
        prefs(context).edit().putBoolean("inter_detail_template", value).apply();
    }

    public static boolean isInterDetailTemplate(Context context) {
        return prefs(context).getBoolean("inter_detail_template", false);
    }

    /**
     * The key begins with a capital I, "Inter_select". A read of "inter_select" would find a
     * different, empty entry and get the default.
     */
    public static void setInterSelect(Context context, boolean value) {
        prefs(context).edit().putBoolean("Inter_select", value).apply();
    }

    public static void setNativeBottomViewTemplate(Context context, boolean value) {
        prefs(context).edit().putBoolean("native_bottom_view_template", value).apply();
    }

    public static void setInterPreviewMusic(Context context, boolean value) {
        prefs(context).edit().putBoolean("inter_preview_music", value).apply();
    }

    public static void setTemplateSwipeFeature(Context context, boolean value) {
        prefs(context).edit().putBoolean("template_swipe_feature", value).apply();
    }

    public static boolean isTemplateSwipeFeature(Context context) {
        return prefs(context).getBoolean("template_swipe_feature", false);
    }

    public static void setNativeTopic(Context context, boolean value) {
        prefs(context).edit().putBoolean("native_topic", value).apply();
    }

    public static boolean isNativeTopic(Context context) {
        return prefs(context).getBoolean("native_topic", false);
    }

    public static void setNativeProcessing(Context context, boolean value) {
        prefs(context).edit().putBoolean("native_processing", value).apply();
    }

    public static boolean isNativeProcessing(Context context) {
        return prefs(context).getBoolean("native_processing", false);
    }

    public static void setNativeExporting(Context context, boolean value) {
        prefs(context).edit().putBoolean("native_exporting", value).apply();
    }

    public static void setRewardRemoveWatermark(Context context, boolean value) {
        prefs(context).edit().putBoolean("reward_remove_watermark", value).apply();
    }

    public static boolean isRewardRemoveWatermark(Context context) {
        return prefs(context).getBoolean("reward_remove_watermark", false);
    }

    public static void setRewardResolution(Context context, boolean value) {
        prefs(context).edit().putBoolean("reward_resolution", value).apply();
    }

    public static boolean isRewardResolution(Context context) {
        return prefs(context).getBoolean("reward_resolution", false);
    }

    public static void setBannerHome(Context context, boolean value) {
        prefs(context).edit().putBoolean("banner_home", value).apply();
    }

    public static boolean isBannerHome(Context context) {
        return prefs(context).getBoolean("banner_home", false);
    }

    public static void setBannerCollapse(Context context, boolean value) {
        prefs(context).edit().putBoolean("banner_collapse", value).apply();
    }

    public static boolean isBannerCollapse(Context context) {
        return prefs(context).getBoolean("banner_collapse", false);
    }

    public static void setNativeDetail(Context context, boolean value) {
        prefs(context).edit().putBoolean("native_detail", value).apply();
    }

    public static boolean isNativeDetail(Context context) {
        return prefs(context).getBoolean("native_detail", false);
    }

    public static void setNativeDetailAll(Context context, boolean value) {
        prefs(context).edit().putBoolean("native_detail_all", value).apply();
    }

    public static boolean isNativeDetailAll(Context context) {
        return prefs(context).getBoolean("native_detail_all", false);
    }

    /**
     * The method is named InterSplash but the key is "intersitial_splash", with the same spelling
     * as the template flag above.
     */
    public static void setInterSplash(Context context, boolean value) {
        prefs(context).edit().putBoolean("intersitial_splash", value).apply();
    }

    public static boolean isInterSplash(Context context) {
        return prefs(context).getBoolean("intersitial_splash", false);
    }

    public static void setInterAiScreen(Context context, boolean value) {
        prefs(context).edit().putBoolean("inter_ai_screen", value).apply();
    }

    public static boolean isInterAiScreen(Context context) {
        return prefs(context).getBoolean("inter_ai_screen", false);
    }

    public static void setRewardAiGen(Context context, boolean value) {
        prefs(context).edit().putBoolean("reward_ai_gen", value).apply();
    }

    public static boolean isRewardAiGen(Context context) {
        return prefs(context).getBoolean("reward_ai_gen", false);
    }

    public static void setNativeBack(Context context, boolean value) {
        prefs(context).edit().putBoolean("native_back", value).apply();
    }

    public static boolean isNativeBack(Context context) {
        return prefs(context).getBoolean("native_back", false);
    }

    public static void setAiIcon(Context context, boolean value) {
        prefs(context).edit().putBoolean("ai_icon", value).apply();
    }

    public static boolean isAiIcon(Context context) {
        return prefs(context).getBoolean("ai_icon", false);
    }

    /**
     * The value is stored exactly as given, including an empty string, which getLocationServer
     * turns into the loopback default when it reads the value back.
     */
    public static void setLocationServer(Context context, String value) {
        prefs(context).edit().putString("location_server", value).apply();
    }

    /**
     * An empty remote value counts as none, since Retrofit rejects an empty base URL.
     */
    public static String getLocationServer(Context context) {
        String value = prefs(context).getString("location_server", "");
        // For example, a stored "" returns DEFAULT_LOCATION_SERVER, and any non-empty value comes
        // back unchanged, with no check of its form.
        return value.isEmpty() ? DEFAULT_LOCATION_SERVER : value;
    }

    public static void setUpdateAds106(Context context, String value) {
        prefs(context).edit().putString("update_ads_1_0_6", value).apply();
    }

    /**
     * isUpdateUiHome117V1 reads this key back and compares it with "v1" exactly.
     */
    public static void setUpdateUiHome117(Context context, String value) {
        prefs(context).edit().putString("update_ui_home_1_1_7", value).apply();
    }

    /**
     * isSizeAdsNativeMedium reads this key back. Only the exact lowercase "medium" selects the
     * medium layouts.
     */
    public static void setSizeAdsNative(Context context, String value) {
        prefs(context).edit().putString("size_ads_native", value).apply();
    }

    public static void setUpdateApp(Context context, String value) {
        prefs(context).edit().putString("update_app", value).apply();
    }

    public static String getUpdateApp(Context context) {
        // Unlike the other string settings, its default is not empty: before any remote value is
        // stored, it reads as "off_pop_up_update".
        return prefs(context).getString("update_app", "off_pop_up_update");
    }

    public static void setInterSplashHighFloor(Context context, String value) {
        prefs(context).edit().putString("inter_splash_high_floor", value).apply();
    }

    public static void setFreeTrial(Context context, String value) {
        prefs(context).edit().putString("free_trial", value).apply();
    }

    public static String getFreeTrial(Context context) {
        // Returns "" when nothing is stored, so callers see no value as an empty string, not null.
        return prefs(context).getString("free_trial", "");
    }

    public static void setNativeLanguageHighFloor(Context context, String value) {
        prefs(context).edit().putString("native_language_high_floor", value).apply();
    }

    public static void setInterTemplate2Floor(Context context, String value) {
        prefs(context).edit().putString("inter_template_2floor", value).apply();
    }

    public static String getInterTemplate2Floor(Context context) {
        // Returns "" until a value has been stored, the same as getNativeSelect2Floor and
        // getOnboardTopic.
        return prefs(context).getString("inter_template_2floor", "");
    }

    public static void setNativeSelect2Floor(Context context, String value) {
        prefs(context).edit().putString("native_select_2floor", value).apply();
    }

    public static String getNativeSelect2Floor(Context context) {
        return prefs(context).getString("native_select_2floor", "");
    }

    public static void setOnboardTopic(Context context, String value) {
        prefs(context).edit().putString("onboard_topic", value).apply();
    }

    public static String getOnboardTopic(Context context) {
        return prefs(context).getString("onboard_topic", "");
    }

    public static void setNativeLanguageMed(Context context, String value) {
        prefs(context).edit().putString("native_language_med", value).apply();
    }

    public static String getNativeLanguageMed(Context context) {
        // Returns "old" when nothing is stored, the same default as getInterSplashMed.
        return prefs(context).getString("native_language_med", "old");
    }

    public static void setInterSplashMed(Context context, String value) {
        prefs(context).edit().putString("inter_splash_med", value).apply();
    }

    public static String getInterSplashMed(Context context) {
        return prefs(context).getString("inter_splash_med", "old");
    }

    public static void setOptionalUpdateTimesShow(Context context, int value) {
        prefs(context).edit().putInt("optional_update_times_show", value).apply();
    }

    public static int getOptionalUpdateTimesShow(Context context) {
        // getInt throws ClassCastException if a value of another type was ever stored under this
        // key, so the int setter beside it must stay the only writer. The other count getters
        // below follow the same rule.
        return prefs(context).getInt("optional_update_times_show", 1);
    }

    public static void setNativeDetailShow(Context context, int value) {
        prefs(context).edit().putInt("native_detail_show", value).apply();
    }

    public static int getNativeDetailShow(Context context) {
        return prefs(context).getInt("native_detail_show", 1);
    }

    public static void setInterAiScreenCount(Context context, int value) {
        prefs(context).edit().putInt("inter_ai_screen_count", value).apply();
    }

    public static int getInterAiScreenCount(Context context) {
        return prefs(context).getInt("inter_ai_screen_count", 1);
    }

    public static void setRewardDownloadCount(Context context, int value) {
        prefs(context).edit().putInt("reward_download_count", value).apply();
    }

    public static int getRewardDownloadCount(Context context) {
        return prefs(context).getInt("reward_download_count", 1);
    }

    /**
     * The server region sent with template analytics; nothing stores one, so it is "".
     */
    public static String getServerRegion(Context context) {
        return prefs(context).getString("server_region", "");
    }

    /**
     * Whether the result screen uses its new native-ad layout; nothing stores it, so it is off.
     */
    public static boolean isNewLayout(Context context) {
        return prefs(context).getBoolean("new_layout", false);
    }

    /**
     * "medium" picks the medium native layouts; any other value the small ones.
     */
    public static boolean isSizeAdsNativeMedium(Context context) {
        // Putting the constant first means a stored null cannot throw. The match is exact, so
        // "Medium" or " medium" still selects the small layouts.
        return "medium".equals(prefs(context).getString("size_ads_native", ""));
    }

    /**
     * "v1" shows the template rows with their counters and heart.
     */
    public static boolean isUpdateUiHome117V1(Context context) {
        // The match is exact and case-sensitive, so any value other than "v1", including the empty
        // default, leaves the rows in their other form.
        return "v1".equals(prefs(context).getString("update_ui_home_1_1_7", ""));
    }

    public static void setOnboardShown(Context context, boolean value) {
        // The app-state helpers open the file directly instead of calling prefs(); they use the
        // same name string, so they reach the same store.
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
        // Each lookup parses the whole stored JSON again through getOutputNames. Nothing is cached
        // between calls.
        return getOutputNames(context).contains(outputName);
    }

    /**
     * Reports true until setFirstOpen(false) is stored.
     */
    public static boolean isFirstOpen(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        // The default of true makes a fresh install, or one with cleared data, count as a first
        // open.
        return sharedPreferences.getBoolean("KEY_FIRST_OPEN_APP", true);
    }

    /**
     * Defaults to "en", the first entry of AppUtils.languageCodes.
     */
    public static String getLanguage(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        // Whatever code was stored comes back as it is; this method does not check it against any
        // list of languages.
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
        // TextUtils.isEmpty treats both null and "" as empty, so an unset key yields a fresh empty
        // set instead of going to Gson.
        if (TextUtils.isEmpty(value)) {
            set = new HashSet<>();
        } else {
            Gson gson = new Gson();
            Type collectionType = new TypeToken<Set<String>>() {
            }.getType();
            // The TypeToken makes Gson build a mutable Set<String>. For example, ["Video_1.mp4"]
            // gives a one-element set. Text that is not valid JSON makes Gson throw
            // JsonSyntaxException.
            set = gson.fromJson(value, collectionType);
        }
        return set;
    }

    /**
     * Defaults to 1 when nothing has been stored.
     */
    public static int getTimeClickedEdit(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        // Returns 1 when nothing is stored, not 0, so a count kept here starts at 1.
        return sharedPreferences.getInt("KEY_TIME_CLICKED_EDIT", 1);
    }

    /**
     * Both shown flags default to true until explicitly set to false.
     */
    public static boolean isOnboardShown(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        // Reads true until setOnboardShown(false) is stored. isTopicShown below works the same way
        // with its own key.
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
        // The steps run as read, add, write. The set returned here must be mutable, because the
        // next line adds to it.
        Set<String> set = getOutputNames(context);
        // Adding a name that is already there leaves the set's contents as they were, but the
        // string is still written again below.
        set.add(name);
        Gson gson = new Gson();
        Type type = new TypeToken<Set<String>>() {
        }.getType();
        // Writes a JSON array in the set's iteration order. For example, a set holding "a" and "b"
        // becomes ["a","b"] or ["b","a"].
        String value = gson.toJson(set, type);
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        // Because apply updates memory at once, a getOutputNames or isOutputNameUsed call right
        // after this sees the new name.
        sharedPreferences.edit().putString("KEY_OUTPUT_NAME_SET", value).apply();
    }

    public static void setFirstOpen(Context context, boolean value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        // Once false is stored, isFirstOpen keeps returning false until true is written again or
        // the app's data is cleared.
        sharedPreferences.edit().putBoolean("KEY_FIRST_OPEN_APP", value).apply();
    }

    public static void setLanguage(Context context, String language) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        // Writes the code without checking it. getLanguage returns it as stored.
        sharedPreferences.edit().putString("language", language).apply();
    }

    public static void setTimeClickedEdit(Context context, int value) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("brisario_share_pre", Context.MODE_PRIVATE);
        // Overwrites any earlier count. Counting up, if wanted, is left to the caller, which reads
        // with getTimeClickedEdit.
        sharedPreferences.edit().putInt("KEY_TIME_CLICKED_EDIT", value).apply();
    }
}
