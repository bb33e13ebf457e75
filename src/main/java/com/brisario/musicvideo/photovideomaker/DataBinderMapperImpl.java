/*
 * Maps this app's layout resources to their data-binding classes, both ways. A static table turns
 * each resource ID into a private number from 1 to 47. getDataBinder switches on that number and
 * builds a binding only when the view's tag matches the one tag expected for that layout.
 * getLayoutId goes the other way, from tag string to resource ID, through a lazily built nested
 * map. For layouts it does not know, the class returns null or 0, and it lists three other mappers
 * in collectDependencies.
 */
package com.brisario.musicvideo.photovideomaker;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brisario.musicvideo.photovideomaker.binding.ActivityAlbumBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.NativeDialogDownloadBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.AdsNativeShimmerTopicBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.FragmentTemplateBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.NativeDialogExportBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.CustomLayoutBackMediumBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ActivityFavoriteListBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ItemAdPreviewTemplateBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.NativeFullScreenTemplateBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.CustomLayoutShimmerNativeFanBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ItemLanguageFirstOpenAppBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.NativeFullScreenTemplateFailBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.CustomLayoutShimmerNativeMediumBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ItemOnboardAdsBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.NativeSelectImageBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.CustomNativeBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ItemPreviewTemplateBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.NativeVideoEditorBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.CustomNativeHomeBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.TabPagerBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.CustomNativeShimmerBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.LayoutBannerControlBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ActivitySelectImageBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.CustomNativeTemplateBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.LayoutNativeBackBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ShimmerNativeDialogDownloadBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ActivityShareBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.LayoutNativeOnboardBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ShimmerNativeDialogExportBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.DialogDiscardBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ActivitySubscriptionBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ShimmerNativeFullScreenTemplateBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.DialogDownloadBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.DialogSelectResolutionBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ActivityTopicBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.LayoutOptionEditImageBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ShimmerNativeSaveVideoBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.DialogExportFileBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ActivityVideoEditorBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.LayoutPackageSubscriptionBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ShimmerNativeSelectImageBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.DialogRemoveWatermarkBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.AdsNativeShimmerLanguageBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ShimmerNativeVideoEditorBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ActivityMainBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ActivityLanguageFirstOpenBindingImpl;
import com.brisario.musicvideo.photovideomaker.binding.ActivityMainV1BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, since every table is static and filled once when its class is
 * initialized. Instances can therefore be created freely and used from any thread after
 * initialization. The unchecked-warning suppression covers the whole class.
 */
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private IDs run densely from 1 to 47 with no gaps or repeats. 0 is never used because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of this
   * module's layouts". A new layout needs the next free number (48), a put in the static block, a
   * switch case and an entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYALBUM = 1;

  private static final int LAYOUT_ACTIVITYFAVORITELIST = 2;

  private static final int LAYOUT_ACTIVITYLANGUAGEFIRSTOPEN = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMAINV1 = 5;

  /**
   * This number's switch case builds a TabPagerBindingImpl, not a class named after
   * activity_on_boarding, so the class name cannot be inferred from the constant's name here.
   */
  private static final int LAYOUT_ACTIVITYONBOARDING = 6;

  private static final int LAYOUT_ACTIVITYSELECTIMAGE = 7;

  private static final int LAYOUT_ACTIVITYSHARE = 8;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 9;

  private static final int LAYOUT_ACTIVITYTOPIC = 10;

  private static final int LAYOUT_ACTIVITYVIDEOEDITOR = 11;

  private static final int LAYOUT_ADSNATIVESHIMMERLANGUAGE = 12;

  private static final int LAYOUT_ADSNATIVESHIMMERTOPIC = 13;

  private static final int LAYOUT_CUSTOMLAYOUTBACKMEDIUM = 14;

  private static final int LAYOUT_CUSTOMLAYOUTSHIMMERNATIVEFAN = 15;

  private static final int LAYOUT_CUSTOMLAYOUTSHIMMERNATIVEMEDIUM = 16;

  private static final int LAYOUT_CUSTOMNATIVE = 17;

  private static final int LAYOUT_CUSTOMNATIVEHOME = 18;

  private static final int LAYOUT_CUSTOMNATIVESHIMMER = 19;

  private static final int LAYOUT_CUSTOMNATIVETEMPLATE = 20;

  private static final int LAYOUT_DIALOGDISCARD = 21;

  private static final int LAYOUT_DIALOGDOWNLOAD = 22;

  private static final int LAYOUT_DIALOGEXPORTFILE = 23;

  private static final int LAYOUT_DIALOGREMOVEWATERMARK = 24;

  private static final int LAYOUT_DIALOGSELECTRESOLUTION = 25;

  private static final int LAYOUT_FRAGMENTTEMPLATE = 26;

  private static final int LAYOUT_ITEMADPREVIEWTEMPLATE = 27;

  private static final int LAYOUT_ITEMLANGUAGEFIRSTOPENAPP = 28;

  private static final int LAYOUT_ITEMONBOARDADS = 29;

  private static final int LAYOUT_ITEMPREVIEWTEMPLATE = 30;

  private static final int LAYOUT_LAYOUTBANNERCONTROL = 31;

  private static final int LAYOUT_LAYOUTNATIVEBACK = 32;

  private static final int LAYOUT_LAYOUTNATIVEONBOARD = 33;

  private static final int LAYOUT_LAYOUTOPTIONEDITIMAGE = 34;

  private static final int LAYOUT_LAYOUTPACKAGESUBSCRIPTION = 35;

  private static final int LAYOUT_NATIVEDIALOGDOWNLOAD = 36;

  private static final int LAYOUT_NATIVEDIALOGEXPORT = 37;

  private static final int LAYOUT_NATIVEFULLSCREENTEMPLATE = 38;

  private static final int LAYOUT_NATIVEFULLSCREENTEMPLATEFAIL = 39;

  private static final int LAYOUT_NATIVESELECTIMAGE = 40;

  private static final int LAYOUT_NATIVEVIDEOEDITOR = 41;

  private static final int LAYOUT_SHIMMERNATIVEDIALOGDOWNLOAD = 42;

  private static final int LAYOUT_SHIMMERNATIVEDIALOGEXPORT = 43;

  private static final int LAYOUT_SHIMMERNATIVEFULLSCREENTEMPLATE = 44;

  private static final int LAYOUT_SHIMMERNATIVESAVEVIDEO = 45;

  private static final int LAYOUT_SHIMMERNATIVESELECTIMAGE = 46;

  /**
   * 47 is both the highest private ID and the number of layouts, which is why both lookup tables
   * are sized 47 up front.
   */
  private static final int LAYOUT_SHIMMERNATIVEVIDEOEDITOR = 47;

  /**
   * Keyed by R.layout resource ID, with the private 1–47 number as value. The initial capacity of
   * 47 matches the 47 puts below, so the table never needs to grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(47);

  static {
    // Each put pairs a resource ID with its private number. The order of the puts does not matter
    // for lookups, but each resource must appear exactly once. A layout left out here is treated
    // as foreign by getDataBinder, which then returns null even if its switch case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.activity_album, LAYOUT_ACTIVITYALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.activity_favorite_list, LAYOUT_ACTIVITYFAVORITELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.activity_language_first_open, LAYOUT_ACTIVITYLANGUAGEFIRSTOPEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.activity_main_v1, LAYOUT_ACTIVITYMAINV1);
    // The resource name activity_on_boarding is stored under LAYOUT_ACTIVITYONBOARDING. The switch
    // later builds TabPagerBindingImpl for it, so renaming either the layout or that binding class
    // means updating both places.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.activity_on_boarding, LAYOUT_ACTIVITYONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.activity_select_image, LAYOUT_ACTIVITYSELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.activity_topic, LAYOUT_ACTIVITYTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.activity_video_editor, LAYOUT_ACTIVITYVIDEOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.ads_native_shimmer_language, LAYOUT_ADSNATIVESHIMMERLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.ads_native_shimmer_topic, LAYOUT_ADSNATIVESHIMMERTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.custom_layout_back_medium, LAYOUT_CUSTOMLAYOUTBACKMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.custom_layout_shimmer_native_fan, LAYOUT_CUSTOMLAYOUTSHIMMERNATIVEFAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.custom_layout_shimmer_native_medium, LAYOUT_CUSTOMLAYOUTSHIMMERNATIVEMEDIUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.custom_native, LAYOUT_CUSTOMNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.custom_native_home, LAYOUT_CUSTOMNATIVEHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.custom_native_shimmer, LAYOUT_CUSTOMNATIVESHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.custom_native_template, LAYOUT_CUSTOMNATIVETEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.dialog_discard, LAYOUT_DIALOGDISCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.dialog_download, LAYOUT_DIALOGDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.dialog_export_file, LAYOUT_DIALOGEXPORTFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.dialog_remove_watermark, LAYOUT_DIALOGREMOVEWATERMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.dialog_select_resolution, LAYOUT_DIALOGSELECTRESOLUTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.fragment_template, LAYOUT_FRAGMENTTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.item_ad_preview_template, LAYOUT_ITEMADPREVIEWTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.item_language_first_open_app, LAYOUT_ITEMLANGUAGEFIRSTOPENAPP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.item_onboard_ads, LAYOUT_ITEMONBOARDADS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.item_preview_template, LAYOUT_ITEMPREVIEWTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.layout_banner_control, LAYOUT_LAYOUTBANNERCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.layout_native_back, LAYOUT_LAYOUTNATIVEBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.layout_native_onboard, LAYOUT_LAYOUTNATIVEONBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.layout_option_edit_image, LAYOUT_LAYOUTOPTIONEDITIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.layout_package_subscription, LAYOUT_LAYOUTPACKAGESUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.native_dialog_download, LAYOUT_NATIVEDIALOGDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.native_dialog_export, LAYOUT_NATIVEDIALOGEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.native_full_screen_template, LAYOUT_NATIVEFULLSCREENTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.native_full_screen_template_fail, LAYOUT_NATIVEFULLSCREENTEMPLATEFAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.native_select_image, LAYOUT_NATIVESELECTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.native_video_editor, LAYOUT_NATIVEVIDEOEDITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.shimmer_native_dialog_download, LAYOUT_SHIMMERNATIVEDIALOGDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.shimmer_native_dialog_export, LAYOUT_SHIMMERNATIVEDIALOGEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.shimmer_native_full_screen_template, LAYOUT_SHIMMERNATIVEFULLSCREENTEMPLATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.shimmer_native_save_video, LAYOUT_SHIMMERNATIVESAVEVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.shimmer_native_select_image, LAYOUT_SHIMMERNATIVESELECTIMAGE);
    // Last of the 47 entries. A forty-eighth layout needs its put added here, as well as the
    // constant above, or the switch cannot be reached for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.brisario.musicvideo.photovideomaker.R.layout.shimmer_native_video_editor, LAYOUT_SHIMMERNATIVEVIDEOEDITOR);
  }

  /**
   * Single-root entry point. It translates the resource ID to a private number, checks the root
   * view's tag and constructs the matching binding. For example, getDataBinder(c, v,
   * R.layout.dialog_download) finds 22, lands on LAYOUT_DIALOGDOWNLOAD, and returns a
   * DialogDownloadBindingImpl when v's tag is "layout/dialog_download_0". The component is passed
   * unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unknown layoutId, SparseIntArray.get yields its default of 0, not an exception. The
    // check below relies on this to tell foreign layouts apart from known ones.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only this module's layouts are checked further. A foreign ID skips the tag check completely
    // and reaches the null return at the end, so an untagged foreign view does not throw here.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be ours. It is typed Object because any
      // value may be stored as a view tag. Each case compares it with String.equals called on the
      // literal, so a non-String or unexpected tag just fails the match instead of throwing a
      // ClassCastException.
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root view carries no tag cannot be matched to a binding, so this
        // fails fast with a RuntimeException rather than returning null.
        throw new RuntimeException("view must have a tag");
      }
      // All 47 private numbers have a case, and each case either returns or throws. So control
      // leaves the switch only when localizedLayoutId was 0, which is already excluded by the
      // enclosing if.
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag and builds exactly one binding class. For example,
        // LAYOUT_ACTIVITYALBUM with tag "layout/activity_album_0" yields an ActivityAlbumBindingImpl.
        case  LAYOUT_ACTIVITYALBUM: {
          if ("layout/activity_album_0".equals(tag)) {
            return new ActivityAlbumBindingImpl(component, view);
          }
          // The message names the layout and echoes the tag received, so a mismatch such as
          // "layout/activity_album_1" shows up directly in the exception text.
          throw new IllegalArgumentException("The tag for activity_album is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFAVORITELIST: {
          if ("layout/activity_favorite_list_0".equals(tag)) {
            return new ActivityFavoriteListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_favorite_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLANGUAGEFIRSTOPEN: {
          if ("layout/activity_language_first_open_0".equals(tag)) {
            return new ActivityLanguageFirstOpenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_language_first_open is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // The tag match is exact. A view tagged "layout/activity_main_0" that arrives with
        // R.layout.activity_main_v1 is rejected, not routed to ActivityMainBindingImpl, because
        // the case is chosen by layoutId and only the tag is checked.
        case  LAYOUT_ACTIVITYMAINV1: {
          if ("layout/activity_main_v1_0".equals(tag)) {
            return new ActivityMainV1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_v1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARDING: {
          if ("layout/activity_on_boarding_0".equals(tag)) {
            // The layout activity_on_boarding is bound by TabPagerBindingImpl. This is the one
            // case where the binding class name does not follow the layout name.
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTIMAGE: {
          if ("layout/activity_select_image_0".equals(tag)) {
            return new ActivitySelectImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUBSCRIPTION: {
          if ("layout/activity_subscription_0".equals(tag)) {
            return new ActivitySubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTOPIC: {
          if ("layout/activity_topic_0".equals(tag)) {
            return new ActivityTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOEDITOR: {
          if ("layout/activity_video_editor_0".equals(tag)) {
            return new ActivityVideoEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSNATIVESHIMMERLANGUAGE: {
          if ("layout/ads_native_shimmer_language_0".equals(tag)) {
            return new AdsNativeShimmerLanguageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_native_shimmer_language is invalid. Received: " + tag);
        }
        case  LAYOUT_ADSNATIVESHIMMERTOPIC: {
          if ("layout/ads_native_shimmer_topic_0".equals(tag)) {
            return new AdsNativeShimmerTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ads_native_shimmer_topic is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMLAYOUTBACKMEDIUM: {
          if ("layout/custom_layout_back_medium_0".equals(tag)) {
            return new CustomLayoutBackMediumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_layout_back_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMLAYOUTSHIMMERNATIVEFAN: {
          if ("layout/custom_layout_shimmer_native_fan_0".equals(tag)) {
            return new CustomLayoutShimmerNativeFanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_layout_shimmer_native_fan is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMLAYOUTSHIMMERNATIVEMEDIUM: {
          if ("layout/custom_layout_shimmer_native_medium_0".equals(tag)) {
            return new CustomLayoutShimmerNativeMediumBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_layout_shimmer_native_medium is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMNATIVE: {
          if ("layout/custom_native_0".equals(tag)) {
            return new CustomNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_native is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMNATIVEHOME: {
          if ("layout/custom_native_home_0".equals(tag)) {
            return new CustomNativeHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_native_home is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMNATIVESHIMMER: {
          if ("layout/custom_native_shimmer_0".equals(tag)) {
            return new CustomNativeShimmerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_native_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMNATIVETEMPLATE: {
          if ("layout/custom_native_template_0".equals(tag)) {
            return new CustomNativeTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_native_template is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDISCARD: {
          if ("layout/dialog_discard_0".equals(tag)) {
            return new DialogDiscardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_discard is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDOWNLOAD: {
          if ("layout/dialog_download_0".equals(tag)) {
            return new DialogDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_download is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXPORTFILE: {
          if ("layout/dialog_export_file_0".equals(tag)) {
            return new DialogExportFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_export_file is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREMOVEWATERMARK: {
          if ("layout/dialog_remove_watermark_0".equals(tag)) {
            return new DialogRemoveWatermarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_remove_watermark is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSELECTRESOLUTION: {
          if ("layout/dialog_select_resolution_0".equals(tag)) {
            return new DialogSelectResolutionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_select_resolution is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTEMPLATE: {
          if ("layout/fragment_template_0".equals(tag)) {
            return new FragmentTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMADPREVIEWTEMPLATE: {
          if ("layout/item_ad_preview_template_0".equals(tag)) {
            return new ItemAdPreviewTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_ad_preview_template is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLANGUAGEFIRSTOPENAPP: {
          if ("layout/item_language_first_open_app_0".equals(tag)) {
            return new ItemLanguageFirstOpenAppBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_language_first_open_app is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMONBOARDADS: {
          if ("layout/item_onboard_ads_0".equals(tag)) {
            return new ItemOnboardAdsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_onboard_ads is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPREVIEWTEMPLATE: {
          if ("layout/item_preview_template_0".equals(tag)) {
            return new ItemPreviewTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_preview_template is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBANNERCONTROL: {
          if ("layout/layout_banner_control_0".equals(tag)) {
            return new LayoutBannerControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_banner_control is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNATIVEBACK: {
          if ("layout/layout_native_back_0".equals(tag)) {
            return new LayoutNativeBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_native_back is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNATIVEONBOARD: {
          if ("layout/layout_native_onboard_0".equals(tag)) {
            return new LayoutNativeOnboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_native_onboard is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOPTIONEDITIMAGE: {
          if ("layout/layout_option_edit_image_0".equals(tag)) {
            return new LayoutOptionEditImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_option_edit_image is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPACKAGESUBSCRIPTION: {
          if ("layout/layout_package_subscription_0".equals(tag)) {
            return new LayoutPackageSubscriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_package_subscription is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEDIALOGDOWNLOAD: {
          if ("layout/native_dialog_download_0".equals(tag)) {
            return new NativeDialogDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_dialog_download is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEDIALOGEXPORT: {
          if ("layout/native_dialog_export_0".equals(tag)) {
            return new NativeDialogExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_dialog_export is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEFULLSCREENTEMPLATE: {
          if ("layout/native_full_screen_template_0".equals(tag)) {
            return new NativeFullScreenTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_full_screen_template is invalid. Received: " + tag);
        }
        // native_full_screen_template_fail has its own private number, 39, and its own binding
        // class. Its tag differs from the tag in the case above only by the "_fail" suffix, and
        // each tag is accepted only by its own case.
        case  LAYOUT_NATIVEFULLSCREENTEMPLATEFAIL: {
          if ("layout/native_full_screen_template_fail_0".equals(tag)) {
            return new NativeFullScreenTemplateFailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_full_screen_template_fail is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVESELECTIMAGE: {
          if ("layout/native_select_image_0".equals(tag)) {
            return new NativeSelectImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_select_image is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEVIDEOEDITOR: {
          if ("layout/native_video_editor_0".equals(tag)) {
            return new NativeVideoEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_video_editor is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERNATIVEDIALOGDOWNLOAD: {
          if ("layout/shimmer_native_dialog_download_0".equals(tag)) {
            return new ShimmerNativeDialogDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_native_dialog_download is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERNATIVEDIALOGEXPORT: {
          if ("layout/shimmer_native_dialog_export_0".equals(tag)) {
            return new ShimmerNativeDialogExportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_native_dialog_export is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERNATIVEFULLSCREENTEMPLATE: {
          if ("layout/shimmer_native_full_screen_template_0".equals(tag)) {
            return new ShimmerNativeFullScreenTemplateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_native_full_screen_template is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERNATIVESAVEVIDEO: {
          if ("layout/shimmer_native_save_video_0".equals(tag)) {
            return new ShimmerNativeSaveVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_native_save_video is invalid. Received: " + tag);
        }
        case  LAYOUT_SHIMMERNATIVESELECTIMAGE: {
          if ("layout/shimmer_native_select_image_0".equals(tag)) {
            return new ShimmerNativeSelectImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_native_select_image is invalid. Received: " + tag);
        }
        // Last case, private number 47. Since the lookup table only ever yields values from 1 to
        // 47, no value can fall outside the cases listed here.
        case  LAYOUT_SHIMMERNATIVEVIDEOEDITOR: {
          if ("layout/shimmer_native_video_editor_0".equals(tag)) {
            return new ShimmerNativeVideoEditorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for shimmer_native_video_editor is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layoutId absent from INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
    // that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Multi-root variant that takes an array of root views. An empty or null array gives null, and a
   * known layout whose first view has no tag throws. Every other call returns null, because no
   * layout in this module is resolved through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The empty and null checks come first so that views[0] below cannot throw
    // ArrayIndexOutOfBoundsException or NullPointerException. For example, a zero-length array
    // returns null before any table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method. 0 means the layout does not belong to this
    // module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on views[1] and later are not read.
      final Object tag = views[0].getTag();
      // This keeps the same rule as the single-view path: a known layout must carry a tag on its
      // root, or a RuntimeException results.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Only reached when the layout is foreign or the first view had a tag. In both cases no
    // binding is built.
    return null;
  }

  /**
   * Turns a tag string back into its R.layout resource ID. For example, "layout/dialog_discard_0"
   * gives R.layout.dialog_discard, while an unknown string or null gives 0, the same "not found"
   * value used for private numbers.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early for a null tag, so the map is not consulted and InnerLayoutIdLookup is not
    // initialized on this call.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup.sKeys triggers that class's static initializer. Java
    // runs it exactly once, in a thread-safe way, so the map is built on demand and never while
    // this class itself is loading.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw a NullPointerException, so a missing key is turned into
    // 0 before the int is returned.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Converts a binding-variable ID into its name using InnerBrLookup. Only ID 0 is present, giving
   * "_all". SparseArray.get returns null for any other ID, so for example convertBrIdToString(1)
   * returns null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers to consult besides this one: the androidx base-adapters mapper and the
   * mappers in the com.ads.control and com.main.coreai packages. Each call creates new instances
   * and a new list, so callers may keep or modify the result without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 3 matches the three adds below. The list order is the order in which they are
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ads.control.DataBinderMapperImpl());
    result.add(new com.main.coreai.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the mapping from binding-variable ID to name as a nested class, so it is initialized
   * only when convertBrIdToString first reads sKeys.
   */
  private static class InnerBrLookup {
    /**
     * Initial capacity of 1 for the single entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // ID 0 is the only entry and maps to "_all". Every other ID reads as null.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse table from tag string to resource ID, used only by getLayoutId. As a nested class it
   * is built on first use rather than when the outer class loads. Each key must match, character
   * for character, the literal that getDataBinder compares against, or a tag found here would be
   * rejected there.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A capacity of 47 matches the number of puts below.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(47);

    static {
      // Keys follow the pattern "layout/" + resource name + "_0", and each value is that layout's
      // R.layout ID, not its private number. For example, this entry returns
      // R.layout.activity_album, not 1.
      sKeys.put("layout/activity_album_0", com.brisario.musicvideo.photovideomaker.R.layout.activity_album);
      sKeys.put("layout/activity_favorite_list_0", com.brisario.musicvideo.photovideomaker.R.layout.activity_favorite_list);
      sKeys.put("layout/activity_language_first_open_0", com.brisario.musicvideo.photovideomaker.R.layout.activity_language_first_open);
      sKeys.put("layout/activity_main_0", com.brisario.musicvideo.photovideomaker.R.layout.activity_main);
      sKeys.put("layout/activity_main_v1_0", com.brisario.musicvideo.photovideomaker.R.layout.activity_main_v1);
      // The key uses the resource name activity_on_boarding, and getDataBinder also expects that
      // tag, even though the binding built for it is TabPagerBindingImpl.
      sKeys.put("layout/activity_on_boarding_0", com.brisario.musicvideo.photovideomaker.R.layout.activity_on_boarding);
      sKeys.put("layout/activity_select_image_0", com.brisario.musicvideo.photovideomaker.R.layout.activity_select_image);
      sKeys.put("layout/activity_share_0", com.brisario.musicvideo.photovideomaker.R.layout.activity_share);
      sKeys.put("layout/activity_subscription_0", com.brisario.musicvideo.photovideomaker.R.layout.activity_subscription);
      sKeys.put("layout/activity_topic_0", com.brisario.musicvideo.photovideomaker.R.layout.activity_topic);
      sKeys.put("layout/activity_video_editor_0", com.brisario.musicvideo.photovideomaker.R.layout.activity_video_editor);
      sKeys.put("layout/ads_native_shimmer_language_0", com.brisario.musicvideo.photovideomaker.R.layout.ads_native_shimmer_language);
      sKeys.put("layout/ads_native_shimmer_topic_0", com.brisario.musicvideo.photovideomaker.R.layout.ads_native_shimmer_topic);
      sKeys.put("layout/custom_layout_back_medium_0", com.brisario.musicvideo.photovideomaker.R.layout.custom_layout_back_medium);
      sKeys.put("layout/custom_layout_shimmer_native_fan_0", com.brisario.musicvideo.photovideomaker.R.layout.custom_layout_shimmer_native_fan);
      sKeys.put("layout/custom_layout_shimmer_native_medium_0", com.brisario.musicvideo.photovideomaker.R.layout.custom_layout_shimmer_native_medium);
      sKeys.put("layout/custom_native_0", com.brisario.musicvideo.photovideomaker.R.layout.custom_native);
      sKeys.put("layout/custom_native_home_0", com.brisario.musicvideo.photovideomaker.R.layout.custom_native_home);
      sKeys.put("layout/custom_native_shimmer_0", com.brisario.musicvideo.photovideomaker.R.layout.custom_native_shimmer);
      sKeys.put("layout/custom_native_template_0", com.brisario.musicvideo.photovideomaker.R.layout.custom_native_template);
      sKeys.put("layout/dialog_discard_0", com.brisario.musicvideo.photovideomaker.R.layout.dialog_discard);
      sKeys.put("layout/dialog_download_0", com.brisario.musicvideo.photovideomaker.R.layout.dialog_download);
      sKeys.put("layout/dialog_export_file_0", com.brisario.musicvideo.photovideomaker.R.layout.dialog_export_file);
      sKeys.put("layout/dialog_remove_watermark_0", com.brisario.musicvideo.photovideomaker.R.layout.dialog_remove_watermark);
      sKeys.put("layout/dialog_select_resolution_0", com.brisario.musicvideo.photovideomaker.R.layout.dialog_select_resolution);
      sKeys.put("layout/fragment_template_0", com.brisario.musicvideo.photovideomaker.R.layout.fragment_template);
      sKeys.put("layout/item_ad_preview_template_0", com.brisario.musicvideo.photovideomaker.R.layout.item_ad_preview_template);
      sKeys.put("layout/item_language_first_open_app_0", com.brisario.musicvideo.photovideomaker.R.layout.item_language_first_open_app);
      sKeys.put("layout/item_onboard_ads_0", com.brisario.musicvideo.photovideomaker.R.layout.item_onboard_ads);
      sKeys.put("layout/item_preview_template_0", com.brisario.musicvideo.photovideomaker.R.layout.item_preview_template);
      sKeys.put("layout/layout_banner_control_0", com.brisario.musicvideo.photovideomaker.R.layout.layout_banner_control);
      sKeys.put("layout/layout_native_back_0", com.brisario.musicvideo.photovideomaker.R.layout.layout_native_back);
      sKeys.put("layout/layout_native_onboard_0", com.brisario.musicvideo.photovideomaker.R.layout.layout_native_onboard);
      sKeys.put("layout/layout_option_edit_image_0", com.brisario.musicvideo.photovideomaker.R.layout.layout_option_edit_image);
      sKeys.put("layout/layout_package_subscription_0", com.brisario.musicvideo.photovideomaker.R.layout.layout_package_subscription);
      sKeys.put("layout/native_dialog_download_0", com.brisario.musicvideo.photovideomaker.R.layout.native_dialog_download);
      sKeys.put("layout/native_dialog_export_0", com.brisario.musicvideo.photovideomaker.R.layout.native_dialog_export);
      sKeys.put("layout/native_full_screen_template_0", com.brisario.musicvideo.photovideomaker.R.layout.native_full_screen_template);
      sKeys.put("layout/native_full_screen_template_fail_0", com.brisario.musicvideo.photovideomaker.R.layout.native_full_screen_template_fail);
      sKeys.put("layout/native_select_image_0", com.brisario.musicvideo.photovideomaker.R.layout.native_select_image);
      sKeys.put("layout/native_video_editor_0", com.brisario.musicvideo.photovideomaker.R.layout.native_video_editor);
      sKeys.put("layout/shimmer_native_dialog_download_0", com.brisario.musicvideo.photovideomaker.R.layout.shimmer_native_dialog_download);
      sKeys.put("layout/shimmer_native_dialog_export_0", com.brisario.musicvideo.photovideomaker.R.layout.shimmer_native_dialog_export);
      sKeys.put("layout/shimmer_native_full_screen_template_0", com.brisario.musicvideo.photovideomaker.R.layout.shimmer_native_full_screen_template);
      sKeys.put("layout/shimmer_native_save_video_0", com.brisario.musicvideo.photovideomaker.R.layout.shimmer_native_save_video);
      sKeys.put("layout/shimmer_native_select_image_0", com.brisario.musicvideo.photovideomaker.R.layout.shimmer_native_select_image);
      // Last of the 47 tags. A new layout needs its tag added here as well, or getLayoutId returns
      // 0 for it.
      sKeys.put("layout/shimmer_native_video_editor_0", com.brisario.musicvideo.photovideomaker.R.layout.shimmer_native_video_editor);
    }
  }
}
