package unnamed;

/**
 * Holds one CompletionListener, built at construction from the completion and dismiss handlers.
 */
public final class SourceHolder2 {

    public final CompletionListener source;

    public SourceHolder2(FieldType onCompleted, FieldType onDismiss) {
        source = new CompletionListener(onCompleted, onDismiss, false, 26);
    }
}
