package unnamed;

import android.view.View;
import android.widget.PopupWindow;

import com.lanravik.ui.wrap.IconShapeDisplayView;

/**
 * A row of a custom shape's popup menu: kind 0 renames the shape, kind 1 deletes it. The popup is
 * closed first; the shape view's listener does the work.
 */
public final class ShapeMenuClickListener implements View.OnClickListener {
    public final IconShapeDisplayView shapeView;
    public final PopupWindow popup;
    public final Object shape;
    public final int kind;

    public ShapeMenuClickListener(IconShapeDisplayView shapeView, PopupWindow popup, Object shape, int kind) {
        this.shapeView = shapeView;
        this.popup = popup;
        this.shape = shape;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        this.popup.dismiss();
        EventListener2 listener = this.shapeView.iconShapeSelectedListener;
        if (!(listener instanceof ShapeSelectedListener)) {
            return;
        }
        ShapeSelectedListener shapeListener = (ShapeSelectedListener) listener;
        switch (this.kind) {
            case 0:
                shapeListener.showRenameDialog((ShapeSpec) this.shape);
                break;
            default:
                shapeListener.showDeleteDialog((ShapeSpec) this.shape);
                break;
        }
    }
}
