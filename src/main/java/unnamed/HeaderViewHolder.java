package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Holder of a section header row; binding.firstView is the title.
 */
public final class HeaderViewHolder extends ViewHolderBase {
    public final Binding binding;

    /**
     * The header's root and its title view.
     */
    public static final class Binding {
        public final View root;
        public final View firstView;

        public Binding(View root, View firstView) {
            this.root = root;
            this.firstView = firstView;
        }
    }

    public HeaderViewHolder(MultiTypeHolder view) {
        super((View) view.primary);
        this.binding = new Binding((View) view.primary, (View) view.secondary);
    }

    public void setTitle(String title) {
        ((TextView) binding.firstView).setText(title);
    }
}
