/*
 * Value key pairing an id with a float ratio; two keys are equal only when both parts match.
 */
package unnamed;

public final class RatioKey extends AppUtils2 {
    public final long id;
    public final float ratio;

    public RatioKey(float ratio, long id) {
        this.id = id;
        this.ratio = ratio;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof RatioKey) {
            RatioKey ratioKey = (RatioKey) obj;
            // Float.compare makes NaN equal to NaN and tells 0.0f from -0.0f, which agrees with
            // the Float.hashCode used in hashCode.
            return this.id == ratioKey.id && Float.compare(this.ratio, ratioKey.ratio) == 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.id;
        // The id is folded to an int by xor-ing its high and low halves, multiplied by 31 and
        // added to the ratio's hash.
        return Float.hashCode(this.ratio) + (((int) (j ^ (j >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        long j = this.id;
        float f = this.ratio;
        Object[] objArr = new Object[2];
        objArr[0] = Long.valueOf(j);
        objArr[1] = Float.valueOf(f);
        String[] split;
        // The field names come from splitting "a;b", so the output reads like RatioKey[a=7, b=1.5]
        // for id 7 and ratio 1.5.
        if ("a;b".length() == 0) {
            split = new String[0];
        } else {
            split = "a;b".split(";");
        }
        StringBuilder sb = new StringBuilder();
        sb.append(RatioKey.class.getSimpleName());
        sb.append("[");
        for (int i = 0; i < split.length; i++) {
            sb.append(split[i]);
            sb.append("=");
            sb.append(objArr[i]);
            if (i != split.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }
}
