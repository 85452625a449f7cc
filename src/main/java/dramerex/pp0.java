package dramerex;

/**
 * Builder of one generated lite message. a holds the default instance, b the message being
 * built. Subclasses call b() before writing to b, so a message already handed out by a() is
 * copied first and stays unchanged.
 */
public class pp0 {
    public final rp0 a;
    public rp0 b;

    public pp0(rp0 defaultInstance) {
        this.a = defaultInstance;
        this.b = defaultInstance.newMutableInstance();
    }

    /** Makes b safe to change: a built message is replaced by a mutable copy. */
    public final void b() {
        if (this.b.built) {
            this.b = this.b.mutableCopy();
        }
    }

    /** Builds the message: b is marked built and returned; later changes go to a copy. */
    public final rp0 a() {
        this.b.built = true;
        return this.b;
    }

    public final rp0 getDefaultInstanceForType() {
        return this.a;
    }
}
