package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;


/**
 * Helpers of the category edit dialog (name field, icon preview, the icon picker and its scroll
 * handle), and the stream decode of the image loader's readers.
 */
public final class CategoryDialogUtils {
    /** How long the picker's scroll handle stays shown after the last scroll or drag. */
    public static final long HANDLE_HIDE_DELAY = 1000L;

    private CategoryDialogUtils() {
    }

    /** The clear button shows only while the field has text. */
    public static void bindClearButton(EditText input, View clearButton) {
        clearButton.setVisibility(input.length() > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the named category icon and its title. A name that no icon has shows no image and the
     * generic title.
     */
    public static void bindIconPreview(ImageView iconView, TextView nameView, String iconName) {
        CategoryItem item = CategoryIcons.findByName(iconName);
        if (item == null) {
            iconView.setImageDrawable(null);
            nameView.setText(R.string.category_icon_tab);
            return;
        }
        if (item.icon != 0) {
            iconView.setImageResource(item.icon);
        } else {
            iconView.setImageDrawable(null);
        }
        nameView.setText(item.text != 0 ? item.text : R.string.category_icon_tab);
    }

    /** Shows the selected icon in the editor's and the picker's previews. */
    public static void bindPreviews(IconSelection selection, ImageView iconView, TextView nameView,
            ImageView pickerView, TextView pickerName) {
        bindIconPreview(iconView, nameView, selection.value);
        bindIconPreview(pickerView, pickerName, selection.value);
    }

    /**
     * Back to the name editor: the title reads titleRes, the picker hides and the editor's rows
     * show again. The error line shows only while it holds a message.
     */
    public static void setupCategoryDialog(int titleRes, TextView title, View labelRow, View inputContainer,
            TextView errorText, View iconSection, View actionDivider, View actionSection, View pickerSection) {
        title.setText(titleRes);
        title.setVisibility(View.VISIBLE);
        labelRow.setVisibility(View.VISIBLE);
        inputContainer.setVisibility(View.VISIBLE);
        errorText.setVisibility(TextUtils.isEmpty(errorText.getText()) ? View.GONE : View.VISIBLE);
        iconSection.setVisibility(View.VISIBLE);
        actionDivider.setVisibility(View.VISIBLE);
        actionSection.setVisibility(View.VISIBLE);
        pickerSection.setVisibility(View.GONE);
    }

    /** Switches the dialog to the icon picker: every editor row hides and the picker shows. */
    public static void showIconPicker(TextView title, View labelRow, View inputContainer, TextView errorText,
            View iconSection, View actionDivider, View actionSection, View pickerSection) {
        title.setVisibility(View.GONE);
        labelRow.setVisibility(View.GONE);
        inputContainer.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        iconSection.setVisibility(View.GONE);
        actionDivider.setVisibility(View.GONE);
        actionSection.setVisibility(View.GONE);
        pickerSection.setVisibility(View.VISIBLE);
    }

    /**
     * The handle follows the grid's scrolling and can be dragged along its area; it shows while
     * the grid moves and hides a moment after.
     */
    public static void setupScrollHandle(View handleArea, View handle, RecyclerView grid) {
        handle.setVisibility(View.INVISIBLE);
        grid.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy == 0) {
                    return;
                }
                updateHandlePosition(handleArea, handle, recyclerView);
                scheduleHide(handle);
            }
        });
        handleArea.setOnTouchListener(new DualModeTouchListener(handle, handleArea, grid));
    }

    /**
     * Places the handle along the track in proportion to the grid's scroll offset and shows it.
     * A pending hide is cancelled.
     */
    public static void updateHandlePosition(View track, View handle, RecyclerView grid) {
        Object tag = handle.getTag();
        if (tag instanceof Runnable) {
            handle.removeCallbacks((Runnable) tag);
            handle.setTag(null);
        }
        int scrollRange = grid.computeVerticalScrollRange() - grid.computeVerticalScrollExtent();
        int trackRange = track.getHeight() - handle.getHeight();
        float progress = scrollRange > 0 ? (float) grid.computeVerticalScrollOffset() / scrollRange : 0.0f;
        progress = Math.max(0.0f, Math.min(1.0f, progress));
        handle.setTranslationY(trackRange > 0 ? progress * trackRange : 0.0f);
        handle.animate().cancel();
        handle.setAlpha(1.0f);
        handle.setVisibility(View.VISIBLE);
    }

    /** Fades the handle out after HANDLE_HIDE_DELAY; the pending hide is kept in its tag. */
    public static void scheduleHide(View handle) {
        Object tag = handle.getTag();
        if (tag instanceof Runnable) {
            handle.removeCallbacks((Runnable) tag);
        }
        Runnable hide = new ViewRunnable(handle, 1);
        handle.setTag(hide);
        handle.postDelayed(hide, HANDLE_HIDE_DELAY);
    }

    /**
     * Once the picker grid is laid out: the handle area shows only when the grid can scroll, and
     * then the handle is placed and briefly shown.
     */
    public static void refreshScrollHandle(View handleArea, View handle, RecyclerView grid) {
        boolean scrollable = grid.computeVerticalScrollRange() > grid.computeVerticalScrollExtent();
        handleArea.setVisibility(scrollable ? View.VISIBLE : View.GONE);
        if (!scrollable) {
            return;
        }
        updateHandlePosition(handleArea, handle, grid);
        scheduleHide(handle);
    }

    /** Shows the dialog on a transparent window, with the keyboard allowed to resize it. */
    public static void showDialog(Context context, AppAlertDialog dialog, View dialogView) {
        dialog.show();
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialogView.requestFocus();
    }

    /** A hardware copy of a software-decoded bitmap (the API 34 HARDWARE decode workaround). */
    public static android.graphics.Bitmap copyBitmap(android.graphics.Bitmap bitmap) {
        return bitmap.copy(android.graphics.Bitmap.Config.HARDWARE, false);
    }

    /**
     * Decodes a reader's stream. On SDK 34 a HARDWARE request for an image the reader's probe
     * flags is decoded as ARGB_8888 and copied to HARDWARE; the options get HARDWARE back.
     */
    public static Bitmap decodeStream(InputStream stream, BitmapFactory.Options options, CompositeHolder reader)
            throws IOException {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE && options.inPreferredConfig == Bitmap.Config.HARDWARE) {
            boolean needsSoftwareDecode;
            try {
                needsSoftwareDecode = reader.hasDecodableImage();
            } catch (IOException e) {
                needsSoftwareDecode = false;
            }
            if (needsSoftwareDecode) {
                return decodeAsHardwareCopy(stream, options);
            }
        }
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * Decodes the stream as ARGB_8888 and returns a HARDWARE copy of it (null when nothing
     * decodes); the options get HARDWARE back.
     */
    public static Bitmap decodeAsHardwareCopy(InputStream stream, BitmapFactory.Options options) {
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        Bitmap decoded = null;
        try {
            decoded = BitmapFactory.decodeStream(stream, null, options);
            return decoded != null ? copyBitmap(decoded) : null;
        } finally {
            if (decoded != null) {
                decoded.recycle();
            }
            options.inPreferredConfig = Bitmap.Config.HARDWARE;
        }
    }
}
