/*
 * Holds a mutable three-float point that compares each coordinate with Float.compare, so NaN
 * equals NaN while 0.0 and -0.0 differ. hashCode boxes the same values and agrees with equals.
 * Changing a field changes the hash of a point already kept as a hash key.
 */
package unnamed;

import java.util.Objects;

public final class HoloPoint
{
    public float x;
    public float y;
    public float z;

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || getClass() != obj.getClass())
        {
            return false;
        } else
        {
            HoloPoint that = (HoloPoint)obj;
            return Float.compare(that.x, x) == 0 && Float.compare(that.y, y) == 0 && Float.compare(that.z, z) == 0;
        }
    }

    public int hashCode()
    {
        return Objects.hash(new Object[] {
            Float.valueOf(x), Float.valueOf(y), Float.valueOf(z)
        });
    }

    public String toString()
    {
        return (new StringBuilder()).append("HoloPoint{x=").append(x).append(", y=").append(y).append(", z=").append(z).append("}").toString();
    }
}
