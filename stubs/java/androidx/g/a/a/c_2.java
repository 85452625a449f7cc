package androidx.g.a.a;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

// Stand-in for the fast-out-slow-in interpolator under its short name.
public class c_2 extends FastOutSlowInInterpolator {
}
