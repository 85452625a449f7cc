package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog fragment whose subclasses supply the content view and bind it in onViewCreated(View).
 * The arguments stay readable through the arguments field.
 */
public abstract class BaseDialogFragment2 extends DialogFragmentBase {
    public Bundle arguments;

    public abstract View getContentView(LayoutInflater inflater, ViewGroup group);

    public abstract void onViewCreated(View view);

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        arguments = args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (arguments == null) {
            arguments = getArguments();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getContentView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
    }

    /** A view built for the dialog alone never passes through onViewCreated(View, Bundle). */
    @Override
    public View buildView() {
        View view = super.buildView();
        onViewCreated(view);
        return view;
    }

    /** Drops the dialog's title and background, so the layout's own card is all that shows. */
    public final void prepareDialog() {
        if (dialog == null) {
            return;
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
    }
}
