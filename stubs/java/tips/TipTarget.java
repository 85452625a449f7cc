package tips;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.getkeepsafe.taptargetview.TapTarget;

// Stand-in for TapTargetView's TapTarget under the name and short member names that some callers
// use; it is a served TapTarget, and each short builder method hands on to the TapTarget one.
public class TipTarget extends TapTarget {
    private final View view;
    private Rect viewBounds;

    private TipTarget(Rect bounds, CharSequence title, CharSequence description) {
        super(bounds, title, description);
        this.view = null;
    }

    private TipTarget(View view, CharSequence title, CharSequence description) {
        super(title, description);
        this.view = view;
    }

    /** A target around fixed bounds (TapTarget.forBounds). */
    public static TipTarget l(Rect bounds, CharSequence title, CharSequence description) {
        return new TipTarget(bounds, title, description);
    }

    /** A target around a view (TapTarget.forView). */
    public static TipTarget m(View view, CharSequence title, CharSequence description) {
        return new TipTarget(view, title, description);
    }

    /** Measures the view's bounds once it is laid out, then runs the callback. */
    @Override
    public void onReady(final Runnable runnable) {
        if (view == null) {
            super.onReady(runnable);
            return;
        }
        view.post(() -> {
            int[] location = new int[2];
            view.getLocationOnScreen(location);
            viewBounds = new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
            runnable.run();
        });
    }

    @Override
    public Rect bounds() {
        return view == null ? super.bounds() : viewBounds;
    }

    /** Sets the outer circle colour (a colour resource). */
    public TipTarget r(int colorRes) {
        outerCircleColor(colorRes);
        return this;
    }

    /** Sets the outer circle alpha. */
    public TipTarget q(float alpha) {
        outerCircleAlpha(alpha);
        return this;
    }

    /** Sets the target circle colour (a colour resource). */
    public TipTarget t(int colorRes) {
        targetCircleColor(colorRes);
        return this;
    }

    /** Sets the title text size, in sp. */
    public TipTarget B(int sp) {
        titleTextSize(sp);
        return this;
    }

    /** Sets the title colour (a colour resource). */
    public TipTarget z(int colorRes) {
        titleTextColor(colorRes);
        return this;
    }

    /** Sets the description text size, in sp. */
    public TipTarget f(int sp) {
        descriptionTextSize(sp);
        return this;
    }

    /** Sets the description colour (a colour resource). */
    public TipTarget d(int colorRes) {
        descriptionTextColor(colorRes);
        return this;
    }

    /** Sets both text colours (a colour resource). */
    public TipTarget w(int colorRes) {
        textColor(colorRes);
        return this;
    }

    /** Sets the typeface of both texts. */
    public TipTarget x(Typeface typeface) {
        textTypeface(typeface);
        return this;
    }

    /** Sets the dim colour (a colour resource). */
    public TipTarget h(int colorRes) {
        dimColor(colorRes);
        return this;
    }

    /** Sets whether a shadow is drawn. */
    public TipTarget k(boolean draw) {
        drawShadow(draw);
        return this;
    }

    /** Sets whether a tap outside cancels. */
    public TipTarget b(boolean cancelable) {
        cancelable(cancelable);
        return this;
    }

    /** Sets whether the icon is tinted. */
    public TipTarget y(boolean tint) {
        tintTarget(tint);
        return this;
    }

    /** Sets whether the target circle is see-through. */
    public TipTarget D(boolean transparent) {
        transparentTarget(transparent);
        return this;
    }

    /** Sets the target radius, in dp. */
    public TipTarget v(int dp) {
        targetRadius(dp);
        return this;
    }

    /** Sets the icon. */
    public TipTarget n(Drawable icon) {
        icon(icon);
        return this;
    }
}
