/*
 * Shows a card that promotes the premium upgrade and sends taps on it to the billing entry. It
 * inflates purchase_card_layout into itself and checks that four child views exist, keeping the
 * button and icon in binding. It tints them with the theme's primary color and hides itself
 * whenever the PremiumState service reports premium. applyThemeColors, refreshVisibility and
 * onClick all rely on binding, so setupViews must run before them.
 */
package com.lanravik.launcher.one.settings.card;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.google.android.material.button.MaterialButton;

import unnamed.LauncherUtils5;
import unnamed.AppLocator;
import unnamed.BaseCardView;
import unnamed.EntryRouter;
import unnamed.EntrySource;
import unnamed.ErrorReporter;
import unnamed.ObjectHolder;
import unnamed.PremiumState;
import unnamed.ServiceRegistry;
import unnamed.ThemeColors;
import unnamed.ViewFinder;

/**
 * Acts as its own click listener, so the card body and the upgrade button share one handler.
 */
public class PremiumPromotionCardView extends BaseCardView implements View.OnClickListener {
    /**
     * Set only by setupViews; second holds the upgrade button and third holds the pro icon.
     */
    public ObjectHolder binding;

    public PremiumPromotionCardView(Context context) {
        super(context);
    }

    public PremiumPromotionCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PremiumPromotionCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setupViews() {
        // Removes every card decoration (corner radius, elevation, padding, stroke, background) so
        // only the inflated layout's own look shows.
        setRadius(0f);
        setCardElevation(0f);
        setUseCompatPadding(false);
        setStrokeWidth(0);
        setCardBackgroundColor(Color.TRANSPARENT);
        // Passing this as the root attaches the inflated children directly to the card.
        LayoutInflater.from(getContext()).inflate(R.layout.purchase_card_layout, this);
        View root = this;
        // resId is reassigned before each lookup, so when a lookup fails it still names that view
        // for the error at the end.
        int resId = R.id.btn_upgrade;
        MaterialButton btnUpgrade = (MaterialButton) ViewBindings.findChildViewById(root, resId);
        if (btnUpgrade != null) {
            resId = R.id.pro_icon;
            DnaIcon proIcon = (DnaIcon) ViewBindings.findChildViewById(root, resId);
            if (proIcon != null) {
                resId = R.id.pro_subtitle;
                // Subtitle and title are only checked for presence; they are not kept in binding.
                if ((DnaLabel) ViewBindings.findChildViewById(root, resId) != null) {
                    resId = R.id.pro_title;
                    if ((DnaLabel) ViewBindings.findChildViewById(root, resId) != null) {
                        binding = new ObjectHolder(root, btnUpgrade, proIcon, 26);
                        // Tints are applied here once, and again on every refreshVisibility call.
                        applyThemeColors();
                        ((MaterialButton) binding.second).setOnClickListener(this);
                        setOnClickListener(this);
                        return;
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        ErrorReporter.fail("Missing required view with ID: ".concat(getResources().getResourceName(resId)));
    }

    public final void refreshVisibility() {
        // Re-tinting here picks up a primary color that changed since setupViews.
        applyThemeColors();
        PremiumState billingCache = (PremiumState) ((ServiceRegistry) AppLocator.INSTANCE.services).get(PremiumState.class);
        // GONE, rather than INVISIBLE, also frees the card's space in the settings list.
        setVisibility(billingCache.isPremium() ? GONE : VISIBLE);
    }

    public final void applyThemeColors() {
        int colorPrimary = ThemeColors.primaryColor(getContext());
        // The button's text and icon use this color, which is derived from the primary color that
        // fills the button.
        int contentColor = ThemeColors.contentColorFor(colorPrimary);

        ((DnaIcon) binding.third).setColorFilter(colorPrimary);
        ((MaterialButton) binding.second).setBackgroundTintList(ColorStateList.valueOf(colorPrimary));
        ((MaterialButton) binding.second).setTextColor(contentColor);
        ((MaterialButton) binding.second).setIconTint(ColorStateList.valueOf(contentColor));
    }

    @Override
    public final void onClick(View v) {
        // Records the tap as an analytics event before navigating, with the action, source and
        // destination parameters.
        LauncherUtils5.logEvent("dna_pro_page",
                LauncherUtils5.makeParam("entry_click", "action"),
                LauncherUtils5.makeParam("settings_premium_card", "source"),
                LauncherUtils5.makeParam("billing", "destination")
        );

        Context context = getContext();
        // The billing entry is opened from the activity found through this view's context.
        EntryRouter.open(EntrySource.BILLING_ENTRY, ObjectHolder.findActivity(context));
    }
}
