package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A widget-stack editor row's remove button (kind 0) and its confirm pill (kind 1): the first tap
 * marks the member, the second removes it from the stack (WidgetStackEditModule.updateStack).
 */
public final class WidgetActionListener implements View.OnClickListener {
    public final RecyclerView.Adapter adapter;
    public final LauncherItemEntity item;
    public final int kind;

    public WidgetActionListener(RecyclerView.Adapter adapter, LauncherItemEntity item, int kind) {
        this.adapter = adapter;
        this.item = item;
        this.kind = kind;
    }

    /** The editor whose members the adapter (FeaturedThemeAdapter kind 3 or MixedRowAdapter kind 4) lists. */
    public static WidgetStackEditModule moduleOf(RecyclerView.Adapter adapter) {
        return (WidgetStackEditModule) (adapter instanceof MixedRowAdapter
                ? ((MixedRowAdapter) adapter).host : ((FeaturedThemeAdapter) adapter).host);
    }

    @Override
    public void onClick(View view) {
        WidgetStackEditModule.updateStack(moduleOf(this.adapter), this.item);
        this.adapter.notifyDataSetChanged();
    }
}
