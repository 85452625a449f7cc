package unnamed;

/**
 * Stand-in for the consent SDK's activity-scoped form component (TaggedDelegate2.createProvider):
 * the app holder and the providers a consent form is built with. The SDK is not in this build, so
 * nothing fills them and no form is built.
 */
public final class FormComponent {
    public Object appHolder;
    public Object requestProvider;
    public Object config;
    public Object executorProvider;
    public Object infoProvider;
    public Object handlerProvider;
}
