package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * Static helpers for bundles, views, widget spans and argument checks. As an instance it is the
 * base of a key: its id requirement and key data.
 */
public abstract class BundleUtils {
    // Handed from the page that opens the wallpaper editor to the editor; guarded by this class.
    public static Bundle pendingArguments;
    public static Object pendingWallpaper;

    public abstract Integer getIdRequirement();

    public abstract KeyParameters getKeyData();

    /** The value under key as text, or null when the bundle or the value is missing. */
    public static String getString(String key, Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        Object value = bundle.get(key);
        return value == null ? null : value.toString();
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void requireNonNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    /** A header name is non-empty printable ASCII. */
    public static void checkName(String name) {
        if (name.isEmpty()) {
            throw new IllegalArgumentException("name is empty");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c <= ' ' || c >= 127) {
                throw new IllegalArgumentException("Unexpected char 0x" + Integer.toHexString(c) + " at " + i + " in header name: " + name);
            }
        }
    }

    /** A header value holds tabs and printable ASCII only. */
    public static void checkValue(String value, String name) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c != '\t' && (c < ' ' || c >= 127)) {
                throw new IllegalArgumentException("Unexpected char 0x" + Integer.toHexString(c) + " at " + i + " in " + name + " value");
            }
        }
    }

    // Widget spans: a size in dp over the cell size in dp, rounded up for minimums and down for
    // maximums. A size of 0 or less means "no limit" for a maximum.
    public static int toMinSpan(int sizeDp, int cellDp) {
        if (sizeDp <= 0 || cellDp <= 0) {
            return 1;
        }
        return Math.max(1, (sizeDp + cellDp - 1) / cellDp);
    }

    public static int toMaxSpan(int sizeDp, int cellDp) {
        if (sizeDp <= 0 || cellDp <= 0) {
            return Integer.MAX_VALUE;
        }
        return Math.max(1, sizeDp / cellDp);
    }

    /** A resizable widget may shrink to its resize minimum, else its base minimum holds. */
    public static int pickMinSpan(int baseSpan, int resizeSpan, boolean resizable) {
        return resizable ? Math.min(baseSpan, resizeSpan) : baseSpan;
    }

    public static int capSpan(int span, int maxSpan) {
        return Math.max(1, Math.min(span, maxSpan));
    }

    // Views.

    /** Clips the view to a rounded rectangle whose radius is ratio times its shorter side. */
    public static void applyRatio(View view, float ratio) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                int w = v.getWidth();
                int h = v.getHeight();
                outline.setRoundRect(0, 0, w, h, Math.min(w, h) * ratio);
            }
        });
        view.setClipToOutline(true);
        view.invalidateOutline();
    }

    /** Clips the view to a rounded rectangle of a fixed radius, inset by inset px. */
    public static void applyCornerRadius(View view, int radius, int inset) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                outline.setRoundRect(inset, inset, v.getWidth() - inset, v.getHeight() - inset, radius);
            }
        });
        view.setClipToOutline(true);
        view.invalidateOutline();
    }

    public static void applyPadding(View view, int padding, int extra) {
        if (view == null) {
            return;
        }
        int p = padding + extra;
        view.setPadding(p, p, p, p);
    }

    public static void applyStyle(View view, int topMargin, int startMargin) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            margins.topMargin = topMargin;
            margins.setMarginStart(startMargin);
            view.setLayoutParams(margins);
        }
    }

    /**
     * A rounded fill that turns pressedColor while the target is pressed, with a stroke of
     * strokeWidth px in the pressed colour. The radius follows the target's shorter side.
     */
    public static GradientDrawable createBackgroundDrawable(View target, int color, int pressedColor, int strokeWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_pressed}, new int[0]},
                new int[]{pressedColor, color}));
        drawable.setStroke(strokeWidth, pressedColor);
        drawable.setCornerRadius(Math.min(target.getWidth(), target.getHeight()) * 0.15f);
        return drawable;
    }

    /**
     * The font provider's answer for request (through the served FontsContractCompat): its status
     * in value and the fonts it lists, as FontResult[], in payload.
     */
    public static CharBuffer fetchFonts(Context context, FontRequest request) throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, request);
        FontsContractCompat.FontInfo[] infos = result.getFonts();
        FontResult[] fonts = new FontResult[infos == null ? 0 : infos.length];
        for (int i = 0; i < fonts.length; i++) {
            FontsContractCompat.FontInfo info = infos[i];
            fonts[i] = new FontResult(info.getUri(), info.getTtcIndex(), info.getWeight(), info.isItalic(), info.getResultCode());
        }
        return new CharBuffer(result.getStatusCode(), fonts, 0);
    }

    /** Dims a view to the given alpha (a control that waits shows at 0.382). */
    public static void applyDimAlpha(View view, float alpha) {
        view.setAlpha(alpha);
    }
}
