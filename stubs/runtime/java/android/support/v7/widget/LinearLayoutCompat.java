// Stand-in for android.support.v7.widget.LinearLayoutCompat, a plain LinearLayout here.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Layout params are LinearLayout's here, not LinearLayoutCompat.LayoutParams.
 */
public class LinearLayoutCompat extends LinearLayout {

    public LinearLayoutCompat(Context context) {
        super(context);
    }

    public LinearLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
