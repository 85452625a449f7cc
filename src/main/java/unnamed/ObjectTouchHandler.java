/*
 * Passes the given transfer map unchanged to AbstractBackend and adds nothing.
 */
package unnamed;

public final class ObjectTouchHandler extends AbstractBackend {

    public ObjectTouchHandler(Object transferMap) {
        super(transferMap);
    }
}
