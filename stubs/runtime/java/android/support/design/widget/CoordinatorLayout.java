// Stand-in for android.support.design.widget.CoordinatorLayout (design library): used only in layouts, so a plain android.widget.FrameLayout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ignores behaviors and anchors, unlike CoordinatorLayout.
 */
public class CoordinatorLayout extends android.widget.FrameLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
