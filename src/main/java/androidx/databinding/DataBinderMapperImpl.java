package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates by this name. It merges the app's mapper, which brings
 * in the mappers it depends on through collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.wellevia.lightversion.DataBinderMapperImpl());
  }
}
