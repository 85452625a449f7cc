package unnamed;

import android.content.Context;
import android.widget.ImageView;

/**
 * The round desk profile picture: a load posts its decoded bitmap with the token it started under, and only
 * the latest load (loadToken) is shown.
 */
public class DeskProfilePreview extends ImageView {
    public int loadToken;

    public DeskProfilePreview(Context context) {
        super(context);
    }
}
