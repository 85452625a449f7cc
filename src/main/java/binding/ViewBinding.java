package binding;

import android.view.View;

/** A generated view binding: its layout's root view; each binding class adds a field per view id. */
public interface ViewBinding extends androidx.viewbinding.ViewBinding {
    @Override
    View getRoot();
}
