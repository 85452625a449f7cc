package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * A row of the cloud font list: the font's name, drawn in that font once it is loaded (label and
 * previewText are the same view).
 */
public final class FontViewHolder extends BaseViewHolder {
    public final TextView label;
    public final TextView previewText;

    public FontViewHolder(View itemView) {
        super(itemView);
        label = itemView.findViewById(R.id.font_name);
        previewText = label;
    }
}
