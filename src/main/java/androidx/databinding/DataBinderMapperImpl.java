package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name: the app module's mapper, which brings in the UI
 * kit's and the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.test.ts.DataBinderMapperImpl());
    }
}
