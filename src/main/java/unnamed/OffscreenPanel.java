/*
 * Desk panel headed by a title and a note about off-screen items, holding three lists for items,
 * hidden items and extra items that start empty. It builds action buttons sized to 48 dp, and
 * recolors the title whenever the palette changes.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class OffscreenPanel extends DeskPanelView {
    public final DeskView controller;
    public final ArrayList itemList = new ArrayList();
    public final ArrayList hiddenItems = new ArrayList();
    public final ArrayList extraItems = new ArrayList();
    public final TextView titleView;

    public OffscreenPanel(Context context, DeskView deskView) {
        super(context);
        this.controller = deskView;
        this.titleView = createTitle(R.string.desk_offscreen_title);
        this.content.addView(this.titleView);
        this.content.addView(createNote(R.string.desk_offscreen_note));
    }

    /**
     * The button is 48 dp tall and at least 48 dp wide, with a 4 dp left margin. It is returned
     * without being added to the content, so the caller must place it.
     */
    public final TextView createActionButton(int stringResourceId, View.OnClickListener clickListener) {
        TextView actionButton = super.createButton(stringResourceId, clickListener);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, UiUtils.dpToPx(getContext(), 48.0f));
        params.leftMargin = UiUtils.dpToPx(getContext(), 4.0f);
        actionButton.setLayoutParams(params);
        actionButton.setMinWidth(UiUtils.dpToPx(getContext(), 48.0f));
        return actionButton;
    }

    @Override
    public void setPalette(ColorScheme colorScheme) {
        super.setPalette(colorScheme);
        // After the base palette is applied, the title's text color is set to the scheme's
        // scrimColor.
        this.titleView.setTextColor(colorScheme.scrimColor);
    }
}
