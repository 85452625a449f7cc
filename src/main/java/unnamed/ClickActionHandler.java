package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;

import com.lanravik.launcher.wallpaper.ThemeWallpaperCropView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.function.Consumer;

/**
 * Confirm buttons. Kind 6 crops the bitmap to the crop view's rectangle, hands the result on and
 * closes the dialog. The folder dialog's OK (kind 0) asks for at least one app, then closes the
 * dialog and saves the folder (a new one only while folders may be created).
 */
public final class ClickActionHandler implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public ClickActionHandler(AppDrawerPanel outer, PropertySnapshot folder, LinkedHashSet selectedIds, String initialName) {
        this.kind = 0;
        this.first = outer;
        this.second = folder;
        this.third = selectedIds;
        this.fourth = initialName;
    }

    public ClickActionHandler(Consumer<Bitmap> consumer, Bitmap bitmap, ThemeWallpaperCropView cropView, CommonDialog dialog, int kind) {
        this.kind = kind;
        this.first = consumer;
        this.second = bitmap;
        this.third = cropView;
        this.fourth = dialog;
    }

    @Override
    public void onClick(View view) {
        if (kind == 6) {
            Bitmap bitmap = (Bitmap) second;
            Rect crop = ((ThemeWallpaperCropView) third).getBitmapCropRect();
            Bitmap result = bitmap;
            if (crop != null && crop.width() > 0 && crop.height() > 0) {
                crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                result = Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height());
            }
            ((CommonDialog) fourth).dismiss();
            ((Consumer<Bitmap>) first).accept(result);
            return;
        }
        AppDrawerPanel outer = (AppDrawerPanel) first;
        if (((LinkedHashSet) third).isEmpty()) {
            AppDrawerPanel.onFolderHintAction(outer, 4);
            return;
        }
        outer.dismissDialog();
        // The folder is saved in the scope of the page shown (a category page or the whole
        // drawer); the presenter reloads when the store's listeners are told.
        AppsListController presenter = outer.presenter;
        boolean scoped = !presenter.isAllPagesSelected();
        ArrayList keys = new ArrayList((LinkedHashSet) third);
        DrawerFolderDao folderDao = ((ListenerStore) ServiceLocator2.get(ListenerStore.class, true)).repository;
        if (second == null) {
            if (outer.dynamicHolder != null && outer.dynamicHolder.canCreateFolder()) {
                DaoBase.submit(new FolderUpdateRunnable(folderDao, (String) fourth, scoped, presenter.currentPageId, keys, null));
            }
        } else {
            DaoBase.submit(new ListUpdateRunnable(folderDao, scoped, presenter.currentPageId, keys, ((PropertySnapshot) second).timestamp, null));
        }
    }
}
