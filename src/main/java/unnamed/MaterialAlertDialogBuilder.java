/*
 * Builds alert dialogs styled by the Material alert dialog theme. The constructor wraps the
 * context in the theme overlay and reads the four background insets and the tint from the
 * MaterialAlertDialog style. It then prepares a MaterialShapeDrawable background, rounding its
 * corners from dialogCornerRadius on Android P and later. The setters write titles, messages,
 * buttons and items into the DialogParams held in target, resolving string ids right away.
 * buildDialog then draws that background on the dialog window, inset by the stored margins.
 */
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
        // The dialog comes from the base builder; only its window background and decor view touch
        // handling are adjusted here.
        final AppAlertDialog buildDialog = super.buildDialog();
        final Window window = buildDialog.getWindow();
        final View decorView = window.getDecorView();
        // The field is public and may hold any Drawable, so the elevation is copied from the decor
        // view only when it is a MaterialShapeDrawable.
        final Drawable background = this.background;
        if (background instanceof com.google.android.material.shape.MaterialShapeDrawable) {
            ((com.google.android.material.shape.MaterialShapeDrawable) background).setElevation(decorView.getElevation());
        }
        // The InsetDrawable leaves a transparent margin around the background, so the painted card
        // is smaller than the window by left plus right across and top plus bottom down.
        window.setBackgroundDrawable(new InsetDrawable(this.background, this.insets.left, this.insets.top, this.insets.right, this.insets.bottom));
        // The listener gets the dialog and the same insets, so touches in the transparent margin
        // can be told apart from touches on the card.
        decorView.setOnTouchListener(new InsetDialogOnTouchListener(buildDialog, this.insets));
        return buildDialog;
    }

    /**
     * Makes the dialog a single-choice list: n is stored as the checked item index, and the
     * listener receives the item clicks.
     */
    public final void setItems(final CharSequence[] charSequences, final int n, final DialogInterface.OnClickListener onClickListener) {
        final DialogParams params = (DialogParams) this.target;
        params.items = charSequences;
        params.onClickListener = onClickListener;
        params.checkedItem = n;
        params.isSingleChoice = true;
    }

    /**
     * The string id is resolved through the builder's themed context right away, so an unknown id
     * fails here rather than when the dialog is built.
     */
    public final void setMessage(final int n) {
        final DialogParams params = (DialogParams) this.target;
        params.message = params.context.getText(n);
    }

    /**
     * Stores the resolved label and its listener; calling again replaces both.
     */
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

    /** The dialog's context: the Material dialog theme overlay over context. */
    private static Context createThemedContext(final Context context) {
        // resolve returns null when the theme lacks the attribute; 0 then means no extra overlay.
        final TypedValue resolveAttribute = com.google.android.material.resources.MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
        final int overlayTheme;
        if (resolveAttribute == null) {
            overlayTheme = 0;
        }
        else {
            overlayTheme = resolveAttribute.data;
        }
        // The style overlay is always applied; the dialog theme is layered on top of it only when
        // one was found.
        Context materialThemeOverlay = com.google.android.material.theme.overlay.MaterialThemeOverlay.wrap(context, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        if (overlayTheme != 0) {
            materialThemeOverlay = new ContextThemeWrapper(materialThemeOverlay, overlayTheme);
        }
        return materialThemeOverlay;
    }

    /** The theme id given, or else the one materialAlertDialogTheme names (0 when unset). */
    private static int overridingThemeResId(final Context context, int themeResId) {
        // Only a zero id is replaced, so a theme the caller passes explicitly always wins.
        if (themeResId == 0) {
            final TypedValue dialogTheme = com.google.android.material.resources.MaterialAttributes.resolve(context, R.attr.materialAlertDialogTheme);
            if (dialogTheme == null) {
                themeResId = 0;
            }
            else {
                themeResId = dialogTheme.data;
            }
        }
        return themeResId;
    }

    public MaterialAlertDialogBuilder(final Context context, int themeResId) {
        // Both helpers read the caller's original context, not the wrapped one.
        super(createThemedContext(context), overridingThemeResId(context, themeResId));
        // Everything below reads the themed context that the base builder stored in its
        // DialogParams.
        final Context context3 = ((DialogParams) this.target).context;
        final Resources.Theme theme = context3.getTheme();
        // No attributes are exempt from the text appearance check.
        final int[] exemptAttrs = new int[0];
        ThemeChecks.checkCompatibleTheme(context3, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        final int[] attrs = R.styleable.MaterialAlertDialog;
        ThemeChecks.checkTextAppearance(context3, null, attrs, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents, exemptAttrs);
        final TypedArray obtainStyledAttributes = context3.obtainStyledAttributes(null, attrs, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // Each inset takes the style value when it is set, or else the default from the dimension
        // resource.
        final int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetStart, context3.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_start));
        final int dimensionPixelSize2 = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetTop, context3.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_top));
        final int dimensionPixelSize3 = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetEnd, context3.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_end));
        final int dimensionPixelSize4 = obtainStyledAttributes.getDimensionPixelSize(R.styleable.MaterialAlertDialog_backgroundInsetBottom, context3.getResources().getDimensionPixelSize(R.dimen.mtrl_alert_dialog_background_inset_bottom));
        // Recycled before the second obtainStyledAttributes call; this array must not be used
        // afterwards.
        obtainStyledAttributes.recycle();
        // getLayoutDirection returns 1 for right-to-left layouts.
        final int layoutDirection = context3.getResources().getConfiguration().getLayoutDirection();
        // start and end insets swap in right-to-left layouts
        final int left = (layoutDirection == 1) ? dimensionPixelSize3 : dimensionPixelSize;
        final int right = (layoutDirection != 1) ? dimensionPixelSize3 : dimensionPixelSize;
        // Example: with start 24 and end 16, RTL gives left 16 and right 24, while LTR gives left
        // 24 and right 16.
        this.insets = new Rect(left, dimensionPixelSize2, right, dimensionPixelSize4);
        // colorSurface is the tint fallback; MaterialColors.getColor throws, with this class name
        // in the message, when the theme lacks it.
        final int designColor = com.google.android.material.color.MaterialColors.getColor(context3, R.attr.colorSurface, MaterialAlertDialogBuilder.class.getCanonicalName());
        final TypedArray obtainStyledAttributes2 = context3.obtainStyledAttributes(null, attrs, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // A backgroundTint set in the style replaces the surface color.
        final ColorStateList fillColor = ColorStateList.valueOf(obtainStyledAttributes2.getColor(R.styleable.MaterialAlertDialog_backgroundTint, designColor));
        obtainStyledAttributes2.recycle();
        final com.google.android.material.shape.MaterialShapeDrawable background = new com.google.android.material.shape.MaterialShapeDrawable(context3, null, R.attr.alertDialogStyle, R.style.MaterialAlertDialog_MaterialComponents);
        // The elevation overlay is set up so that the elevation copied in buildDialog can shade
        // the fill.
        background.initializeElevationOverlay(context3);
        background.setFillColor(fillColor);
        // The dialogCornerRadius attribute exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            final TypedValue typedValue = new TypedValue();
            theme.resolveAttribute(android.R.attr.dialogCornerRadius, typedValue, true);
            final float dimension = typedValue.getDimension(((DialogParams) this.target).context.getResources().getDisplayMetrics());
            // Type 5 is TypedValue.TYPE_DIMENSION; a radius of another type, or a negative size,
            // leaves the style's shape unchanged.
            if (typedValue.type == 5 && dimension >= 0.0f) {
                // All four corners get the same size; for example, a 28 px radius rounds each
                // corner by 28 px.
                final com.google.android.material.shape.ShapeAppearanceModel.Builder toBuilder = background.getShapeAppearanceModel().toBuilder();
                toBuilder.setTopLeftCornerSize(dimension);
                toBuilder.setTopRightCornerSize(dimension);
                toBuilder.setBottomRightCornerSize(dimension);
                toBuilder.setBottomLeftCornerSize(dimension);
                background.setShapeAppearanceModel(toBuilder.build());
            }
        }
        this.background = background;
    }
}
