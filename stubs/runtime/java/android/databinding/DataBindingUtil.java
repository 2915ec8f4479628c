// Stand-in for the data-binding runtime's android.databinding.DataBindingUtil: inflates or finds a
// layout's views and makes its binding through the app's DataBinderMapper.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private static final DataBinderMapper MAPPER = new DataBinderMapper();

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        // With a parent and attachToParent true, inflate returns the parent, and that is what gets
        // bound, unlike the data-binding runtime, which binds the newly added children.
        View view = inflater.inflate(layoutId, parent, attachToParent);
        return bind(view, layoutId);
    }

    /** The binding of a layout root inflated on its own; the layout is read from the root tag. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding binding = ViewDataBinding.getBinding(root);
        if (binding != null) {
            return (T) binding;
        }
        Object tag = root.getTag();
        int layoutId = tag instanceof String ? MAPPER.getLayoutId((String) tag) : 0;
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(root, layoutId);
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        if (content.getChildCount() == 1) {
            return bind(content.getChildAt(0), layoutId);
        }
        View[] views = new View[content.getChildCount()];
        for (int i = 0; i < views.length; i++) {
            views[i] = content.getChildAt(i);
        }
        return (T) MAPPER.getDataBinder(null, views, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        return (T) MAPPER.getDataBinder(null, root, layoutId);
    }
}
