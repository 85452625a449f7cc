package unnamed;

/**
 * The store a ListResultHandler2 built by its (StoreRef, RenderDelegate, executor, ScopeToken)
 * form keeps as pathB. Nothing builds that form, and nothing reads a member of the store.
 */
public interface StoreRef {
}
