// Replacement for recyclerview-v7 LinearLayoutManager: a RecyclerView stacks its items vertically, one per row.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int VERTICAL = 1;

    public LinearLayoutManager(Context context) {
    }
}
