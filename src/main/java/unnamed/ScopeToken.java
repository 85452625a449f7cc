package unnamed;

/**
 * The scope a ListResultHandler2 built by its (StoreRef, RenderDelegate, executor, ScopeToken)
 * form belongs to; the handler binds itself to it at once (bind). Nothing builds that form.
 */
public interface ScopeToken {
    void bind();
}
