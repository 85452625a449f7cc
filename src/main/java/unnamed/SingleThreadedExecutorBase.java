package unnamed;

import android.content.Context;

/**
 * Base of a part of a launcher screen that builds its views on the main thread as soon as it is
 * made: the constructor keeps the component context (context) and it as an Android Context
 * (androidContext), then runs initialize(). kind tells the subclasses' roles apart.
 */
public abstract class SingleThreadedExecutorBase {
    public final int kind;
    public final Object context;
    public final Object androidContext;

    public SingleThreadedExecutorBase(int kind, ComponentContext componentContext) {
        this.kind = kind;
        this.context = componentContext;
        this.androidContext = (Context) componentContext;
        initialize();
    }

    /** Builds the part's views; runs inside the constructor, before the subclass's own fields are set. */
    public abstract void initialize();
}
