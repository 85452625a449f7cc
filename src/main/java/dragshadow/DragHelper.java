package dragshadow;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.ArrayList;

import card.Card;
import util.DensityUtils;
import widget.WidgetInfo;

/**
 * The drag shadows of the classic home screen: an image of the dragged item added on top of the
 * host, which follows the finger from where the drag began.
 */
public class DragHelper {
    /** The scroll offset of the page under a drop, added to the drop's x. */
    public interface OffsetProvider {
        int getOffset();
    }

    public final ViewGroup host;
    public final ArrayList<ImageView> overlays = new ArrayList<>();
    public float originX;
    public float originY;

    public DragHelper(ViewGroup host) {
        this.host = host;
    }

    public void setDragOrigin(float x, float y) {
        originX = x;
        originY = y;
    }

    public void setScrollOffsetProvider(OffsetProvider provider) {
    }

    public int getOverlayCount() {
        return overlays.size();
    }

    public ImageView createShortcutView(ShortcutInfo info, float x, float y) {
        Context context = host.getContext();
        LauncherApps apps = context.getSystemService(LauncherApps.class);
        Drawable icon = apps == null ? null
                : apps.getShortcutIconDrawable(info, context.getResources().getDisplayMetrics().densityDpi);
        return addOverlay(icon, iconSize(), iconSize(), x, y);
    }

    public ImageView createLabelView(LabelData label, float x, float y) {
        PackageManager pm = host.getContext().getPackageManager();
        Drawable icon;
        try {
            icon = pm.getActivityIcon(new ComponentName(label.pkg, label.activity));
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            icon = pm.getDefaultActivityIcon();
        }
        return addOverlay(icon, iconSize(), iconSize(), x, y);
    }

    public ImageView createWidgetView(AppWidgetProviderInfo info, float x, float y) {
        Context context = host.getContext();
        int dpi = context.getResources().getDisplayMetrics().densityDpi;
        Drawable preview = info.loadPreviewImage(context, dpi);
        if (preview == null) {
            preview = info.loadIcon(context, dpi);
        }
        return addOverlay(preview, cellSize(info.minWidth), cellSize(info.minHeight), x, y);
    }

    /** The built-in widgets have no image of their own: a plain block of their span. */
    public ImageView createDnaWidgetView(WidgetInfo info, float x, float y) {
        GradientDrawable block = new GradientDrawable();
        block.setColor(0x66FFFFFF);
        block.setCornerRadius(DensityUtils.dpToPx(16.0F));
        return addOverlay(block, iconSize() * info.spanX, iconSize() * info.spanY, x, y);
    }

    /** A snapshot of the card, laid over it where it stands. */
    public ImageView createCardView(Card card) {
        View view = card.getCardView();
        int w = Math.max(1, view.getWidth());
        int h = Math.max(1, view.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] cardPos = new int[2];
        int[] hostPos = new int[2];
        view.getLocationInWindow(cardPos);
        host.getLocationInWindow(hostPos);
        ImageView overlay = addOverlay(null, w, h, cardPos[0] - hostPos[0] + w / 2f, cardPos[1] - hostPos[1] + h / 2f);
        overlay.setImageBitmap(bitmap);
        return overlay;
    }

    /** Moves every shadow by the finger's way from the drag origin. */
    public void moveTo(float x, float y) {
        for (ImageView overlay : overlays) {
            overlay.setTranslationX(x - originX);
            overlay.setTranslationY(y - originY);
        }
    }

    public void clear() {
        for (ImageView overlay : overlays) {
            host.removeView(overlay);
        }
        overlays.clear();
    }

    /** Adds a shadow of w x h centred on (x, y). */
    public ImageView addOverlay(Drawable image, int w, int h, float x, float y) {
        ImageView overlay = new ImageView(host.getContext());
        overlay.setImageDrawable(image);
        overlay.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(w, h);
        lp.leftMargin = Math.round(x - w / 2f);
        lp.topMargin = Math.round(y - h / 2f);
        host.addView(overlay, lp);
        overlays.add(overlay);
        return overlay;
    }

    public static int iconSize() {
        return DensityUtils.dpToPx(56.0F);
    }

    public static int cellSize(int minSize) {
        return Math.max(iconSize(), minSize);
    }
}
