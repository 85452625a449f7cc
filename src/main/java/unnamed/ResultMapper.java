/*
 * Guava Function whose index picks how apply treats its argument. Index 0 casts the argument to
 * dramerex.fi and passes it to the delegate, 2 returns it unchanged, and any other index casts it
 * to dramerex.sa2 for the delegate.
 */
package unnamed;

public final class ResultMapper implements com.google.common.base.Function {

    public final int index;

    public final dramerex.la2 delegate;

    public ResultMapper(dramerex.la2 delegate, int index) {
        this.index = index;
        this.delegate = delegate;
    }

    /** Kind 2, UpdateTaskRunner's result: the update's new value. */
    public ResultMapper() {
        this(null, 2);
    }

    @Override
    public final Object apply(Object param) {
        int i = index;
        dramerex.la2 delegate = this.delegate;
        switch (i) {
            case 0: {
                dramerex.fi ad = (dramerex.fi) param;
                return delegate.a(ad);
            }
            // Index 2 never touches the delegate, which is why the no-argument constructor can
            // leave it null.
            case 2:
                return param;
            default: {
                dramerex.sa2 impl = (dramerex.sa2) param;
                return delegate.a(impl);
            }
        }
    }

}
