package unnamed;

import android.view.View;

import binding.ViewBinding;

/**
 * A set of views inflated together from one layout; getRoot is the outermost.
 */
public interface j16 extends ViewBinding {
    View getRoot();
}
