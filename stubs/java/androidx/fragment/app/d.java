package androidx.fragment.app;

// Stand-in for the completion signal of a fragment animation, under its short name: a() runs
// the completion once.
public class d implements e {
    private final Runnable completion;
    private boolean done;

    public d(Runnable completion) {
        this.completion = completion;
    }

    @Override
    public void a() {
        if (!done) {
            done = true;
            if (completion != null) {
                completion.run();
            }
        }
    }
}
