/*
 * Holds the exact strings the screens log as analytics event names, the parameter keys
 * (template_name, sub_type, server_param) and the values yes, no and none, plus static helpers
 * that send them to Firebase Analytics. Every helper except logTemplateNameEvent ends in logEvent,
 * which reaches Firebase through the MyApplication singleton. A call made before
 * MyApplication.onCreate has set that instance is dropped without an error. logTemplateNameEvent
 * takes a Context instead, so it does not depend on the singleton.
 */
package com.brisario.musicvideo.photovideomaker;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Event names, parameter names and values the screens log, and the calls that hand them to
 * Firebase Analytics.
 */
public class AnalyticsEvents {
    /**
     * The string values, not the field names, are what reaches the analytics reports: renaming a
     * field changes nothing logged, while editing a value starts a new event name.
     */
    public static final String NATIVE_LANGUAGE_LOAD = "native_language_load";
    public static final String chooseTopic = "choose_topic";
    public static final String clickCategory = "click_category";
    public static final String clickEvent = "click_event";
    public static final String createMore = "create_more";
    public static final String exportDoneClickBack = "export_done_click_back";
    public static final String exportDoneClickShare = "export_done_click_share";
    public static final String firstOpenLanguage = "first_open_language";
    public static final String home = "home";
    public static final String homeAiGen = "home_ai_gen";
    public static final String homeClickMyVideo = "home_click_my_video";
    public static final String homeClickSearch = "home_click_search";
    public static final String homeTemplateEditNow = "home_template_edit_now";
    public static final String homeTemplateShow = "home_template_show";
    public static final String likeTemplate = "like_template";
    public static final String onboardNext = "onboard_next";
    public static final String onboardView = "onboard_view";
    public static final String openLanguage = "open_language";
    public static final String openSubView = "open_sub_view";
    public static final String popupRemoveWatermarkWatchAds = "popup_remove_watermark_watch_ads";
    public static final String previewDownload = "preview_download";
    public static final String previewShare = "preview_share";
    public static final String previewTemplateUseNow = "preview_template_use_now";
    public static final String reGenerate = "re_generate";
    public static final String resolutionClick1080 = "resolution_click1080";
    public static final String resolutionClick480 = "resolution_click480";
    public static final String resolutionClick720 = "resolution_click720";
    public static final String resolutionClickX = "resolution_click_x";
    public static final String screenViewResolution = "screen_view_resolution";
    public static final String selectPhotoClickBack = "select_photo_click_back";
    public static final String selectPhotoDone = "select_photo_done";
    /**
     * serverParam and subType hold parameter keys rather than event names; the helpers here only
     * ever build a Bundle with templateName as its key.
     */
    public static final String serverParam = "server_param";
    public static final String showNativeLanguageFail = "show_native_language_fail";
    public static final String showNativeLanguageSuccess = "show_native_language_success";
    public static final String subFail = "sub_fail";
    public static final String subHomeClickSubscribeNow = "sub_home_click_subscribe_now";
    public static final String subResolutionClickSubscribeNow = "sub_resolution_click_subscribe_now";
    public static final String subSuccessful = "sub_successful";
    public static final String subType = "sub_type";
    public static final String subViewHome = "sub_view_home";
    public static final String subViewResolution = "sub_view_resolution";
    public static final String subViewWatermark = "sub_view_watermark";
    public static final String subWatermarkClickSubscribeNow = "sub_watermark_click_subscribe_now";
    public static final String templateClickPreviewEdit = "template_click_preview_edit";
    public static final String templateDone = "template_done";
    public static final String templateEditNow = "template_edit_now";
    public static final String templateEvent = "template_event";
    /**
     * Used as the Bundle key by logTemplateEvent and logTemplateNameEvent, so a template event
     * carries a "template_name" entry.
     */
    public static final String templateName = "template_name";
    public static final String templateSelectPhoto = "template_select_photo";
    public static final String templateView = "template_view";
    public static final String trackErrorTemplate = "track_error_template";
    /**
     * These three are parameter values, passed as the value argument of logEventWithParam rather
     * than as event names.
     */
    public static final String valueNo = "no";
    public static final String valueNone = "none";
    public static final String valueYes = "yes";
    public static final String viewDetail = "view_detail";
    public static final String viewDetailTemplate = "view_detail_template";
    public static final String viewDownloadTemplate = "view_download_template";
    public static final String viewExportDone = "view_export_done";
    public static final String viewExportingVideo = "view_exporting_video";
    public static final String viewHome = "view_home";
    public static final String viewPopupRemoveWatermark = "view_popup_remove_watermark";
    public static final String viewResolution = "view_resolution";
    public static final String viewSelectPhoto = "view_select_photo";
    public static final String viewWatermark = "view_watermark";

    /**
     * params may be null, which logSimpleEvent relies on. When MyApplication.getInstance() is
     * still null, nothing is logged and no exception is thrown.
     */
    public static void logEvent(String event, Bundle params) {
        MyApplication application = MyApplication.getInstance();
        if (application != null) {
            // The Firebase instance is obtained from the application object on each call rather
            // than kept in a field.
            FirebaseAnalytics.getInstance(application).logEvent(event, params);
        }
    }

    /**
     * Sends the event with a null Bundle, so it carries no parameters.
     */
    public static void logSimpleEvent(String event) {
        logEvent(event, null);
    }

    /**
     * Builds a one-entry Bundle. For example, logEventWithParam(subSuccessful, subType, valueYes)
     * logs "sub_successful" with {sub_type: "yes"}.
     */
    public static void logEventWithParam(String event, String param, String value) {
        Bundle params = new Bundle();
        params.putString(param, value);
        logEvent(event, params);
    }

    /**
     * For example, logTemplateEvent(templateView, "Summer") logs "template_view" with
     * {template_name: "Summer"}, by way of logEventWithParam and logEvent.
     */
    public static void logTemplateEvent(String event, String name) {
        logEventWithParam(event, templateName, name);
    }

    /**
     * Builds the same Bundle as logTemplateEvent but logs through the given context, so it still
     * sends when MyApplication.getInstance() is null.
     */
    public static void logTemplateNameEvent(Context context, String event, String name) {
        Bundle params = new Bundle();
        params.putString(templateName, name);
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }
}
