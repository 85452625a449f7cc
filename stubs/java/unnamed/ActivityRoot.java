package unnamed;

/**
 * Stand-in for the consent SDK's form script environment (the form WebView's JS side), one of the
 * parts ConsentComponents keeps. No consent form is loaded here: it only keeps the parts it is
 * built from (SharedState's provider, kind 6).
 */
public final class ActivityRoot {
    public final ConsentSource source;
    public final SharedState storage;
    public final ScriptContext scriptContext;
    public final NestedScriptProcessor processor;
    public final int kind;

    public ActivityRoot(ConsentSource source, SharedState storage, ScriptContext scriptContext, NestedScriptProcessor processor, int kind) {
        this.source = source;
        this.storage = storage;
        this.scriptContext = scriptContext;
        this.processor = processor;
        this.kind = kind;
    }
}
