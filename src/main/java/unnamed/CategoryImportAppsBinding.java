package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.button.MaterialButton;

public final class CategoryImportAppsBinding implements ContentBinding {
    public final LinearLayout root;
    public final ConstraintLayout actionBar;
    public final MaterialButton addSelected;
    public final FrameLayout appListHost;
    public final TextView emptyState;
    public final TextView selectedCount;
    public final TextView targetHint;

    public CategoryImportAppsBinding(LinearLayout root, ConstraintLayout actionBar, MaterialButton addSelected, FrameLayout appListHost, TextView emptyState, TextView selectedCount, TextView targetHint) {
        this.root = root;
        this.actionBar = actionBar;
        this.addSelected = addSelected;
        this.appListHost = appListHost;
        this.emptyState = emptyState;
        this.selectedCount = selectedCount;
        this.targetHint = targetHint;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
