/*
 * Value key built from a LauncherTab kind, two optional strings and two ints, with equals and
 * hashCode over all five fields so it can index hash-based maps.
 */
package unnamed;

import android.text.TextUtils;

public final class CacheKey3 {
    public final int major;
    public final int minor;
    public final String name;
    public final LauncherTab kind;
    public final String value;

    public CacheKey3(LauncherTab kind, String str, int i) {
        // The short form leaves value null and minor at -1.
        this(kind, str, null, i, -1);
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (!(obj instanceof CacheKey3)) {
            return false;
        }
        CacheKey3 cacheKey3 = (CacheKey3) obj;
        // TextUtils.equals treats two nulls as equal, so keys whose strings are missing still
        // match.
        if (this.kind == cacheKey3.kind && this.major == cacheKey3.major && this.minor == cacheKey3.minor && TextUtils.equals(this.name, cacheKey3.name) && TextUtils.equals(this.value, cacheKey3.value)) {
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // kind is used without a null check, so it must be non-null for hashing.
        int hashCode = this.kind.hashCode() * 31;
        String str = this.name;
        int i2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.value;
        int i = str2 != null ? str2.hashCode() : 0;
        // The fields are combined with the usual multiplier of 31, and null strings count as 0,
        // which keeps the hash consistent with equals.
        return ((((i2 + i) * 31) + this.major) * 31) + this.minor;
    }

    public CacheKey3(LauncherTab cate, String str, String str2, int i4, int i5) {
        this.kind = cate;
        this.name = str;
        this.value = str2;
        this.major = i4;
        this.minor = i5;
    }
}
