package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * Plain mutable holder; the four anchor ints are stored apart from anchorView and never synced by
 * this class.
 */
public final class ViewState {
   public View anchorView;
   public View contentView;
   public int anchorLeft;
   public int anchorRight;
   public int anchorTop;
   public int anchorBottom;
   public boolean isDirty;
   public boolean isExpanded;
   public boolean isHidden;
   public boolean isFocused;
   public boolean isSelected;
   public Presenter presenter;
   public MenuRenderer renderer;
   public MenuListener listener;
   public Bundle savedState;
   public ThemeContext transitionSet;
   /** The background a fade is running on; an older fade leaves a newer one alone. */
   public IconBackground currentBackground;
   /** The edit page's preview of its pending choices on the launcher. */
   public final EditPreviewTransition transition = new EditPreviewTransition();
}
