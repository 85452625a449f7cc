package unnamed;

import android.view.View;

import com.lanravik.launcher.R;

/**
 * Selection in a settings radio group, picked by kind. Kind 6: the folder shape page's group; the
 * checked button's id gives the shape key ("follow" for any other id, as initFolderShapeConfig
 * reads it), which is stored before the page's shape state is refreshed and the change reported.
 */
public final class IndexedSelectListener implements OnItemClickListener {
    public final int kind;
    public final SettingsPage2 page;

    public IndexedSelectListener(int kind, SettingsPage2 page) {
        this.kind = kind;
        this.page = page;
    }

    @Override
    public void onItemClick(View target) {
        if (kind != 6 || target == null) {
            return;
        }
        String shape = shapeForId(target.getId());
        CachedResourceValue value = SettingsPage2.getSettingsHolder().folderShape;
        if (shape.equals(value.getValue())) {
            return;
        }
        value.setValue(shape);
        page.updateFolderShapeState();
        page.reportKeyChange(value.key);
    }

    public static String shapeForId(int id) {
        if (id == R.id.folder_shape_circle) {
            return "circle";
        } else if (id == R.id.folder_shape_square) {
            return "square";
        } else if (id == R.id.folder_shape_squircle) {
            return "squircle";
        } else if (id == R.id.folder_shape_rounded_square) {
            return "rounded_square";
        } else if (id == R.id.folder_shape_square_abs) {
            return "square_abs";
        }
        return "follow";
    }
}
