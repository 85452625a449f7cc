package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The view of one tab: the tab's custom view when it has one, else its text. */
public class TabView extends LinearLayout {
    public TabItem tab;
    public final TextView textView;

    public TabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        textView = new TextView(context);
        addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Shows the tab's current custom view or text. */
    public void update() {
        TabItem tab = this.tab;
        View custom = tab != null ? tab.customView : null;
        if (custom != null) {
            if (custom.getParent() != this) {
                if (custom.getParent() instanceof ViewGroup) {
                    ((ViewGroup) custom.getParent()).removeView(custom);
                }
                addView(custom);
            }
            textView.setVisibility(View.GONE);
            return;
        }
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != textView) {
                removeViewAt(i);
            }
        }
        textView.setText(tab != null ? tab.text : null);
        textView.setVisibility(View.VISIBLE);
    }
}
