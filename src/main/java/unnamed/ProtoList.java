package unnamed;

import java.util.List;

/**
 * The list type of a protocol message's repeated fields.
 */
public interface ProtoList extends List {
}
