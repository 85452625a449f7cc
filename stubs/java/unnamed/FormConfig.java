package unnamed;

/**
 * Stand-in for the consent SDK's form configuration that a FormComponent carries. The consent SDK
 * is not in this build, so it holds nothing.
 */
public final class FormConfig {
}
