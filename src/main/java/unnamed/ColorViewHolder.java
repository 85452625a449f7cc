package unnamed;

import android.graphics.Color;
import android.view.View;

/**
 * Paints the background with the item's color; a transparent color leaves it unchanged.
 */
public final class ColorViewHolder extends PrimaryItemHolder {

  public View backgroundView;

  public ColorViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public final void bind(ToggleBase item) {
    // A transparent color leaves the background as it was, including any color set by an earlier
    // bind.
    int color = ((LineSetting) item).color;
    if (color != Color.TRANSPARENT) {
      backgroundView.setBackgroundColor(color);
    }
  }

  @Override
  public final View getItemView() {
    // Always returns null.
    return null;
  }
}
