package unnamed;

import android.os.Parcelable;

import com.lanravik.launcher.R;

import java.util.Stack;

/**
 * The folder rule of DropHandler.normalDrop: a folder's page (page type 5000) is strict and takes
 * only what FolderAccess lets into a folder; validate gives the refusal's message for the first
 * dragged item it refuses (none when all may go in), and showError shows it.
 */
public final class DropValidator {
    private DropValidator() {
    }

    public static ValidationResult validate(BaseActivity activity, Object target, Stack stack) {
        if (stack != null) {
            for (Object object : stack) {
                LauncherItemEntity meta = null;
                if (object instanceof Deletable) {
                    meta = ((Deletable) object).getMetaData();
                } else if (object instanceof DrawerItem) {
                    Parcelable data = ((DrawerItem) object).getData();
                    if (data instanceof ImageHolder && ((ImageHolder) data).extras != null) {
                        meta = ((BitmapItem) ((ImageHolder) data).extras).metaData;
                    }
                }
                if (meta != null && !FolderAccess.isWritable(activity, meta)) {
                    return new ValidationResult(false, activity.getString(R.string.folder_drop_unsupported));
                }
            }
        }
        return new ValidationResult(true, null);
    }

    public static boolean isStrict(AlignGridContainer target) {
        return isStrict(target.getPageMeta());
    }

    /** The same rule for a page of another kind (DropTarget's ChildRefreshable pages). */
    public static boolean isStrict(LauncherItemEntity page) {
        return page != null && page.itemType == 5000;
    }

    public static void showError(BaseActivity activity) {
        ToastUtil.show(R.string.folder_drop_unsupported);
    }
}
