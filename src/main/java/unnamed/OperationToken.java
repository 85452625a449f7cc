package unnamed;

/** Names the view an app-list operation is for (TaggedDelegate refreshes its owner when the list changes). */
public final class OperationToken {
    public Object owner;
}
