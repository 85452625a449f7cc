package settingcore;

import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import anim.Interpolators;

import java.util.ArrayList;

/**
 * Opens settings pages on top of the root content: a page is a column headed by its title. A row
 * of an opened page is a view on it tagged with a title (a string resource id).
 */
public class ItemResolver {
    public final ArrayList<View> pages = new ArrayList<>();

    /** The title of a row of an opened page, or null for a view that is none. */
    public Integer resolveStringRes(View view) {
        if (view.getTag() instanceof Integer && pages.contains(view.getParent())) {
            return (Integer) view.getTag();
        }
        return null;
    }

    /** Opens the page titled titleRes as the container's top child (the listener takes its rows' taps). */
    public void openItem(ViewGroup container, int titleRes, View.OnClickListener listener) {
        LinearLayout page = new LinearLayout(container.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TypedValue background = new TypedValue();
        container.getContext().getTheme().resolveAttribute(android.R.attr.colorBackground, background, true);
        page.setBackground(new ColorDrawable(background.data));
        // The page takes the touches that would reach the pages under it.
        page.setClickable(true);
        TextView title = new TextView(container.getContext());
        title.setText(titleRes);
        page.addView(title);
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pages.add(page);
        page.setAlpha(0f);
        Interpolators.fadeIn(page, 200);
    }

    /** The page is about to close: it is no longer one of the opened pages. */
    public void prepareRemove(View page) {
        pages.remove(page);
    }
}
