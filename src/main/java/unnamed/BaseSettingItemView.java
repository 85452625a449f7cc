/*
 * Base for setting rows in a ConstraintLayout. Every constructor runs init, which reads styled
 * attributes into an item model, inflates the subclass layout, creates the view holder and binds
 * the model to it. Subclasses supply the styleable, the layout, the attribute parsing and the
 * holder; onPreInit and onInitViews are optional hooks. bindData also adjusts primary and
 * checkable rows and applies the theme ripple.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescDetailView;
import com.lanravik.launcher.setting.ui.normal.checkable.DnaSettingCheckableItemView;

public abstract class BaseSettingItemView extends ConstraintLayout {

    public ItemViewModel styleAttrs;
    public BindableViewHolder viewModel;

    public BaseSettingItemView(Context context) {
        super(context);
        init(null);
    }

    public BaseSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BaseSettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public BaseSettingItemView(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Skipped in the layout editor, which leaves styleAttrs and viewModel null.
     */
    public final void init(AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }

        boolean isRtl = DNA.isRtl;
        onPreInit();

        // Without attributes (the context-only constructor) the styleable's defaults are read.
        TypedArray a =
                getContext().obtainStyledAttributes(
                        attrs,
                        getStyleableAttrs());
        styleAttrs = createStyleAttrs(a);
        // The array is recycled right after parsing, so createStyleAttrs must copy whatever it
        // needs.
        a.recycle();

        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        // The holder is created after inflation, so the views from getLayoutId already exist, and
        // before bindData, which uses it.
        initialize();
        bindData();
    }

    public void onPreInit() {}

    public abstract BindableViewHolder createViewModel();

    public abstract ItemViewModel createStyleAttrs(TypedArray a);

    public abstract int[] getStyleableAttrs();

    public abstract int getLayoutId();

    public void initialize() {
        viewModel = createViewModel();
        onInitViews();
    }

    public void onInitViews() {}

    public void bindData() {
        BindableViewHolder vm = viewModel;
        ItemViewModel attrs = styleAttrs;

        vm.bind(attrs);

        boolean primary = attrs.primary;
        View cell = vm.getItemView();
        // A primary row's item view is re-anchored to the parent's start edge (0 is the parent id,
        // -1 clears the end link) with a fixed start margin.
        if (cell != null && primary) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) cell.getLayoutParams();
            lp.startToStartId = 0;
            lp.startToEndId = -1;
            lp.setMarginStart(
                    LauncherUtils.getDimensionPixelSize2(R.dimen.primary_item_abs_padding_v));

            cell.setLayoutParams(lp);
        }

        // Checkable rows get a default minimum height unless one is already set.
        if (isCheckable() && getMinimumHeight() == 0) {
            setMinimumHeight(
                    getResources().getDimensionPixelSize(R.dimen.settings_main_item_min_height));
        }

        applyRipple();
    }

    public boolean isNotDescDetail() {
        return !(this instanceof DnaSettingDescDetailView);
    }

    public boolean isCheckable() {
        return this instanceof DnaSettingCheckableItemView;
    }

    public boolean isNotSeekbar() {
        return !(this instanceof DnaSettingSeekbar);
    }

    /**
     * Every row except seekbars gets the theme's selectable-item background; nothing changes when
     * the attribute does not resolve to a resource.
     */
    public final void applyRipple() {
        if (isNotSeekbar()) {
            TypedValue ripple = new TypedValue();
            if (!getContext()
                    .getTheme()
                    .resolveAttribute(android.R.attr.selectableItemBackground, ripple, true)) {
                return;
            }

            if (ripple.resourceId != 0) {
                setBackground(getContext().getDrawable(ripple.resourceId));
            }
        }
    }

    /**
     * A null view or empty text leaves the view as it is, visibility included; otherwise the text
     * is set only when it differs, and the view is shown.
     */
    public static void setTextIfChanged(TextView v, String text) {
        if (v == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }

        if (!TextUtils.equals(v.getText(), text)) {
            v.setText(text);
        }
        v.setVisibility(View.VISIBLE);
    }

    /**
     * Makes ViewGroup's protected addViewInLayout callable from outside, with unchanged behaviour.
     */
    @Override
    public final boolean addViewInLayout(
            View child, int index, ViewGroup.LayoutParams params, boolean preventRequestLayout) {
        return super.addViewInLayout(child, index, params, preventRequestLayout);
    }
}
