package com.lanravik.launcher.base.ui;

/**
 * Told which button of an ImmersiveDialogOnTop was tapped: confirm, or cancel (after the dialog's
 * dismiss).
 */
public interface DialogListener {
    void onConfirm();

    void onCancel();
}
