package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;

import java.util.List;

/** A desk folder item: a 2x2 preview of its first items' icons above the folder's name. */
public final class FolderItemView extends LabeledFrameLayout {
    public final Preview preview;

    public FolderItemView(Context context, ItemInfo item) {
        super(context, item);
        preview = new Preview(context);
        LayoutParams previewParams = new LayoutParams(sizePx, sizePx, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        previewParams.topMargin = UiUtils.dpToPx(context, 8f);
        addView(preview, previewParams);
    }

    /** Up to four icons in two rows. */
    public static final class Preview extends GridLayout {
        public Preview(Context context) {
            super(context);
            setColumnCount(2);
        }

        public void setIcons(List icons) {
            removeAllViews();
            // Two icons a row: no larger than half the preview's own width (the folder window's
            // 18dp header icon), at most 18dp.
            ViewGroup.LayoutParams own = getLayoutParams();
            int size = UiUtils.dpToPx(getContext(), 18f);
            if (own != null && own.width > 0) {
                size = Math.min(size, own.width / 2);
            }
            for (int i = 0; i < icons.size() && i < 4; i++) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable((Drawable) icons.get(i));
                addView(icon, new LayoutParams(new ViewGroup.LayoutParams(size, size)));
            }
        }
    }
}
