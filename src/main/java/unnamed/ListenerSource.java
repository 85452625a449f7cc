package unnamed;

import java.util.ArrayList;

/** Something that tells its listeners when its animation starts and ends. */
public class ListenerSource {
    public final ArrayList listeners = new ArrayList();
}
