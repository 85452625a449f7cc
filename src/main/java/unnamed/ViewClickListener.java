package unnamed;

import android.view.View;

/**
 * Clicks on a widget row of the widget-stack editor (MixedRowAdapter in widget-stack mode).
 * Kind 0 is the remove button: it marks the widget as awaiting confirmation, so the row shows
 * its confirm pill. Kind 1 is that pill: it takes the marked widget out of the stack. Both go
 * through WidgetStackEditModule.updateStack, whose first call for a member marks it and whose
 * second call removes it.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final MixedRowAdapter adapter;
    public final LauncherItemEntity info;
    public final int kind;

    public ViewClickListener(MixedRowAdapter adapter, LauncherItemEntity info, int kind) {
        this.adapter = adapter;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WidgetStackEditModule module = (WidgetStackEditModule) adapter.host;
        switch (kind) {
            case 0:
                // Already marked: the pill is showing, so a stray tap here must not remove.
                if (module.lastTargetId == info.id) {
                    return;
                }
                WidgetStackEditModule.updateStack(module, info);
                adapter.notifyDataSetChanged();
                return;
            default:
                // Only the marked widget's pill removes; a stale pill just marks again.
                WidgetStackEditModule.updateStack(module, info);
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
