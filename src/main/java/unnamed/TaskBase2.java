package unnamed;

/**
 * Base of the message builders that edit their message in place: message starts as a mutable copy
 * of the default instance (a GeneratedMessage2; other message bases are kept as given), and
 * ensureMutable makes a fresh mutable copy before an edit when the held message has been frozen.
 */
public abstract class TaskBase2 {
    public final Object defaultInstance;
    public Object message;

    public TaskBase2(Object defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.message = defaultInstance instanceof GeneratedMessage2
                ? ((GeneratedMessage2) defaultInstance).newMutableInstance()
                : defaultInstance;
    }

    public final void ensureMutable() {
        if (message instanceof GeneratedMessage2 && !((GeneratedMessage2) message).isMutable()) {
            message = ((GeneratedMessage2) message).copyOf();
        }
    }
}
