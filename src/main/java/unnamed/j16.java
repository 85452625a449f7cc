package unnamed;

import android.view.View;

/**
 * A set of views inflated together from one layout; getRoot is the outermost.
 */
public interface j16 {
    View getRoot();
}
