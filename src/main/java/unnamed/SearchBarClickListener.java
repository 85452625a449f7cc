package unnamed;

import android.view.View;

public final class SearchBarClickListener implements View.OnClickListener {
    public final int kind;
    public final WidgetSourcePanel owner;

    public SearchBarClickListener(WidgetSourcePanel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        WidgetSourcePanel owner = this.owner;
        switch (kind) {
            case 0: {
                utils.HapticUtils.vibrate(10L, 170);
                int pos = owner.getCurrentPosition();
                if (pos != -1) {
                    Object info = ((WidgetPickerAdapter) owner.binding.widgetPreviewList.getAdapter()).getItem(pos).data;
                    owner.collapse(new AnimationCallback(this, info, false, 2));
                }
                break;
            }
            case 1: {
                utils.HapticUtils.vibrate(10L, 170);
                int pos = owner.getCurrentPosition();
                if (pos != -1) {
                    Object info = ((WidgetPickerAdapter) owner.binding.widgetPreviewList.getAdapter()).getItem(pos).data;
                    owner.collapse(new AnimationCallback(this, info, false, 2));
                }
                break;
            }
            case 2:
                owner.binding.searchInput.requestFocus();
                UiUtils.showKeyboard(owner.binding.searchInput);
                break;
            default:
                owner.binding.searchInput.setText("");
        }
    }
}
