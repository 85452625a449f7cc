/*
 * Hashable key made of two required classes and an optional third, compared by value.
 */
package unnamed;

public final class MultiClassKey {
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public MultiClassKey() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj != null) {
            Class<?> otherClass = obj.getClass();
            if (MultiClassKey.class != otherClass) return false;
            MultiClassKey multiClassKey = (MultiClassKey) obj;
            // first and second must be non-null here and in hashCode, or NullPointerException is
            // thrown; third may be null.
            if (!this.first.equals(multiClassKey.first)) return false;
            if (!this.second.equals(multiClassKey.second)) return false;
            return ContentUtils.areEqualNullable(this.third, multiClassKey.third);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int n = this.first.hashCode();
        n = 31 * n + this.second.hashCode();
        Class clazz = this.third;
        // A null third adds 0, which matches equals, where two null thirds count as equal.
        n = n * 31 + (clazz != null ? clazz.hashCode() : 0);
        return n;
    }

    @Override
    public final String toString() {
        // third is left out of the text.
        return "MultiClassKey{first=" + this.first + ", second=" + this.second + '}';
    }
}
