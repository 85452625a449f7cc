package unnamed;

import binding.ViewBinding;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Views of the host matrix page.
 */
public final class HostMatrixBinding implements ViewBinding {
    public final DnaDampedNestContainer rootView;
    public final TextView emptyState;
    public final LinearLayoutCompat promoCard;

    public HostMatrixBinding(DnaDampedNestContainer rootView, TextView emptyState,
                             LinearLayoutCompat promoCard) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.promoCard = promoCard;
    }

    @Override
    public DnaDampedNestContainer getRoot() {
        return rootView;
    }
}
