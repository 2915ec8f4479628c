// Stand-in for android.support.constraint.ConstraintLayout (constraint-layout library): used only in layouts, so a plain android.widget.FrameLayout.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Ignores all constraints, unlike ConstraintLayout.
 */
public class ConstraintLayout extends android.widget.FrameLayout {
    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
