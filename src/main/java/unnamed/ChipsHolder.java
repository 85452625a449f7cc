package unnamed;

import java.util.LinkedHashMap;

/** A chip group's state: each option key's chip id, and whether the chips are being set (no report then). */
public final class ChipsHolder {
    public final LinkedHashMap chipIds = new LinkedHashMap();
    public boolean updating;
}
