// Stand-in for android.support.constraint.Guideline (constraint-layout library): used only in layouts, so a plain android.view.View.
package android.support.constraint;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Not made GONE, unlike the library's Guideline.
 */
public class Guideline extends android.view.View {
    public Guideline(Context context) {
        super(context);
    }

    public Guideline(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Guideline(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
