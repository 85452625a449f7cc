/*
 * View binding that pairs a DnaDampedNestContainer root with a LinearLayoutCompat list; getRoot
 * returns the container, and both views are fixed at construction.
 */
package unnamed;

import binding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

public final class FeaturesBinding implements ViewBinding {
    public final DnaDampedNestContainer root;

    public final LinearLayoutCompat list;

    public FeaturesBinding(DnaDampedNestContainer root, LinearLayoutCompat linearLayoutCompat) {
        this.root = root;
        this.list = linearLayoutCompat;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
