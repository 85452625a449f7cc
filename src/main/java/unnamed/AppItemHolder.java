/*
 * Adapts a ColorQuantizer view binding for the IconItemHolder base class. Its first field becomes
 * the list-container root, and its fourth and fifth fields serve as the icon and title views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.ui.ex.img.ExImageView;
import com.lanravik.ui.ex.label.ExTextView;

public final class AppItemHolder extends IconItemHolder {

  public final ColorQuantizer binding;

  public AppItemHolder(ColorQuantizer viewBinding,
                       WindowHost eventBinder) {

    // The cast throws ClassCastException if the binding's first field is not a
    // LinearListContainer.
    super(eventBinder, (LinearListContainer) viewBinding.first);

    this.binding = viewBinding;
  }

  @Override
  public ImageView getIconView() {
    return (ExImageView) this.binding.fourth;
  }

  @Override
  public TextView getTitleView() {
    return (ExTextView) this.binding.fifth;
  }

}
