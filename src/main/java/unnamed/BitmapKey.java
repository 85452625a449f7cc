/*
 * Hash key made of an int sizeKey and a Bitmap.Config, compared by value. onFinished hands the
 * instance back to its KeyPool through offer.
 */
package unnamed;

import android.graphics.Bitmap;

public final class BitmapKey implements CompletionListener2 {

    public final KeyPool pool;

    public BitmapKey(KeyPool pool) {
        this.pool = pool;
    }

    @Override
    public final void onFinished() {
        this.pool.offer(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof BitmapKey) {
            BitmapKey bitmapKey = (BitmapKey) obj;
            if (this.sizeKey != bitmapKey.sizeKey) {
                return false;
            }
            // config may be null, so it is compared with a null-tolerant equality check.
            return ContentUtils.areEqualNullable(this.config, bitmapKey.config);
        }
        return false;
    }

    public final int hashCode() {
        // Gives sizeKey * 31 plus the config hash, or plus 0 for a null config, so sizeKey 10 with
        // no config hashes to 310. Changing either field while the key sits in a hash map would
        // break lookups.
        int i = (this.sizeKey * 31);
        Bitmap.Config config = this.config;
        return i + (config != null ? config.hashCode() : 0);
    }

    public final String toString() {
        return BitmapKeys.describe(this.sizeKey, this.config);
    }

    public Bitmap.Config config;

    public int sizeKey;
}
