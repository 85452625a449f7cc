package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.dialog.InsetDialogOnTouchListener;
import com.lanravik.launcher.R;

public final class MaterialAlertDialogBuilder extends ThemedDialogBuilder {
    public Drawable background;
    public final Rect insets;

    @Override
    public final AppAlertDialog buildDialog() {
        final AppAlertDialog buildDialog = super.buildDialog();
        final Window window = buildDialog.getWindow();
        final View decorView = window.getDecorView();
        final Drawable background = this.background;
        if (background instanceof ShapeBackgroundDrawable) {
            ((ShapeBackgroundDrawable) background).setElevation(decorView.getElevation());
        }
        window.setBackgroundDrawable(new InsetDrawable(this.background, this.insets.left, this.insets.top, this.insets.right, this.insets.bottom));
        decorView.setOnTouchListener(new InsetDialogOnTouchListener(buildDialog, this.insets));
        return buildDialog;
    }

    public final void setItems(final CharSequence[] charSequences, final int n, final DialogInterface.OnClickListener onClickListener) {
        final DialogParams params = (DialogParams) this.target;
        params.items = charSequences;
        params.onClickListener = onClickListener;
        params.checkedItem = n;
        params.isSingleChoice = true;
    }

    public final void setMessage(final int n) {
        final DialogParams params = (DialogParams) this.target;
        params.message = params.context.getText(n);
    }

    public final void setNegativeButton(final int n, final DialogInterface.OnClickListener onClickListener) {
        final DialogParams params = (DialogParams) this.target;
        params.negativeButtonText = params.context.getText(n);
        params.negativeButtonListener = onClickListener;
    }

    public final void setPositiveButton(final int n, final DialogInterface.OnClickListener onClickListener) {
        final DialogParams params = (DialogParams) this.target;
        params.positiveButtonText = params.context.getText(n);
        params.positiveButtonListener = onClickListener;
    }

    public final void setTitle(final int n) {
        final DialogParams params = (DialogParams) this.target;
        params.title = params.context.getText(n);
    }

    public MaterialAlertDialogBuilder(final Context context, int themeResId) {
        final TypedValue resolveAttribute = com.google.android.material.resources.MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        final int overlayTheme;
        if (resolveAttribute == null) {
            overlayTheme = 0;
        }
        else {
            overlayTheme = resolveAttribute.data;
        }
        Context materialThemeOverlay = ThemeOverlays.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        if (overlayTheme != 0) {
            materialThemeOverlay = new ContextThemeWrapper(materialThemeOverlay, overlayTheme);
        }
        if (themeResId == 0) {
            final TypedValue dialogTheme = com.google.android.material.resources.MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
            if (dialogTheme == null) {
                themeResId = 0;
            }
            else {
                themeResId = dialogTheme.data;
            }
        }
        super(materialThemeOverlay, themeResId);
        final Context context3 = ((DialogParams) this.target).context;
        final Resources.Theme theme = context3.getTheme();
        final int[] exemptAttrs = new int[0];
        ThemeChecks.checkCompatibleTheme(context3, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        final int[] attrs = MaterialAttrs.MAPPING;
        ThemeChecks.checkTextAppearance(context3, null, attrs, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, exemptAttrs);
        final TypedArray obtainStyledAttributes = context3.obtainStyledAttributes(null, attrs, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        final int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(2, context3.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        final int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(3, context3.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        final int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(1, context3.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        final int dimensionPixelSize4 = obtainStyledAttributes.getDimensionPixelSize(0, context3.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        obtainStyledAttributes.recycle();
        final int layoutDirection = context3.getResources().getConfiguration().getLayoutDirection();
        // start and end insets swap in right-to-left layouts
        final int left = (layoutDirection == 1) ? dimensionPixelSize3 : dimensionPixelSize;
        final int right = (layoutDirection != 1) ? dimensionPixelSize3 : dimensionPixelSize;
        this.insets = new Rect(left, dimensionPixelSize2, right, dimensionPixelSize4);
        final int designColor = KeyboardMap2.requireColorArgb(context3, R.attr.colorSurface, MaterialAlertDialogBuilder.class.getCanonicalName());
        final TypedArray obtainStyledAttributes2 = context3.obtainStyledAttributes(null, attrs, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        final ColorStateList fillColor = ColorStateList.valueOf(obtainStyledAttributes2.getColor(4, designColor));
        obtainStyledAttributes2.recycle();
        final ShapeBackgroundDrawable background = new ShapeBackgroundDrawable(context3, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        background.initializeElevationOverlay(context3);
        background.setFillColor(fillColor);
        if (Build.VERSION.SDK_INT >= 28) {
            final TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            final float dimension = typedValue.getDimension(((DialogParams) this.target).context.getResources().getDisplayMetrics());
            if (typedValue.type == 5 && dimension >= 0.0f) {
                final ShapeAppearanceBuilder toBuilder = background.drawableState.shapeAppearanceModel.toBuilder();
                toBuilder.topLeftEdge = new FixedCornerSize(dimension);
                toBuilder.topRightEdge = new FixedCornerSize(dimension);
                toBuilder.bottomRightEdge = new FixedCornerSize(dimension);
                toBuilder.bottomLeftEdge = new FixedCornerSize(dimension);
                background.setShapeAppearanceModel(toBuilder.build());
            }
        }
        this.background = background;
    }
}
