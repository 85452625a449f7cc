/*
 * Value key that pairs a Uri with an enabled flag; two keys are equal only when both parts match.
 */
package unnamed;

import android.net.Uri;

public final class UriKey {

    public final Uri uri;
    public final boolean enabled;

    public UriKey(boolean enabled, Uri uri) {
        this.uri = uri;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
        Class thatCls = other != null ? other.getClass() :null;
        // A null other has no class, so it fails this check and returns false.
        if (!UriKey.class.equals(thatCls)) {
        return false;
        } else {
         UriKey that = (UriKey)other;
        if (!uri.equals(that.uri)) {
        return false;
        } else {
        return enabled == that.enabled;
        }
        }
        } else {
        return true;
        }
        }

    @Override
    public final int hashCode() {
        // With the same uri, enabled true and false differ only through Boolean.hashCode, 1231
        // versus 1237.
        int result = 31 * this.uri.hashCode() + Boolean.hashCode(this.enabled);
        return result;
    }
}
