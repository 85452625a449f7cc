package unnamed;

import binding.ViewBinding;

/**
 * The views of a widget's content, found once when the content is inflated; getRoot gives the
 * top view.
 */
public interface ContentBinding extends ViewBinding {
}
