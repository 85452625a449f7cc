/*
 * Passes an action provider's visibility change to the controller reached through listenerHolder's
 * target, marking it expanded and visible. Nothing happens until listenerHolder is set.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionVisibilityListener implements ActionProvider.VisibilityListener {
    public final ActionProvider provider;
    public ImageLoader listenerHolder;

    public ActionVisibilityListener(ActionItemHost host, ActionProvider actionProvider) {
        this.provider = actionProvider;
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        ActionController controller;
        ImageLoader imageLoader = this.listenerHolder;
        if (imageLoader == null) {
            return;
        } else {
            // The holder's target must be an ActionViewHolder, or this cast throws.
            controller = ((ActionViewHolder) imageLoader.target).controller;
        }

        controller.expanded = true;
        controller.setVisibleState(true);
    }
}
