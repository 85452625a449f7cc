/*
 * Declares what a tree node exposes: name, expanded and root state, indexed keys, children,
 * annotations, a target and flag tests.
 */
package unnamed;

import java.util.List;

public interface TreeNode
{
    String getName();

    boolean isExpanded();

    int indexOfKey(String key);

    ActionDispatcher getTarget();

    int getCount();

    String getKeyAt(int index);

    List getAnnotations();

    boolean isRoot();

    List getChildren(int index);

    TreeNode getChild(int index);

    boolean hasFlag(int flag);
}
