/*
 * Swaps the content of a bottom-sheet container when a tab is picked. The item at the tab's
 * position builds a new view, which replaces the container's children and is tinted by the host. A
 * posted CallbackTask then gets the sheet height measured before the swap.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class BottomSheetTabListener implements TabListener {

    public final ThemePreviewFragment host;

    public final ArrayList items;

    public final FrameLayout container;

    public BottomSheetTabListener(ThemePreviewFragment host, ArrayList items, FrameLayout container) {
        this.host = host;
        this.items = items;
        this.container = container;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab event) {
        ThemePreviewFragment host = this.host;
        ArrayList items = this.items;
        FrameLayout container = this.container;
        int position = event.getPosition();
        // Positions outside the item list are ignored.
        if (position >= 0 && position < items.size()) {
            // Stays 0 when no sheet is showing or it has no design_bottom_sheet child.
            int sheetHeight = 0;
            if (host.mainSheet != null && host.mainSheet.isShowing()) {
                FrameLayout frameLayout = (FrameLayout) host.mainSheet.findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    sheetHeight = ThemePreviewFragment.computeSheetHeight(frameLayout);
                }
            }

            TaggedPayload item = (TaggedPayload) items.get(position);
            container.removeAllViews();
            LinearLayoutCompat contentView = item.value.build();
            container.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            host.tintViews(contentView);
            // The callback is posted so it runs after the new view has been added, carrying the
            // earlier height.
            container.post(new CallbackTask(host, sheetHeight, 24));
        }
    }

    @Override
    public final void onTabUnselected() {
    }
}
