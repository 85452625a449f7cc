package androidx.fragment.app;

import android.view.ViewGroup;

// Stand-in for the special-effects controller of a fragment container, under its short name:
// a is the container.
public class f {
    public final ViewGroup a;

    public f(ViewGroup container) {
        this.a = container;
    }
}
