/*
 * Text view that acts as a single SavableView item: it reports an index and count of 1, finds its
 * container through ThemeUtils2, saves its text and default text color into a ParcelableState3,
 * and logs clicks with its text.
 */
package unnamed;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;

import com.lanravik.adapter.view.FontAwareTextView;

public class TextItemView extends FontAwareTextView implements SavableView {
    public TextItemView(Context context) {
        super(context);
    }

    @Override
    public final View getView() {
        return this;
    }

    @Override
    public final PageContainer2 getLayoutInfo() {
        return ThemeUtils2.getParentContainer(this);
    }

    @Override
    public int getIndex() {
        return 1;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Parcelable createSavedState() {
        return this.saveState();
    }

    /**
     * Only the text and the default color of the color state list are saved; colors for other
     * states are not kept.
     */
    @Override
    public Parcelable saveState() {
        ParcelableState3 state = new ParcelableState3();
        state.label = this.getText().toString();
        state.priority = this.getTextColors().getDefaultColor();
        return new SavedStateParcel(0, state);
    }

    @Override
    public void onItemClick() {
        StringBuilder message = new StringBuilder();
        message.append("onItemClick ");
        message.append(this.getText());
        ApkSigningBlockVerifier.dispatchStringEvent(message.toString());
    }

    @Override
    public final void release() {
    }

    /**
     * reset makes the view visible, while refresh sets it to GONE, so it takes no space in layout.
     */
    @Override
    public void reset() {
        this.setVisibility(View.VISIBLE);
    }

    @Override
    public void refresh() {
        this.setVisibility(View.GONE);
    }
}
