package unnamed;

import android.graphics.Bitmap;

/**
 * One dot of SphereLoadingView: its point on the unit sphere, where it was last projected on
 * screen with its scale and alpha, and the bitmap it is drawn with.
 */
public final class SphereDot {
    public float x;
    public float y;
    public float z;
    public float screenX;
    public float screenY;
    public float scale;
    public float alpha;
    public Bitmap bitmap;
}
