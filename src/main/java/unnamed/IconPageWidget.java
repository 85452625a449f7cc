/*
 * Base for widgets of view type 13. Their saved state is an ImageHolder of kind 13 wrapping the
 * current icon snapshot under WidgetKeys.key.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;

public abstract class IconPageWidget extends BaseWidget {
    public IconPageWidget(Context context) {
        super(context);
    }

    @Override // unnamed.BaseWidget
    public final Parcelable onSaveState() {
        return new ImageHolder(13, new BitmapItem(WidgetKeys.key, getIconSnapshot()));
    }

    @Override // unnamed.BaseWidget
    public final int getViewType() {
        return 13;
    }
}
