package unnamed;

import android.view.View;

import com.lanravik.launcher.setting.ui.normal.checkable.DnaSettingCheckableItemView;

/**
 * Click listener whose action is chosen by kind. Kind 17 picks a style option of the theme
 * creation step. The consent form of a cloud category card keeps the category it asks about
 * (categoryId, categoryName) for the answer's task.
 */
public final class ClickCallbacks implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object payload;
    public final long categoryId;
    public final String categoryName;

    public ClickCallbacks(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
        this.categoryId = 0L;
        this.categoryName = null;
    }

    /** The consent form's form: the category that the card asks about. */
    public ClickCallbacks(long categoryId, String categoryName) {
        this.kind = -1;
        this.owner = null;
        this.payload = null;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 17: {
                ThemeStyleStepFragment fragment = (ThemeStyleStepFragment) this.owner;
                DnaSettingCheckableItemView option = (DnaSettingCheckableItemView) this.payload;
                int style = ((PageState) option.setting).index;
                // Picking the selected style again changes nothing.
                if (style == fragment.selectedStyle) {
                    return;
                }
                if (fragment.selectedIndicator != null) {
                    fragment.selectedIndicator.setVisibility(View.INVISIBLE);
                }
                CheckableItemHolder holder = (CheckableItemHolder) option.holder;
                holder.selectIcon.setVisibility(View.VISIBLE);
                fragment.selectedIndicator = holder.selectIcon;
                fragment.selectedStyle = style;
                fragment.refreshPreview();
                return;
            }
            default:
                return;
        }
    }
}
