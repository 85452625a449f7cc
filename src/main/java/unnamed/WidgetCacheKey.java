/*
 * Value object built from a component name plus two long and two int fields. equals compares all
 * five fields and hashCode hashes the same five, so equal keys always produce equal hashes, which
 * lets instances serve as hash-map keys.
 */
package unnamed;

import android.content.ComponentName;

import java.util.Objects;

public final class WidgetCacheKey {
    public final ComponentName componentName;
    public final long firstTime;
    public final int rank;
    public final long lastTime;
    public final int count;

    public WidgetCacheKey(ComponentName componentName, long firstTime, int rank, long lastTime, int count) {
        this.componentName = componentName;
        this.firstTime = firstTime;
        this.rank = rank;
        this.lastTime = lastTime;
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof WidgetCacheKey) {
            WidgetCacheKey other = (WidgetCacheKey) obj;
            // The cheap primitive comparisons run first, and componentName.equals is reached only
            // when all four numbers match.
            if (this.firstTime == other.firstTime && this.rank == other.rank && this.lastTime == other.lastTime && this.count == other.count && this.componentName.equals(other.componentName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.componentName, Long.valueOf(this.firstTime), Integer.valueOf(this.rank), Long.valueOf(this.lastTime), Integer.valueOf(this.count));
    }
}
