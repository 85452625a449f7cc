/*
 * An immutable width and height pair that can be written to a Parcel. Instances are ordered by
 * width and then by height, and equals and hashCode use both fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GenericDimension extends BaseParcelable implements Comparable
{
    public GenericDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public int compareTo(Object o) {
        GenericDimension other = (GenericDimension) o;
        int own = this.width;
        int theirs = other.width;
        if (own < theirs) {
            return -1;
        } else if (own > theirs) {
            return 1;
        } else {
            own = this.height;
            theirs = other.height;
            if (own < theirs) {
                return -1;
            } else {
                return own > theirs ? 1 : 0;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GenericDimension) {
            GenericDimension other = (GenericDimension) o;
            if (this.width != other.width) {
                return false;
            }

            if (this.height != other.height) {
                return false;
            }

            return true;
        }

        return false;
    }

    @Override
    public int hashCode() {
        int width = this.width;
        int height = this.height;
        // For example, (2,3) gives 65. Large widths wrap around in int arithmetic.
        return width * 31 + height;
    }

    @Override
    public String toString() {
        int width = this.width;
        int height = this.height;
        StringBuilder builder = new StringBuilder();
        builder.append("GenericDimension(");
        builder.append(width);
        builder.append(", ");
        builder.append(height);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes a header block, then fields 1 and 2, each tagged with size 4 before its int
        // value. finishHeader closes the block using the position returned by beginHeader.
        int header = AppUtils3.beginHeader(parcel, 20293);
        AppUtils3.writeIntPair(parcel, 1, 4);
        parcel.writeInt(this.width);
        AppUtils3.writeIntPair(parcel, 2, 4);
        parcel.writeInt(this.height);
        AppUtils3.finishHeader(parcel, header);
    }

    public static final Parcelable.Creator<GenericDimension> CREATOR;
    public final int width;
    public final int height;

    static {
        CREATOR = new ParcelCreator(22);
    }
}
