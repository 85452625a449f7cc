/*
 * Binds a model, cast to CounterHolder2, by painting its count as the background color of
 * backgroundView; a count of zero leaves the background unchanged.
 */
package unnamed;

import android.view.View;

public final class BackgroundColorHolder extends BindableViewHolder {

    public View backgroundView;

    public BackgroundColorHolder(View view) {
        super(view);
    }

    @Override
    public final View getItemView() {
        return null;
    }

    @Override
    public final void bind(ItemViewModel model) {
        CounterHolder2 color = (CounterHolder2) model;
        if (color.count != 0) {
            backgroundView.setBackgroundColor(color.count);
        }
    }
}
