/*
 * Handles a system request to pin a shortcut or widget. It reads the PinItemRequest from the
 * launching intent, shows the item's icon and label, and waits for the user. Confirming accepts
 * the request, broadcasts the pinned item locally to the rest of the app and closes; cancelling
 * just closes. Tapping the preview area plays a slide-and-rotate animation that the next tap
 * reverses, with the animating flag tracking the direction. Before Android O, or when no request
 * is present, the activity finishes at once.
 */
package com.lanravik.launcher.home;

import palette.ImagePalette;

import unnamed.ColorTools;
import util.BitmapUtils;
import util.DensityUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.view.BaseActivity;

public class AddPinShortCutActivity extends BaseActivity implements View.OnClickListener {

    public ImageView iconView;
    public TextView labelView;
    public TextView confirmButton;

    public TextView cancelButton;

    /**
     * Built on the first preview tap and reused afterwards, so its start and end values are fixed
     * from the view positions at that moment.
     */
    public AnimatorSet animatorSet;
    /**
     * Flipped on every preview tap: true after the forward animation starts, false after it is
     * reversed.
     */
    public boolean animating;

    public TextView primaryView;

    public TextView secondaryView;
    public ImageView rotatingIcon;

    public TextView hintView;

    public LauncherApps launcherApps;

    /**
     * Obtained in onCreate. onClick and the bind methods assume it is non-null, which holds
     * because onCreate finishes the activity otherwise.
     */
    public LauncherApps.PinItemRequest pinItemRequest;

    @Override
    public void bindViews() {
        super.bindViews();

        iconView = findViewById(R.id.icon);
        labelView = findViewById(R.id.pin_label);

        confirmButton = findViewById(R.id.confirm_button);
        cancelButton = findViewById(R.id.cancel_button);

        primaryView = findViewById(R.id.main_interface);
        secondaryView = findViewById(R.id.pin_preview);

        rotatingIcon = findViewById(R.id.bottom);

        hintView = findViewById(R.id.hint);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pin_shortcut;
    }

    @Override
    public void setupView() {
        super.setupView();

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        primaryView.setOnClickListener(this);
        rotatingIcon.setOnClickListener(this);
        secondaryView.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // LauncherApps.getPinItemRequest and PinItemRequest exist only from Android O, so older
        // systems finish without showing anything.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            launcherApps = (LauncherApps) App.getInstance().getSystemService(Context.LAUNCHER_APPS_SERVICE);

            pinItemRequest = launcherApps.getPinItemRequest(getIntent());

            if (pinItemRequest == null) {
                finish();
                return;
            }

            // Any request type other than a shortcut is treated as a widget.
            if (pinItemRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
                bindShortcutPreview();
            } else {
                bindWidgetPreview();
            }
        } else {
            finish();
        }
    }

    /**
     * Fills the preview from the widget's provider info, loading the icon at the display's
     * density.
     */
    public final void bindWidgetPreview() {
        AppWidgetProviderInfo appWidget = pinItemRequest.getAppWidgetProviderInfo(getContext());

        iconView.setImageDrawable(appWidget.loadIcon(getContext(), DensityUtils.getDensityDpi()));
        labelView.setText(appWidget.loadLabel(getPackageManager()));

        secondaryView.setText(getString(R.string.tr_press_to_p));
    }

    /**
     * Shows the shortcut's icon and short label, then colors the label from the icon's dominant
     * color once the palette is ready.
     */
    public final void bindShortcutPreview() {
        ShortcutInfo shortcutInfo = pinItemRequest.getShortcutInfo();

        Drawable iconDrawable = launcherApps.getShortcutIconDrawable(shortcutInfo, DensityUtils.getDensityDpi());

        this.iconView.setImageDrawable(iconDrawable);
        this.labelView.setText(shortcutInfo.getShortLabel().toString());

        shortcutInfo.getShortLabel().toString();

        secondaryView.setText(getString(R.string.tr_press_to_p));

        if (iconDrawable != null) {
            Bitmap bitmap = BitmapUtils.drawableToBitmap(iconDrawable);

            // generate takes a listener, so the label color is set whenever the palette reports
            // back, which may be after this method has returned.
            new ImagePalette.PaletteBuilder(bitmap).generate(new ImagePalette.PaletteListener() {
                @Override
                public void onGenerated(ImagePalette palette) {
                    ImagePalette.PaletteSwatch dominantSwatch = palette.getDominantSwatch();
                    int color;
                    if (null == dominantSwatch) {
                        color = App.getInstance().getResources().getColor(R.color.binary_color);
                    } else {
                        color = dominantSwatch.getRgb();
                    }

                    // Fall back to the default color when the extracted one is too light
                    if (ColorTools.luminance(color) > 0.5) {
                        color = App.getInstance().getResources().getColor(R.color.binary_color);
                    }

                    labelView.setTextColor(color);
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.confirm_button:
                // The request is accepted first; the item is then handed to the app's own
                // receivers by a local broadcast.
                pinItemRequest.accept();

                if (pinItemRequest.getRequestType() == LauncherApps.PinItemRequest.REQUEST_TYPE_SHORTCUT) {
                    // Receivers registered with LocalBroadcastManager for the SEND_PINNED_SHORTCUT
                    // action get the ShortcutInfo under the extra send_pinned_shortcut_bundle.
                    Intent shortcutIntent = new Intent("SEND_PINNED_SHORTCUT");
                    shortcutIntent.putExtra("send_pinned_shortcut_bundle", pinItemRequest.getShortcutInfo());
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(shortcutIntent);

                    try {
                        finish();
                    } catch (ActivityNotFoundException | NullPointerException e) {
                        e.printStackTrace();
                    }

                } else {
                    // The widget path reuses the extra key send_pinned_shortcut_bundle but carries
                    // the AppWidgetProviderInfo under the SEND_PINNED_WIDGET action.
                    Intent widgetIntent = new Intent("SEND_PINNED_WIDGET");
                    widgetIntent.putExtra("send_pinned_shortcut_bundle", pinItemRequest.getAppWidgetProviderInfo(getContext()));
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(widgetIntent);

                    try {
                        finish();
                    } catch (ActivityNotFoundException | NullPointerException e) {
                        e.printStackTrace();
                    }
                }

                break;

            case R.id.cancel_button:
                finish();
                break;

            case R.id.bottom:
            case R.id.pin_preview:
            case R.id.main_interface:

                // The first tap plays the set forward and a second tap reverses it from its
                // current state, so taps alternate between the two layouts.
                if (!animating) {

                    if (null == animatorSet) {
                        ObjectAnimator textAlpha = ObjectAnimator.ofFloat(hintView, View.ALPHA, 1f, 0f);

                        // Slides the main view to the hint's X position while the hint fades out.
                        Animator mainInterfaceTranslateX = ObjectAnimator.ofFloat(primaryView, View.X, primaryView.getX(), hintView.getX());

                        // Moving X to minus the view's width pushes the icon, and the label on the
                        // next line, fully past the left edge.
                        ObjectAnimator iconTranslateX = ObjectAnimator.ofFloat(this.iconView, View.X, iconView.getX(), 0 - iconView.getWidth());
                        ObjectAnimator labelTranslateX = ObjectAnimator.ofFloat(this.labelView, View.X, labelView.getX(), 0 - labelView.getWidth());
                        Animator panelTranslateX = ObjectAnimator.ofFloat(secondaryView, View.X, secondaryView.getX(), hintView.getX());

                        // Rotates by -90 degrees from the rotation read when the set is built.
                        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(rotatingIcon, View.ROTATION, rotatingIcon.getRotation(), rotatingIcon.getRotation() - 90f);

                        animatorSet = new AnimatorSet();
                        // The 500 ms duration applies to every child animator; only the main
                        // view's slide gets the decelerate curve.
                        animatorSet.setDuration(500);

                        animatorSet.playTogether(textAlpha, mainInterfaceTranslateX, iconTranslateX, labelTranslateX, panelTranslateX, rotationAnim);

                        mainInterfaceTranslateX.setInterpolator(new DecelerateInterpolator());
                    }

                    animatorSet.start();
                } else {
                    if (null != animatorSet) {
                        animatorSet.reverse();
                    }
                }

                // Toggled on the reverse path as well, so the flag matches the direction of the
                // last animation started.
                animating = !animating;

                break;

        }
    }
}
