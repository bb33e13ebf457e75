/*
 * Resolves the layout tag on an inflated view to the matching generated binding class for eight
 * layouts. Layout resource ids are first turned into the local constants 1-8 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that constant and checks that the root
 * view's tag equals the expected "layout/<name>_0" string before it constructs the binding.
 * getLayoutId goes the other way, from such a tag string to a resource id, through a holder map.
 * convertBrIdToString reads a one-entry holder table, and collectDependencies returns the
 * library's base adapters mapper as the single dependency.
 */
package com.main.coreai;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.main.coreai.binding.ActivityAiGeneratorBinding;
import com.main.coreai.binding.ActivityAiResultBinding;
import com.main.coreai.binding.ActivityAiSelectionBinding;
import com.main.coreai.binding.CropImageBinding;
import com.main.coreai.binding.ItemFolderBindingImpl;
import com.main.coreai.binding.ItemPhotoBindingImpl;
import com.main.coreai.binding.ItemRatioBindingImpl;
import com.main.coreai.binding.ItemStyleBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder treats any value not above 0 as a layout this mapper does not handle.
     */
    private static final int LAYOUT_ACTIVITYAIGENERATOR = 1;

    private static final int LAYOUT_ACTIVITYAIRESULT = 2;

    private static final int LAYOUT_ACTIVITYAISELECTION = 3;

    private static final int LAYOUT_CROPIMAGEACTIVITY = 4;

    private static final int LAYOUT_ITEMFOLDER = 5;

    private static final int LAYOUT_ITEMPHOTO = 6;

    private static final int LAYOUT_ITEMRATIO = 7;

    private static final int LAYOUT_ITEMSTYLE = 8;

    /**
     * Keyed by R.layout resource id and valued by the local constants, it is filled once in the
     * static block and sized for exactly its eight entries.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_generator, LAYOUT_ACTIVITYAIGENERATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_result, LAYOUT_ACTIVITYAIRESULT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ai_selection, LAYOUT_ACTIVITYAISELECTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.crop_image_activity, LAYOUT_CROPIMAGEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder, LAYOUT_ITEMFOLDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_photo, LAYOUT_ITEMPHOTO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_ratio, LAYOUT_ITEMRATIO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_style, LAYOUT_ITEMSTYLE);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id absent from the table yields 0, so the whole block is skipped and the method
        // returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A missing tag is rejected with a RuntimeException before any case is tried, since
            // every case compares the tag against a string.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ACTIVITYAIGENERATOR: {
                    // Each case accepts only the exact "_0" tag string for its own layout. Any
                    // other tag, such as one belonging to a different layout, throws
                    // IllegalArgumentException naming the tag received.
                    if ("layout/activity_ai_generator_0".equals(tag)) {
                        return new ActivityAiGeneratorBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ai_generator is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYAIRESULT: {
                    if ("layout/activity_ai_result_0".equals(tag)) {
                        return new ActivityAiResultBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ai_result is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYAISELECTION: {
                    if ("layout/activity_ai_selection_0".equals(tag)) {
                        return new ActivityAiSelectionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_ai_selection is invalid. Received: " + tag);
                }
                case  LAYOUT_CROPIMAGEACTIVITY: {
                    if ("layout/crop_image_activity_0".equals(tag)) {
                        return new CropImageBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for crop_image_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFOLDER: {
                    if ("layout/item_folder_0".equals(tag)) {
                        return new ItemFolderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMPHOTO: {
                    if ("layout/item_photo_0".equals(tag)) {
                        return new ItemPhotoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_photo is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMRATIO: {
                    if ("layout/item_ratio_0".equals(tag)) {
                        return new ItemRatioBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_ratio is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSTYLE: {
                    if ("layout/item_style_0".equals(tag)) {
                        return new ItemStyleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_style is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids not in INTERNAL_LAYOUT_ID_LOOKUP, because every stored
        // constant is 1-8 and each of those cases either returns a binding or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty arrays return null before views[0] is read.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a known layout this only checks that the first view carries a tag and throws if it
        // does not. Known or not, the method then returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A null tag, or one absent from the holder map, yields 0; otherwise the result is the
        // R.layout id, for example "layout/item_photo_0" gives R.layout.item_photo.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Id 0 maps to "_all"; any other id is absent from the table, so SparseArray.get returns
        // null.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list holding a new base adapters mapper instance, and capacity 1
        // matches that single entry.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Holder class whose table is built on first access to InnerBrLookup, not when
     * DataBinderMapperImpl loads, under Java's class initialization rules.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            sKeys.put(0, "_all");
        }
    }

    /**
     * Holder for the tag-to-layout map used by getLayoutId. Its keys are the same "_0" strings
     * that getDataBinder expects, so both places must change together when a layout is added.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

        static {
            sKeys.put("layout/activity_ai_generator_0", R.layout.activity_ai_generator);
            sKeys.put("layout/activity_ai_result_0", R.layout.activity_ai_result);
            sKeys.put("layout/activity_ai_selection_0", R.layout.activity_ai_selection);
            sKeys.put("layout/crop_image_activity_0", R.layout.crop_image_activity);
            sKeys.put("layout/item_folder_0", R.layout.item_folder);
            sKeys.put("layout/item_photo_0", R.layout.item_photo);
            sKeys.put("layout/item_ratio_0", R.layout.item_ratio);
            sKeys.put("layout/item_style_0", R.layout.item_style);
        }
    }
}
