/*
 * A FrameLayout that shows one section label of an AppDrawerView as a 46dp tile, sized and
 * coloured through the owner's dp conversion and theme. The constructor builds the TextView and
 * marks the view as a clickable heading. setCompact switches between a fixed square and a wrapping
 * single line, and setHeaderText sets the label, description, tag and colours. dispatchTouchEvent
 * turns away new touches on the owner's header while its list is dragging.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.Locale;

public final class SectionHeaderView extends FrameLayout {

    public final TextView textView;
    public boolean compact;
    public final AppDrawerView owner;

    public SectionHeaderView(AppDrawerView owner, Context context) {
        super(context);
        this.owner = owner;
        TextView textView = new TextView(context);
        this.textView = textView;
        textView.setTextSize(28.0f);
        UiUtils.applyFontWeight(textView, 300);
        textView.setGravity(83);
        textView.setPadding(owner.dpToPxInt(3.0f), 0, 0, 0);
        textView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        addView(textView, new FrameLayout.LayoutParams(owner.dpToPxInt(46.0f), owner.dpToPxInt(46.0f)));
        // Marks this view as an accessibility heading.
        new ViewTagProperty(R.id.tag_accessibility_heading, Boolean.class, 0, 28, 3).set(this, Boolean.TRUE);
        setClickable(true);
        setFocusable(true);
        setOnClickListener(new ConditionalClickListener(24, this));
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        AppDrawerView owner = this.owner;
        // Only the instance the owner holds as headerView, and only ACTION_DOWN, is affected;
        // returning false declines the gesture, so its later events don't reach this view while
        // recyclerView.dragging is set.
        if (this == owner.headerView && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            if (owner.recyclerView.dragging) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void setCompact(boolean compact) {
        int width;
        // An unchanged value returns early, so repeated calls don't rebuild the layout params.
        if (this.compact == compact) {
            return;
        }
        this.compact = compact;
        TextView textView = this.textView;
        textView.setSingleLine(compact);
        AppDrawerView owner = this.owner;
        textView.setMinWidth(compact ? owner.dpToPxInt(46.0f) : 0);
        textView.setPadding(owner.dpToPxInt(3.0f), 0, compact ? owner.dpToPxInt(8.0f) : 0, 0);
        // Compact mode uses WRAP_CONTENT (-2) width with a 46dp minimum and 8dp right padding, so
        // a long label grows on one line; otherwise the width is fixed at 46dp, as in the
        // constructor.
        if (compact) {
            width = -2;
        } else {
            width = owner.dpToPxInt(46.0f);
        }
        textView.setLayoutParams(new FrameLayout.LayoutParams(width, owner.dpToPxInt(46.0f)));
    }

    public final void setHeaderText(String text) {
        TextView textView = this.textView;
        // Only the shown text is lower-cased with the default locale; the content description and
        // tag keep the original, so "A" shows "a" and is tagged "header:A". A null text throws
        // here.
        textView.setText(text.toLowerCase(Locale.getDefault()));
        setContentDescription(text);
        setTag("header:" + text);
        AppDrawerView owner = this.owner;
        textView.setTextColor(owner.theme.getTextColor());
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The drawer's theme: the header tile is filled and edged with its accent colour, like the
        // drawer's letter labels.
        ValueParser launcherFoldersTheme = owner.theme;
        gradientDrawable.setColor(launcherFoldersTheme.position);
        gradientDrawable.setStroke(owner.dpToPxInt(2.0f), launcherFoldersTheme.position);
        textView.setBackground(gradientDrawable);
    }
}
