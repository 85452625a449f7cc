package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

/** A profile preview card: its image is set from a background load when the load's token is still bindToken. */
public class ProfileIconTarget extends FrameLayout {
    public final ImageView imageView;
    public int bindToken;

    public ProfileIconTarget(Context context) {
        super(context);
        this.imageView = new ImageView(context);
        addView(this.imageView);
    }
}
