/*
 * Holds the preview, label and size-description views of one widget list row, looked up once by ID
 * from the row's root view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanravik.adapter.ui.window.details.impl.widget.PreviewWidgetView;
import com.lanravik.launcher.R;

public final class WidgetPreviewViewHolder extends ViewHolderBase {
    public final TextView labelView;
    public final TextView sizeDescView;
    public final PreviewWidgetView previewView;

    public WidgetPreviewViewHolder(View root) {
        super(root);
        // findViewById returns null when the layout lacks an ID, leaving that field null.
        this.previewView = root.findViewById(R.id.widget_preview);
        this.labelView = root.findViewById(R.id.widget_label);
        this.sizeDescView = root.findViewById(R.id.widget_size_desc);
    }
}
