package unnamed;

import android.widget.ImageView;

import binding.ViewBinding;

/** View binding of fake_item_widget_layout, whose root is its only view, an ImageView. */
public final class FakeItemBinding implements ViewBinding {
    public final ImageView rootView;
    public final ImageView imageView;

    public FakeItemBinding(ImageView rootView, ImageView imageView) {
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public ImageView getRoot() {
        return rootView;
    }
}
