// Stand-in for android.support.v7.widget.DividerItemDecoration (draws nothing here).
package android.support.v7.widget;

import android.content.Context;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
    }
}
