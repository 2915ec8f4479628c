// Stand-in for android.support.design.widget.NavigationView (design library): used only in layouts, so a plain android.widget.FrameLayout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Menu and header attributes are ignored.
 */
public class NavigationView extends android.widget.FrameLayout {
    public NavigationView(Context context) {
        super(context);
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
