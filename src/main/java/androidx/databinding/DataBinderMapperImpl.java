package androidx.databinding;

/**
 * The app's merged mapper that DataBindingUtil loads: the app module's mapper and, through its
 * dependencies, the library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.normebex.eps.DataBinderMapperImpl());
    }
}
