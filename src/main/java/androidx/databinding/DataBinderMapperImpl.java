package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name; it hands every layout on to the app's own
 * mapper, which in turn brings in the library mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new ai.torletor.torletor.DataBinderMapperImpl());
  }
}
