package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanravik.ui.ex.img.ExImageView;
import com.lanravik.ui.ex.label.ExTextView;

/** The views of media_control_view: the card root, its texts, cover, blurred backdrop and buttons. */
public final class MediaCardViews {
    public final FrameLayout root;
    public final ExTextView artist;
    public final ImageView blurBg;
    public final ImageView cover;
    public final ExImageView playOrPause;
    public final ExImageView skipNext;
    public final ExTextView song;

    public MediaCardViews(FrameLayout root, ExTextView artist, ImageView blurBg, ImageView cover, ExImageView playOrPause,
            ExImageView skipNext, ExTextView song) {
        this.root = root;
        this.artist = artist;
        this.blurBg = blurBg;
        this.cover = cover;
        this.playOrPause = playOrPause;
        this.skipNext = skipNext;
        this.song = song;
    }
}
