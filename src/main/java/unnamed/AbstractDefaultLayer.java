/*
 * Abstract base that pairs AidlStub with LayerInterface. It always builds the stub with a null
 * argument, and it exposes DEFAULT_VALUE as a constant set to 0.
 */
package unnamed;

/** Binder stub base implementing {@link LayerInterface}. */
public abstract class AbstractDefaultLayer extends AidlStub implements LayerInterface {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    //------------------------------------------------------------
    // SECTION: init
    //------------------------------------------------------------

    protected AbstractDefaultLayer() {
        super(null);
    }

}
