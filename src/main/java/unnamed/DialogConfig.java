package unnamed;

import dialogtext.TextConfig;

/** What a CommonDialog shows: title, message, confirm text, whether it can be cancelled and what confirming does. */
public final class DialogConfig {
    public TextConfig title;
    public TextConfig message;
    public TextConfig confirmText;
    public boolean cancelable;
    public Runnable onConfirm;
}
