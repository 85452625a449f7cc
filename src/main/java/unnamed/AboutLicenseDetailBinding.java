package unnamed;

import binding.ViewBinding;
import android.widget.TextView;

import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Views of the license detail page.
 */
public final class AboutLicenseDetailBinding implements ViewBinding {
    public final DnaDampedNestContainer rootView;
    public final TextView licenseText;
    public final TextView licenseTitle;

    public AboutLicenseDetailBinding(DnaDampedNestContainer rootView, TextView licenseText,
                                     TextView licenseTitle) {
        this.rootView = rootView;
        this.licenseText = licenseText;
        this.licenseTitle = licenseTitle;
    }

    @Override
    public DnaDampedNestContainer getRoot() {
        return rootView;
    }
}
