package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Applies a loaded typeface, unless a newer request has started since.
 * <ul>
 * <li>kind 0 (a Consumer2 given to ThemePreviewFragment.loadTypeface): sets the typeface on the
 * text of the fragment's home preview if revision is still the fragment's current one.</li>
 * <li>kind 2 (a Runnable posted to the main thread by TypefaceClickSpan): stores the typeface of
 * a featured-themes carousel theme and rebinds its preview, if the panel's typeface generation is
 * still the one the request was made in.</li>
 * </ul>
 */
public final class TypefaceApplyTask implements Runnable, Consumer2 {
    public final int kind;
    public final Object target;
    public final int revision;
    public final int themeId;
    public Typeface typeface;

    /** kind 0: the fragment's preview, for the given revision. */
    public TypefaceApplyTask(ThemePreviewFragment fragment, int revision) {
        this.kind = 0;
        this.target = fragment;
        this.revision = revision;
        this.themeId = 0;
    }

    /** kind 2: a carousel theme's typeface, loaded in the given generation. */
    public TypefaceApplyTask(FeaturedThemesPanel panel, int generation, int themeId, Typeface typeface, int kind) {
        this.kind = kind;
        this.target = panel;
        this.revision = generation;
        this.themeId = themeId;
        this.typeface = typeface;
    }

    @Override
    public final void accept(Object value) {
        this.typeface = value instanceof Typeface ? (Typeface) value : Typeface.DEFAULT;
        run();
    }

    @Override
    public final void run() {
        Typeface face = this.typeface != null ? this.typeface : Typeface.DEFAULT;
        if (this.kind == 0) {
            ThemePreviewFragment fragment = (ThemePreviewFragment) this.target;
            if (fragment.revision != this.revision || fragment.homePreview == null) {
                return;
            }
            applyToText(fragment.homePreview, face);
            fragment.homePreview.invalidate();
            return;
        }
        FeaturedThemesPanel panel = (FeaturedThemesPanel) this.target;
        // A result of an older generation is dropped.
        if (panel.typefaceGeneration != this.revision) {
            return;
        }
        panel.typefaceCache.put(this.themeId, face);
        ImageResult image = panel.previewCache.get(this.themeId);
        if (image != null && image.isBitmapValid()) {
            panel.notifyPreviewLoaded(this.themeId);
        }
        if (this.themeId == panel.selectedThemeId) {
            panel.scheduleAdLoad();
        }
    }

    /** Sets the typeface on every TextView in the view's tree, keeping each one's style. */
    public static void applyToText(View view, Typeface face) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            Typeface current = text.getTypeface();
            text.setTypeface(face, current != null ? current.getStyle() : Typeface.NORMAL);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyToText(group.getChildAt(i), face);
            }
        }
    }
}
