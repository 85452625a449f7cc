package unnamed;

import java.util.ArrayList;

/** The options an inflated container offers. */
public final class McuVersion {
    public final ArrayList options = new ArrayList();
}
