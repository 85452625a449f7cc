package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import binding.ViewBinding;
import com.lanravik.launcher.R;

/** Generated view binding of layout folder_title.xml: a field for each view with an id. */
public final class FolderTitleBinding implements ViewBinding {
    private final TextView rootView;

    private FolderTitleBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static FolderTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FolderTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.folder_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FolderTitleBinding bind(View rootView) {
        return new FolderTitleBinding((TextView) rootView);
    }
}
