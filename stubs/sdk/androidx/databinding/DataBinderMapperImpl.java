// Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler generates: the app's mapper, found by package.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.alvevo.wedding");
    }
}
