/*
 * Mutable record of one alphabet group: its position plus the first and last item indexes it
 * covers, with a toString that also reports the group's size.
 */
package unnamed;

public final class AlphabetGroupInfo
{
    public int alphabetPosition;
    public int itemEnd;
    public int itemStart;

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AlphabetGroupInfo{alphabetPosition=");
        sb.append(this.alphabetPosition);
        sb.append(", itemStart=");
        sb.append(this.itemStart);
        sb.append(", itemEnd=");
        sb.append(this.itemEnd);
        sb.append(", size=");
        // itemEnd counts as inclusive, so itemStart 3 and itemEnd 5 report size 3.
        sb.append(this.itemEnd - this.itemStart + 1);
        sb.append("}");
        return sb.toString();
    }
}
