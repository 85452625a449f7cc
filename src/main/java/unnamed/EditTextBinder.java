package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public final class EditTextBinder {

    /**
     * Host whose tracked {@link android.widget.EditText} is updated in place.
     */
    public final TrailingIconHost host;

    public EditTextBinder(TrailingIconHost host) {
        this.host = host;
    }

    /**
     * Re-binds the host's tracked {@link android.widget.EditText} to
     * {@code textInputLayout}'s current child. Does nothing when it is
     * already bound.
     *
     * <p>Removes the text watcher from the old child and clears its focus
     * listener if it is the current delegate's, then sets the new child,
     * adds the watcher to it and notifies the host.
     */
    public final void bindEditText(TextInputLayout textInputLayout) {
        final TrailingIconHost host = this.host;
        final SwitchTextWatcher watcher = host.textWatcher;
        // Identity check. The same child, or null on both sides, is a no-op, so the watcher is
        // never added twice.
        if (host.editText == textInputLayout.getEditText()) {
            return;
        }
        if (host.editText != null) {
            host.editText.removeTextChangedListener(watcher);
            // Only the delegate's own focus listener is cleared; a listener set by anyone else
            // stays on the old child.
            if (host.editText.getOnFocusChangeListener()
                    == host.currentDelegate().focusListener()) {
                host.editText.setOnFocusChangeListener(null);
            }
        }
        host.editText = textInputLayout.getEditText();
        if (host.editText != null) {
            host.editText.addTextChangedListener(watcher);
        }
        // The delegate and host are notified even when the new child is null.
        host.currentDelegate().attachEditText(host.editText);
        host.onEditTextChanged(host.currentDelegate());
    }
}
