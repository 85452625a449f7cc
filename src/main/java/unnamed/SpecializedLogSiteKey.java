/*
 * Log-site key that pairs a delegate key with a non-null qualifier, so one site split by different
 * qualifiers yields distinct keys. Equality and hashing both combine the delegate and the
 * qualifier.
 */
package unnamed;

public final class SpecializedLogSiteKey implements LogSiteKey {
    public final LogSiteKey delegate;
    public final Object qualifier;

    public SpecializedLogSiteKey(LogSiteKey logSiteKey, Object obj) {
        this.delegate = logSiteKey;
        // A null qualifier is rejected here, which lets equals, hashCode and toString use it
        // without null checks.
        Checks.checkNotNull(obj, "log site qualifier");
        this.qualifier = obj;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SpecializedLogSiteKey)) {
            return false;
        }
        SpecializedLogSiteKey specializedLogSiteKey = (SpecializedLogSiteKey) obj;
        return this.delegate.equals(specializedLogSiteKey.delegate) && this.qualifier.equals(specializedLogSiteKey.qualifier);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        LogSiteKey logSiteKey = this.delegate;
        // XOR of the two hashes keeps hashCode consistent with equals, which compares both parts.
        return this.qualifier.hashCode() ^ logSiteKey.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        String obj = this.delegate.toString();
        int length = obj.length();
        String obj2 = this.qualifier.toString();
        // 47 covers the fixed text before the qualifier, and 3 covers the closing text.
        StringBuilder sb = new StringBuilder(length + 47 + obj2.length() + 3);
        sb.append("SpecializedLogSiteKey{ delegate='").append(obj).append("', qualifier='").append(obj2);
        sb.append("' }");
        return sb.toString();
    }
}
