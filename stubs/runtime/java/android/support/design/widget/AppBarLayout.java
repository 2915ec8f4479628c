// Stand-in for android.support.design.widget.AppBarLayout (design library): used only in layouts, so a plain android.widget.LinearLayout.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Child scroll flags are ignored.
 */
public class AppBarLayout extends android.widget.LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public AppBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
