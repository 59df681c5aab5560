package androidx.databinding;

/**
 * The mapper DataBindingUtil uses for every layout: this app's own mapper, which brings in the
 * adapters library's mapper through its collectDependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.pro.vento.vento.DataBinderMapperImpl());
  }
}
