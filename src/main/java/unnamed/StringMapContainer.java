/*
 * A BaseModel subclass holding one raw, mutable HashMap in entries.
 */
package unnamed;

import java.util.HashMap;

public final class StringMapContainer extends BaseModel{
    public HashMap entries;
}
