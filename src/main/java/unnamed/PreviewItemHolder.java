package unnamed;

import android.view.View;
import android.widget.TextView;

import com.lanravik.adapter.ui.window.details.impl.widget.PreviewWidgetView;
import com.lanravik.launcher.R;

/** A widget row of the picker: the widget's preview, its name and its size line. */
public final class PreviewItemHolder extends BaseViewHolder {
    public final PreviewWidgetView previewWidget;
    public final TextView titleView;
    public final TextView subtitleView;

    public PreviewItemHolder(View itemView) {
        super(itemView);
        this.previewWidget = itemView.findViewById(R.id.widget_preview);
        this.titleView = itemView.findViewById(R.id.widget_label);
        this.subtitleView = itemView.findViewById(R.id.widget_size_desc);
    }
}
