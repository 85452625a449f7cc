package unnamed;

import android.graphics.Typeface;

/**
 * Receives the typeface loaded for a setup card's preview. Kind 1 is MySetupsPanel's card
 * preview: the font is applied unless the page has been detached or the preview was removed
 * from its card in the meantime.
 */
public final class PreviewTypefaceCallback implements Consumer2 {
    public final int kind;
    public final MySetupsPanel owner;
    public final CalendarWidget preview;

    public PreviewTypefaceCallback(int kind, MySetupsPanel owner, CalendarWidget preview) {
        this.kind = kind;
        this.owner = owner;
        this.preview = preview;
    }

    @Override
    public final void accept(Object value) {
        Typeface typeface = (Typeface) value;
        if (owner.mPaused || preview.getParent() == null) {
            return;
        }
        preview.setTypefaceOverride(typeface);
    }
}
