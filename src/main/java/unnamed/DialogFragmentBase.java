package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * A fragment shown in a dialog. Its view is built once the fragment is ready and set as the
 * dialog's content; cancelling or dismissing the dialog reaches the fragment.
 */
public class DialogFragmentBase extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    public Dialog dialog;
    public boolean showsDialog = true;
    public boolean ready;
    public DialogInterface.OnDismissListener dismissListener = this;

    public Dialog onCreateDialog() {
        return new Dialog(requireContext());
    }

    /**
     * The content of the dialog, made by onCreateView.
     */
    public View buildView() {
        View view = onCreateView(LayoutInflater.from(requireContext()), null, null);
        if (view == null) {
            throw new IllegalStateException("DialogFragment " + this + " did not return a View from onCreateView");
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (showsDialog) {
            dialog = onCreateDialog();
            dialog.setOnCancelListener(this);
            dialog.setOnDismissListener(dialogInterface -> dismissListener.onDismiss(dialogInterface));
        }
        ready = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (dialog != null && showsDialog) {
            if (dialog.findViewById(android.R.id.content) == null || getView() == null) {
                View content = getView() != null ? getView() : buildView();
                if (content.getParent() == null) {
                    dialog.setContentView(content);
                }
            }
            dialog.show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dialog != null) {
            dialog.hide();
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (isAdded() && !isStateSaved()) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Adds the fragment under tag; its dialog shows once it starts (onStart). */
    public void show(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commit();
    }
}
