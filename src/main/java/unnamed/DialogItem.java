/*
 * Builds the row view for one entry of the common dialog: an icon and title supplied by the
 * subclass, with the subtitle hidden. The whole row forwards clicks to this object. The given host
 * must be a BaseActivity, since getContext casts it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;

public abstract class DialogItem implements View.OnClickListener {

    public final WindowHost context;
    public final DialogView clickAction;

    public TaggedHolder binding;

    public DialogItem(WindowHost context, DialogView onAction) {
        this.context = context;
        this.clickAction = onAction;
    }

    public final BaseActivity getContext() {
        BaseActivity activity = (BaseActivity) context;
        activity.getClass();
        return activity;
    }

    /**
     * Each call inflates a new row and replaces binding, so binding always refers to the most
     * recently created view.
     */
    public final ConstraintLayout createItemView() {
        int n;
        // The 5 dp padding on every side shrinks the icon inside its view.
        n = LauncherUtils.dpToPxInt(5.0f);
        binding = TaggedHolder.bind(LayoutInflater.from(getContext()).inflate(R.layout.common_dialog_item,
                null, false));

        Drawable icon = UiUtils.loadDrawable(getContext(), getIconRes());
        ((ImageView) binding.first).setImageDrawable(icon);
        ((ImageView) binding.first).setPadding(n, n, n, n);
        ((TextView) binding.fourth).setText(getTitleRes());
        ((TextView) binding.second).setVisibility(View.GONE);

        ((ConstraintLayout) binding.third).setOnClickListener(
                new ClickDispatcher2(3, this));

        return (ConstraintLayout) binding.third;
    }

    public abstract int getIconRes();

    public abstract int getTitleRes();
}
