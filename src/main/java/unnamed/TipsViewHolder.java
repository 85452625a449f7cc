package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of a DnaTipsView: the tip text and its close button.
 */
public final class TipsViewHolder extends PrimaryItemHolder {
    public TextView tipsText;
    public ImageView closeButton;

    public TipsViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(ToggleBase item) {
        // DnaTipsView reads the text resource into index and the icon resource into start; 0
        // keeps what the layout has.
        PositionState2 tip = (PositionState2) item;
        if (tipsText != null && tip.index != 0) {
            tipsText.setText(tip.index);
        }
        if (closeButton != null && tip.start != 0) {
            closeButton.setImageResource(tip.start);
        }
    }

    @Override
    public final View getItemView() {
        return tipsText;
    }
}
