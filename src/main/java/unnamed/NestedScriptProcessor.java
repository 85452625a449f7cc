package unnamed;

/** The consent form's processor of nested script commands, one of ActivityRoot's parts. */
public interface NestedScriptProcessor {
}
