// Stand-in for the androidx data-binding runtime: maps a layout id (and its root view's tag) to
// the generated binding class of one module. Each module's generated DataBinderMapperImpl extends it.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view,
            int layoutId);

    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId);

    public abstract int getLayoutId(String tag);

    public abstract String convertBrIdToString(int id);

    /** The mappers of the modules this one builds on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
