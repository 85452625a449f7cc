package unnamed;

/** Makes the key data of a template: each call builds a fresh handler. */
public abstract class KeyTemplateBase {
    public abstract MultiModeHandler newKeyData();
}
