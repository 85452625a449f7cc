/*
 * Request body with two kinds. Kind 0 wraps a TimeSource: getDuration returns its now(), and
 * writeTo writes the source as a single value. Kind 1 wraps another RequestBody and forwards
 * getDuration and writeTo to it. In both kinds getTimeBase returns the TimeBase given to the
 * constructor, so a kind 1 wrapper replaces the inner body's time base.
 */
package unnamed;

public final class DelegatingPayload extends RequestBody {

    public final int kind;
    public final TimeBase timeBase;
    public final Object source;

    /**
     * Kind 0: the duration is read from the source each time it is asked for, not fixed at
     * construction.
     */
    public DelegatingPayload(TimeBase timeBase, TimeSource source) {
        super();
        this.kind = 0;
        this.timeBase = timeBase;
        this.source = source;
    }

    /**
     * Kind 1: only the time base differs from the wrapped body.
     */
    public DelegatingPayload(RequestBody requestBody, TimeBase timeBase) {
        super();
        this.kind = 1;
        this.source = requestBody;
        this.timeBase = timeBase;
    }

    @Override  
    public long getDuration() {
        switch (this.kind) {
            case 0:
                return ((TimeSource) this.source).now();
            default:
                return ((RequestBody) this.source).getDuration();
        }
    }

    @Override  
    public TimeBase getTimeBase() {
        switch (this.kind) {
            case 0:
                return this.timeBase;
            default:
                return this.timeBase;
        }
    }

    @Override  
    public void writeTo(PayloadWriter writer) {
        switch (this.kind) {
            case 0:
                writer.writeValue(((TimeSource) this.source));
                break;
            default:
                ((RequestBody) this.source).writeTo(writer);
                break;
        }
    }
}
