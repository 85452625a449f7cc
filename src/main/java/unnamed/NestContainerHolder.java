/*
 * View binding holding a DnaDampedNestContainer and a LinearLayoutCompat content view; the
 * container is the root returned by getRoot.
 */
package unnamed;

import binding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

public final class NestContainerHolder implements ViewBinding {
    public final DnaDampedNestContainer container;
    public final LinearLayoutCompat content;

    public NestContainerHolder(DnaDampedNestContainer dnaDampedNestContainer, LinearLayoutCompat linearLayoutCompat) {
        this.container = dnaDampedNestContainer;
        this.content = linearLayoutCompat;
    }

    @Override
    public final View getRoot() {
        return container;
    }
}
