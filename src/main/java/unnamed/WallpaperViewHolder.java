package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class WallpaperViewHolder extends ViewHolderBase {
    public final ImageView wallpaperImage;
    public final TextView copyrightText;
    public final TextView infoText;

    /**
     * Views are looked up once. Any field is null if its id is absent from the inflated layout.
     */
    public WallpaperViewHolder(final View view) {
        super(view);
        this.wallpaperImage = view.findViewById(R.id.wall_paper_img);
        this.copyrightText = view.findViewById(R.id.copy_right);
        this.infoText = view.findViewById(R.id.info);
    }
}
