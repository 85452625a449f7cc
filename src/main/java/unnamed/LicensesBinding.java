package unnamed;

import binding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Views of the open-source licenses page (about_licenses_layout): its scroll container, the
 * empty-state text and the list the license rows are added to.
 */
public final class LicensesBinding implements ViewBinding {
    public final DnaDampedNestContainer rootView;
    public final TextView emptyState;
    public final LinearLayoutCompat licenseList;

    public LicensesBinding(DnaDampedNestContainer rootView, TextView emptyState, LinearLayoutCompat licenseList) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.licenseList = licenseList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
