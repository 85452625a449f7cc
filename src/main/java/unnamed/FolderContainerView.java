package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The drawer's apps-list row: a header over one horizontal row of app cells. The component
 * context (also named context by its readers) styles the cells.
 */
public final class FolderContainerView extends LinearLayout {
    public final ComponentContext componentContext;
    public final TextView header;
    public final LinearLayout container;

    public FolderContainerView(Context viewContext, ComponentContext componentContext) {
        super(viewContext);
        this.componentContext = componentContext;
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        header = new TextView(viewContext);
        header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        header.setPaddingRelative(AppUtils5.dipToPx(16f), AppUtils5.dipToPx(8f), AppUtils5.dipToPx(16f), AppUtils5.dipToPx(4f));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        container = new LinearLayout(viewContext);
        container.setOrientation(HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The header takes the theme colour; -1 (none) leaves it white.
     */
    public void setThemeColor(int color) {
        header.setTextColor(color == -1 ? Color.WHITE : color);
    }
}
