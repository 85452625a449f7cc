/*
 * A List that also hands back an object through unwrap.
 */
package unnamed;

import java.util.List;

public interface ProtoList3 extends List {
    Object unwrap();
}
