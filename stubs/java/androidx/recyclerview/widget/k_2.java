package androidx.recyclerview.widget;

// Stand-in for a snap helper under its short name: b() attaches it to a RecyclerView.
public class k_2 extends PagerSnapHelper {
    /** Attaches this helper. */
    public void b(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
