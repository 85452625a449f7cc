/*
 * Abstract named timing source: the name must be non-null and is what toString returns, startTime
 * begins at -1, and subclasses report a duration in milliseconds.
 */
package unnamed;

public abstract class TimedSource
{
    public final String name;
    public final boolean enabled;
    public long startTime;
    
    public TimerGroup timerGroup;
    
    public TimedSource(String name, boolean enabled) {
        if ( name == null ) {
            throw new NullPointerException();
        }
        this.name = name;
        this.enabled = enabled;
        this.startTime = -1L;
    }
    
    public abstract long getDurationMillis();
    
    @Override
    public final String toString() {
        return this.name;
    }
}
