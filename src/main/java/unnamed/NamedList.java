/*
 * Pairs a name with a list of items; both are set once in the constructor and the list is stored
 * as passed, not copied.
 */
package unnamed;

import java.util.List;

public final class NamedList {
    /**
     * 名字
     */
    public final String name;

    /**
     * 数据列表
     */
    public final List items;

    public NamedList(String name, List items) {
        this.name = name;
        this.items = items;
    }
}
