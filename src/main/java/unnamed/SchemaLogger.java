package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Failure reporting for stored schemas and enum-like values, plus the onboarding pager's page
 * transform (kind 8).
 */
public final class SchemaLogger implements ViewPager2.PageTransformer {
    public final int kind;

    public SchemaLogger(int kind) {
        this.kind = kind;
    }

    /**
     * A value outside the known set: fails with the message followed by the value.
     */
    public static void unknownValue(Object value, String message) {
        throw new IllegalArgumentException(message + value);
    }

    /**
     * A database whose schema does not match the expected one after migration or copy: fails with
     * the message followed by the detail of the mismatch, so the database is not opened.
     */
    public static void logMismatch(Object detail, String message) {
        throw new IllegalStateException(message + detail);
    }

    /**
     * Kind 8: pages fade as they move off centre, so the text of the next page appears as the
     * current one leaves; a page more than one width away is fully transparent.
     */
    @Override
    public void transformPage(@NonNull View page, float position) {
        float distance = Math.min(1f, Math.abs(position));
        page.setAlpha(1f - distance);
    }
}
