package unnamed;

import com.lanravik.launcher.one.settings.activity.SurfaceEffectsActivity;

import java.util.concurrent.Callable;

/**
 * One object that serves several small roles, picked by kind:
 * <ul>
 * <li>0: the banner listener of SurfaceEffectsActivity (payload); a banner that shows or hides
 * makes the activity lay out its bottom padding again.</li>
 * <li>9: a window change that LocalWindowManager (Channel2) announces; payload is the window's
 * message, or null when only the "window changed" listeners are to run.</li>
 * <li>26: runs the Callable in payload, for IntUtils.runWhenUserUnlocked.</li>
 * </ul>
 * Other holders keep the service or wrapper they were given in payload.
 */
public final class TaggedDelegate2 implements BannerStateListener, Callable, javax.inject.Provider {
    public final int kind;
    public final Object payload;

    public TaggedDelegate2(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /** Kind 28: a flag update that the Phenotype listener stub (payload) received: the changed flag bytes. */
    public byte[] update;

    public TaggedDelegate2(PhenotypeCallbacksStub listener, byte[] update) {
        this(28, listener);
        this.update = update;
    }

    @Override
    public void onVisibilityChanged() {
        if (kind == 0) {
            ((SurfaceEffectsActivity) payload).updateBottomPadding();
        }
    }

    @Override
    public Object call() throws Exception {
        return ((Callable) payload).call();
    }

    /** Kind 19 (the consent form's shared provider): the value of the app holder in payload. */
    @Override
    public Object get() {
        return kind == 19 ? ((ValueHolder6) payload).get() : payload;
    }

    /** The consent loader's component: its activity-scoped form component (a stand-in: the consent SDK is not in this build). */
    public Object createProvider() {
        return new MultiCallback(0, new FormComponent());
    }
}
