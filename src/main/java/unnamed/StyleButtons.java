package unnamed;

import android.view.View;

import binding.ViewBinding;

/** The list style page's views: its root and the four style choices in the order of the styles 1 to 4. */
public final class StyleButtons implements ViewBinding {
    public final View root;
    public final View first;
    public final View second;
    public final View third;
    public final View fourth;

    public StyleButtons(View root, View first, View second, View third, View fourth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
