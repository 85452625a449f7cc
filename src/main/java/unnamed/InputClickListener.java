package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.lanravik.launcher.R;

/**
 * A click that acts on an input, picked by kind.
 * <ul>
 * <li>0: OK of the terminal user-name dialog (CliConfigFragment, EditText, TextInputLayout,
 * AppAlertDialog): a name that TerminalSettings accepts is stored and the dialog closes, another
 * one shows the "invalid" error and the dialog stays.</li>
 * <li>1: a quick-settings tile (QuickSettingsPanel, tile key, FlashlightController, TileLauncher):
 * the torch tile switches the torch, every other tile opens its settings.</li>
 * <li>2: send of the action center's reply box (ReplyPanelView, the reply Notification.Action,
 * NotificationController, NotificationEntry): the typed text goes to the action's remote inputs.</li>
 * </ul>
 */
public final class InputClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;
    public final Object third;

    public InputClickListener(Object owner, Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                submitUserName();
                return;
            case 1:
                clickTile();
                return;
            default:
                sendReply();
        }
    }

    public final void submitUserName() {
        CliConfigFragment fragment = (CliConfigFragment) owner;
        EditText input = (EditText) first;
        TextInputLayout inputLayout = (TextInputLayout) second;
        String name = input.getText() == null ? "" : input.getText().toString().trim();
        if (!TerminalSettings.sanitizeUsername(name).equals(name)) {
            inputLayout.setError(fragment.getString(R.string.cli_username_invalid));
            return;
        }
        inputLayout.setError(null);
        CliConfigFragment.getCliViewModel().username.setValue(name);
        fragment.refreshSummaries();
        ((AppAlertDialog) third).dismiss();
    }

    public final void clickTile() {
        QuickSettingsPanel panel = (QuickSettingsPanel) owner;
        String key = (String) first;
        if (!"torch".equals(key)) {
            ((TileLauncher) third).launchTile(key);
            return;
        }
        FlashlightController torch = (FlashlightController) second;
        // A disabled torch tile is only dimmed; a click on it does nothing.
        if (!torch.torchEnabled || torch.cameraId == null) {
            return;
        }
        try {
            ((CameraManager) torch.cameraServiceHolder.value).setTorchMode(torch.cameraId, !torch.torchOn);
            // The torch callback follows the change; torchOn is set here only after it succeeded.
            torch.torchOn = !torch.torchOn;
        } catch (CameraAccessException | RuntimeException e) {
            return;
        }
        panel.refresh();
    }

    public final void sendReply() {
        ReplyPanelView panel = (ReplyPanelView) owner;
        Notification.Action action = (Notification.Action) first;
        EditText input = panel.replyInput;
        String text = input.getText() == null ? "" : input.getText().toString().trim();
        RemoteInput[] remoteInputs = action.getRemoteInputs();
        if (text.isEmpty() || remoteInputs == null || remoteInputs.length == 0 || action.actionIntent == null) {
            return;
        }
        Context context = panel.getContext();
        Bundle results = new Bundle();
        for (RemoteInput remoteInput : remoteInputs) {
            results.putCharSequence(remoteInput.getResultKey(), text);
        }
        Intent fillIn = new Intent();
        RemoteInput.addResultsToIntent(remoteInputs, fillIn, results);
        try {
            action.actionIntent.send(context, 0, fillIn);
        } catch (PendingIntent.CanceledException e) {
            return;
        }
        input.setText("");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(input.getWindowToken(), 0);
        }
    }
}
