package unnamed;

import java.util.ArrayList;

/** The pooling-container listeners of one view, kept in its tag. */
public final class PoolingContainerListenerHolder {
    public final ArrayList listeners = new ArrayList();
}
