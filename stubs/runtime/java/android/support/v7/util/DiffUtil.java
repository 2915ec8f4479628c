// Stand-in for android.support.v7.util.DiffUtil: a longest-common-subsequence diff of two lists,
// replayed on an adapter as insert/remove/change notifications (moves show as remove + insert).
package android.support.v7.util;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DiffUtil {

    private static final int INSERT = 0;
    private static final int REMOVE = 1;
    private static final int CHANGE = 2;

    /** Reads both lists through the callback now, so they may be replaced before dispatching. */
    public static DiffResult calculateDiff(Callback cb) {
        int n = cb.getOldListSize();
        int m = cb.getNewListSize();
        // lcs[i][j]: length of the longest common subsequence of old[i..] and new[j..]
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--) {
            for (int j = m - 1; j >= 0; j--) {
                lcs[i][j] = cb.areItemsTheSame(i, j) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
            }
        }
        List<int[]> ops = new ArrayList<>();
        int i = 0;
        int j = 0;
        int position = 0;
        while (i < n || j < m) {
            if (i < n && j < m && lcs[i][j] == lcs[i + 1][j + 1] + 1 && cb.areItemsTheSame(i, j)) {
                if (!cb.areContentsTheSame(i, j)) {
                    ops.add(new int[] {CHANGE, position});
                }
                i++;
                j++;
                position++;
            } else if (j < m && (i == n || lcs[i][j + 1] >= lcs[i + 1][j])) {
                ops.add(new int[] {INSERT, position});
                j++;
                position++;
            } else {
                ops.add(new int[] {REMOVE, position});
                i++;
            }
        }
        return new DiffResult(ops);
    }

    public abstract static class Callback {

        public abstract int getOldListSize();

        public abstract int getNewListSize();

        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
    }

    public static class DiffResult {

        private final List<int[]> ops;

        DiffResult(List<int[]> ops) {
            this.ops = ops;
        }

        /** Each position counts in the list as changed by the notifications before it. */
        public void dispatchUpdatesTo(RecyclerView.Adapter adapter) {
            // Sends one notification per item; the real DiffUtil batches neighbouring ones into
            // range calls.
            for (int[] op : ops) {
                if (op[0] == INSERT) {
                    adapter.notifyItemInserted(op[1]);
                } else if (op[0] == REMOVE) {
                    adapter.notifyItemRemoved(op[1]);
                } else {
                    adapter.notifyItemChanged(op[1]);
                }
            }
        }
    }
}
