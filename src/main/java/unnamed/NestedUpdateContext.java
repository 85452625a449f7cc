/*
 * Forms a chain of update contexts, each holding its enclosing context and the StateMachine it
 * updates, and is stored in a ContextChain under TaskDispatcher.updatingKey. updateData walks up
 * through the parents and reports through Logger3.fail as soon as a level already updates the same
 * StateMachine. Key lookup, removal and merging are delegated to UiUtils.
 */
package unnamed;

public final class NestedUpdateContext implements KeyedItem {
    public final NestedUpdateContext parent;
    public final StateMachine dataStore;

    public NestedUpdateContext(NestedUpdateContext parent,
            StateMachine stateMachine) {
        this.parent = parent;
        this.dataStore = stateMachine;
    }

    public final void updateData(StateMachine stateMachine) {
        // This is an identity comparison, so a different StateMachine instance is never caught
        // here.
        if (dataStore == stateMachine) {
            Logger3.fail("Calling updateData inside updateData on the same DataStore instance is not supported\nsince updates made in the parent updateData call will not be visible to the nested\nupdateData call. See https://issuetracker.google.com/issues/241760537 for details.");
            return;
        }
        NestedUpdateContext parentContext = parent;
        if (parentContext != null) {
            parentContext.updateData(stateMachine);
        }
    }

    @Override
    public final Object fold(Object initial, FoldOperation foldOperation) {
        return foldOperation.invoke(initial, this);
    }

    @Override
    public final KeyedItem get(ElementKey key) {
        return UiUtils.filterElement(this, key);
    }

    @Override
    public final ElementKey getKey() {
        return TaskDispatcher.updatingKey;
    }

    @Override
    public final ContextChain minusKey(ElementKey key) {
        return UiUtils.removeElement(this, key);
    }

    @Override
    public final ContextChain plus(ContextChain context) {
        return UiUtils.plusContext(this, context);
    }
}
