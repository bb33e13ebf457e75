package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by name. It merges the app's mapper, which lists the mappers of
 * the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.brisario.musicvideo.photovideomaker.DataBinderMapperImpl());
    }
}
