/*
 * Pairs a ProtoFieldB registry with a Looper; DEFAULT pairs a new registry with the main thread's
 * looper.
 */
package unnamed;

import android.os.Looper;

public final class MainLooperHolder {

    public static final MainLooperHolder DEFAULT;

    public final ProtoFieldB registry;

    public final Looper looper;

    static {
        // DEFAULT is built when the class is first loaded and uses the main looper, whichever
        // thread triggers that load.
        ProtoFieldB protoFieldB = new ProtoFieldB();
        Looper mainLooper = Looper.getMainLooper();
        DEFAULT = new MainLooperHolder(protoFieldB, mainLooper);
    }

    public MainLooperHolder(ProtoFieldB protoFieldB, Looper looper) {
        registry = protoFieldB;
        this.looper = looper;
    }
}
