// Stand-in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl, the generated mapper
// of the data-binding adapters library (androidx.databinding:databinding-adapters, not served by
// Maven). That library has no layouts, and its only BR id is _all (0).
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    /** No layout belongs to this library, so no layout id gets a binding here. */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    /** No root tag names a layout of this library. */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /** BR._all (0) is the library's only property id. */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
