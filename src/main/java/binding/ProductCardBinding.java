package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

/** Generated view binding of layout product_card.xml: a field for each view with an id. */
public final class ProductCardBinding implements ViewBinding {
    private final View rootView;
    public final LinearLayout cardBody;
    public final TextView descriptionView;
    public final ImageView imageView;
    public final TextView priceView;
    public final TextView subtitleView;
    public final TextView titleView;

    private ProductCardBinding(View rootView, LinearLayout cardBody, TextView descriptionView, ImageView imageView, TextView priceView, TextView subtitleView, TextView titleView) {
        this.rootView = rootView;
        this.cardBody = cardBody;
        this.descriptionView = descriptionView;
        this.imageView = imageView;
        this.priceView = priceView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ProductCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.product_card, parent);
        return bind(parent);
    }

    public static ProductCardBinding bind(View rootView) {
        LinearLayout cardBody = findRequired(rootView, R.id.card_body);
        TextView descriptionView = findRequired(rootView, R.id.description_view);
        ImageView imageView = findRequired(rootView, R.id.image_view);
        TextView priceView = findRequired(rootView, R.id.price_view);
        TextView subtitleView = findRequired(rootView, R.id.subtitle_view);
        TextView titleView = findRequired(rootView, R.id.title_view);
        return new ProductCardBinding(rootView, cardBody, descriptionView, imageView, priceView, subtitleView, titleView);
    }

    /** The view with this id under root; a layout without it is a build fault, reported by its name. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T findRequired(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
