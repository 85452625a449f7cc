/*
 * Mutable holder for start and end times, a count and a tag that starts empty; setValue ignores
 * its argument.
 */
package unnamed;

public final class ElapsedTracker implements LongSetter
{
    public long startTime;
    public int count;
    public long endTime;
    public String tag;
    
    public ElapsedTracker() {
        this.tag = "";
    }
    
    @Override
    public final void setValue(final long n) {
    }
}
