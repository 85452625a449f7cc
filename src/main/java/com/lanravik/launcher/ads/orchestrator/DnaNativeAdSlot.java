/*
 * Shows one native ad inside a FrameLayout. showNativeAd takes a ready ad for a placement and
 * scene and inflates the given layout. It binds the ad's headline, body, call-to-action, icon,
 * rating, advertiser and media to views found by id, registers the ad with its NativeAdView,
 * installs the result as the only child and logs a show event. The slot owns the ad it holds:
 * releaseAd destroys it, clears the load time and removes the views. releaseAd runs before a new
 * ad is stored and, unless destroyOnDetach is false, when the view leaves the window. The
 * call-to-action can be recoloured from the app theme or from colours sampled out of the ad image,
 * chosen by the view's tag, and a flag lets touches keep the parent from intercepting the gesture.
 */
package com.lanravik.launcher.ads.orchestrator;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanravik.launcher.R;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaContent;
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;

import java.util.Collections;
import java.util.Locale;

import unnamed.AdCategory;
import unnamed.AdPlacement;
import unnamed.ParamProvider;
import unnamed.DefaultHolder;
import unnamed.BackupUtils;
import unnamed.ColorSample;
import unnamed.ColorUtils;
import unnamed.ImageUtils;
import unnamed.LookupTable;
import unnamed.PaletteBuilder;
import unnamed.ThemePalette;
import unnamed.ArgbUtils;
import unnamed.VideoCallbacks;

public class DnaNativeAdSlot extends FrameLayout {

    /**
     * The ad currently shown, or null. It is set only after a layout with a NativeAdView has
     * inflated, and it is destroyed through releaseAd.
     */
    public NativeAd nativeAd;
    /**
     * Load time reported by the ad source, or 0 when no ad is held; showNativeAd uses it for the
     * age_ms value in the show log.
     */
    public long loadedAtMs;
    /**
     * When false, detaching from the window keeps the ad alive, and releaseAd must then be called
     * by the owner to destroy it.
     */
    public boolean destroyOnDetach = true;
    /**
     * When true, dispatchTouchEvent asks the parent not to intercept touches for the length of
     * each gesture.
     */
    public boolean disallowParentIntercept;

    public DnaNativeAdSlot(@NonNull Context context) {
        super(context);
    }

    public DnaNativeAdSlot(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DnaNativeAdSlot(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaNativeAdSlot(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Sets and shows the text of a TextView, or applies emptyVisibility when value is null; for
     * any other view only the visibility follows whether value is null. A null view is ignored,
     * and an empty string still counts as present and is shown.
     */
    public static void setTextOrVisibility(View view, String value, int emptyVisibility) {
        if (view == null) {
            return;
        } else if (!(view instanceof TextView)) {
            view.setVisibility(value != null ? VISIBLE : emptyVisibility);
            return;
        }

        TextView text = (TextView) view;
        if (value == null) {
            text.setVisibility(emptyVisibility);
        } else {
            text.setText(value);
            text.setVisibility(VISIBLE);
        }
    }

    /**
     * Acts only when the CTA is a TextView tagged "settings_theme_cta"; any other CTA keeps the
     * background and text colour from its layout.
     */
    public final void applyCtaTheme(@NonNull NativeAdView adView) {
        View cta = adView.getCallToActionView();
        if (!(cta instanceof TextView)) {
            return;
        } else if (!"settings_theme_cta".equals(cta.getTag())) {
            return;
        }

        TextView ctaText = (TextView) cta;
        int ctaColor = ImageUtils.getThemeColor(getContext());
        // Forces full opacity so a theme colour carrying alpha does not make the button
        // translucent.
        ctaColor = ColorUtils.withAlpha(ctaColor, 0xFF);
        // An 8dp vertical inset, e.g. 16px at density 2.0, draws the rounded background shorter
        // than the view itself.
        int inset = Math.round(8f * getResources().getDisplayMetrics().density);
        Drawable background = createCtaBackground(ctaColor, 19);
        cta.setBackground(new InsetDrawable(background, 0, inset, 0, inset));
        // Text colour comes from colorOnPrimary resolved against the CTA view's own theme.
        ctaText.setTextColor(ColorUtils.resolveViewColorAttr(ctaText, R.attr.colorOnPrimary));
    }

    /**
     * Builds a rounded rectangle filled with ctaColor inside a ripple. The radius is converted
     * from dp, e.g. 19dp at density 3.0 gives 57px. The ripple colour is the fill blended 30%
     * toward white with alpha 0x66, about 40% opacity.
     */
    public final RippleDrawable createCtaBackground(@ColorInt int ctaColor, int radiusDp) {
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(ctaColor);
        background.setCornerRadius(Math.round(radiusDp * getResources().getDisplayMetrics().density));
        int rippleColor = ColorUtils.blend(ctaColor, 0.30f, Color.WHITE);
        rippleColor = ColorUtils.withAlpha(rippleColor, 0x66);
        return new RippleDrawable(ColorStateList.valueOf(rippleColor), background, null);
    }

    /**
     * Can be called with no ad held; it then only resets the load time and clears the children.
     */
    public final void releaseAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        loadedAtMs = 0L;
        removeAllViews();
    }

    public final boolean hasAd() {
        return nativeAd != null;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // Only when the flag is set: DOWN and MOVE claim the gesture from the parent, and UP and
        // CANCEL hand it back so the next gesture starts normally. The event is always dispatched
        // to the children afterwards.
        if (disallowParentIntercept && event != null) {
            ViewParent parent = getParent();
            if (parent != null) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        parent.requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_MOVE:
                        parent.requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        parent.requestDisallowInterceptTouchEvent(false);
                        break;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns false and leaves the current content in place when no ad is available or the layout
     * has no NativeAdView. In the second case the taken ad is destroyed, because nothing else
     * holds it.
     */
    public final boolean showNativeAd(AdPlacement placement, AdCategory scene, @LayoutRes int layoutId) {
        ParamProvider result = DefaultHolder.DEFAULT.takeNativeAd(getContext(), placement, scene, Collections.emptyList());
        if (result == null) return false;

        long adLoadedAtMs = result.loadedAt;
        NativeAd ad = result.ad;
        // Inflated with this as parent only to get matching layout params; the view is attached at
        // the end, once binding is done.
        View adContainer = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        // The layout root may itself be the NativeAdView, or it may contain one with the id
        // native_ad_view.
        NativeAdView adView = adContainer instanceof NativeAdView
                ? (NativeAdView) adContainer
                : adContainer.findViewById(R.id.native_ad_view);
        if (adView == null) {
            ad.destroy();
            return false;
        }

        // The previous ad is destroyed only after the new layout is known to be usable, so an
        // earlier failure keeps the old ad on screen.
        releaseAd();
        nativeAd = ad;
        loadedAtMs = adLoadedAtMs;

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        AdChoicesView adChoices = adView.findViewById(R.id.ad_choices);
        // Ids missing from the layout register null asset views, and each block below checks for
        // null before touching them.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        if (adChoices != null) {
            adView.setAdChoicesView(adChoices);
        }

        if (adView.getHeadlineView() instanceof TextView) {
            ((TextView) adView.getHeadlineView()).setText(ad.getHeadline());
            adView.getHeadlineView().setVisibility(VISIBLE);
        } else if (adView.getHeadlineView() != null) {
            adView.getHeadlineView().setVisibility(GONE);
        }

        // Only a visible, non-transparent media view is handed to the ad
        MediaView adMediaView = (mediaView == null || mediaView.getVisibility() != VISIBLE || mediaView.getAlpha() <= 0f) ? null : mediaView;
        MediaContent mediaContent = ad.getMediaContent();
        // Without a usable media view or without media content, the media view is hidden, and
        // registerNativeAd later receives null for it.
        if (adMediaView != null && mediaContent != null) {
            adMediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
            adMediaView.setMediaContent(mediaContent);
            adMediaView.setVisibility(VISIBLE);
        } else if (mediaView != null) {
            mediaView.setVisibility(GONE);
        }

        View body = adView.getBodyView();
        // This tag lets a layout show the call-to-action text in the body slot instead of the body
        // text.
        boolean bodyUsesCallToAction = "body_uses_call_to_action".equals(body == null ? null : body.getTag());
        setTextOrVisibility(adView.getBodyView(), bodyUsesCallToAction ? ad.getCallToAction() : ad.getBody(), GONE);
        // An absent CTA uses INVISIBLE rather than GONE, so it keeps its space in the layout.
        setTextOrVisibility(adView.getCallToActionView(), ad.getCallToAction(), INVISIBLE);
        applyCtaTheme(adView);

        View cta = adView.getCallToActionView();
        if (cta instanceof TextView && "media_theme_cta".equals(cta.getTag())) {
            // Prefers the media content's main image and falls back to the ad's own image.
            Drawable sourceDrawable = mediaContent == null ? null : mediaContent.getMainImage();
            if (sourceDrawable == null) {
                sourceDrawable = ad.getImage() == null ? null : ad.getImage().getDrawable();
            }

            // Render a small copy of the ad image to sample its colours
            Bitmap sampled = null;
            if (sourceDrawable != null) {
                int width = sourceDrawable.getIntrinsicWidth();
                int height = sourceDrawable.getIntrinsicHeight();
                if (width <= 0 || height <= 0) {
                    width = 64;
                    height = 64;
                }
                // Caps the longer side at 64 and never enlarges: 1200x600 gives scale 64/1200 ≈
                // 0.053 and a sample of about 64x32. Drawables without an intrinsic size are drawn
                // at 64x64.
                float scale = Math.min(1f, 64f / Math.max(width, height));
                int sampleWidth = ArgbUtils.scaleAtLeast(width, scale, 1);
                int sampleHeight = ArgbUtils.scaleAtLeast(height, scale, 1);
                try {
                    sampled = Bitmap.createBitmap(sampleWidth, sampleHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(sampled);
                    // The drawable may also be on display elsewhere, so its bounds are restored
                    // after drawing into the sample.
                    Rect oldBounds = new Rect(sourceDrawable.getBounds());
                    try {
                        sourceDrawable.setBounds(0, 0, sampleWidth, sampleHeight);
                        sourceDrawable.draw(canvas);
                    } finally {
                        sourceDrawable.setBounds(oldBounds);
                    }
                } catch (RuntimeException ignored) {
                    if (sampled != null) sampled.recycle();
                    sampled = null;
                }
            }

            Integer accent = null;
            if (sampled != null) {
                try {
                    PaletteBuilder builder = new PaletteBuilder(sampled);
                    builder.maxColors = 12;
                    builder.maxPixels = 4096;
                    builder.maxSide = -1;
                    LookupTable swatches = builder.generate();
                    // Swatches are tried by key in a fixed order: lightPalette, then the table's
                    // maxItem, then defaultPalette, then darkPalette.
                    ColorSample selected = swatches.findByKey(ThemePalette.lightPalette);
                    if (selected == null) selected = swatches.maxItem;
                    if (selected == null) selected = swatches.findByKey(ThemePalette.defaultPalette);
                    if (selected == null) selected = swatches.findByKey(ThemePalette.darkPalette);
                    accent = selected == null ? null : selected.rgb;
                } catch (RuntimeException ignored) {
                } finally {
                    // The sample is recycled whether or not palette generation succeeded.
                    sampled.recycle();
                }
            }

            if (accent != null) {
                int ctaColor = ColorUtils.withAlpha(accent, 0xFF);
                double luminance = ColorUtils.luminance(ctaColor);
                // Accents with luminance above 0.58 are blended 36% toward black, and those below
                // 0.035 are blended 16% toward white, before the contrast loop.
                if (luminance > 0.58) {
                    ctaColor = ColorUtils.blend(ctaColor, 0.36f, Color.BLACK);
                } else if (luminance < 0.035) {
                    ctaColor = ColorUtils.blend(ctaColor, 0.16f, Color.WHITE);
                }

                // Darken step by step until white text is readable enough
                for (int i = 0; i < 4 && ColorUtils.contrastRatio(Color.WHITE, ctaColor) < 4.5; i++) {
                    ctaColor = ColorUtils.blend(ctaColor, 0.16f, Color.BLACK);
                }

                // This path uses an 11dp corner radius, while the theme path uses 19dp.
                cta.setBackground(createCtaBackground(ctaColor, 11));
                ((TextView) cta).setTextColor(Color.WHITE);
            }
        }

        Drawable iconDrawable = ad.getIcon() == null ? null : ad.getIcon().getDrawable();
        if (iconDrawable != null && adView.getIconView() instanceof ImageView) {
            ((ImageView) adView.getIconView()).setImageDrawable(iconDrawable);
            adView.getIconView().setVisibility(VISIBLE);
        } else if (adView.getIconView() != null) {
            adView.getIconView().setVisibility(GONE);
        }

        // The rating bar, its text and its row are shown together; the text uses one decimal in
        // Locale.US, so 4.46 becomes "4.5" with a dot.
        Number rating = ad.getStarRating();
        TextView ratingText = adView.findViewById(R.id.ad_rating_text);
        View ratingRow = adView.findViewById(R.id.ad_rating_row);
        if (rating == null || !(adView.getStarRatingView() instanceof RatingBar)) {
            if (adView.getStarRatingView() != null) {
                adView.getStarRatingView().setVisibility(GONE);
                setTextOrVisibility(ratingText, null, GONE);
                if (ratingRow != null) ratingRow.setVisibility(GONE);
            }
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(rating.floatValue());
            adView.getStarRatingView().setVisibility(VISIBLE);
            setTextOrVisibility(ratingText, String.format(Locale.US, "%.1f", rating.doubleValue()), INVISIBLE);
            if (ratingRow != null) ratingRow.setVisibility(VISIBLE);
        }

        setTextOrVisibility(adView.getAdvertiserView(), ad.getAdvertiser(), INVISIBLE);

        // Registration comes after every asset view is bound; the media view argument is null when
        // the media view was judged unusable above.
        adView.registerNativeAd(ad, adMediaView);
        // Video lifecycle callbacks are attached only when the media actually holds video.
        if (mediaContent != null && mediaContent.getHasVideoContent()) {
            mediaContent.getVideoController().setVideoLifecycleCallbacks(new VideoCallbacks());
        }

        removeAllViews();
        ViewGroup.LayoutParams originalLayout = adContainer.getLayoutParams();
        // A WRAP_CONTENT width becomes MATCH_PARENT so the ad spans the slot. Height is taken from
        // the inflated root, or WRAP_CONTENT when it has no params.
        int width = originalLayout == null || originalLayout.width == ViewGroup.LayoutParams.WRAP_CONTENT
                ? ViewGroup.LayoutParams.MATCH_PARENT
                : originalLayout.width;
        int height = originalLayout == null ? ViewGroup.LayoutParams.WRAP_CONTENT : originalLayout.height;
        addView(adContainer, new LayoutParams(width, height));
        setVisibility(VISIBLE);

        // The age is clamped at 0, so a load time later than the current clock never logs a
        // negative value.
        BackupUtils.logEvent("dna_ad_event",
                BackupUtils.createLogParam("show", "action"),
                BackupUtils.createLogParam("native", "format"),
                BackupUtils.createLogParam(placement.name(), "placement"),
                BackupUtils.createLogParam(scene.name(), "scene"),
                BackupUtils.createLogParam(Math.max(0L, System.currentTimeMillis() - adLoadedAtMs), "age_ms"));
        return true;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (destroyOnDetach) {
            releaseAd();
        }
    }

    /**
     * Returns 0 when no ad is held, because releaseAd resets it.
     */
    public long getCurrentAdLoadedAtMs() {
        return loadedAtMs;
    }

    public void setDestroyOnDetach(boolean destroyOnDetach) {
        this.destroyOnDetach = destroyOnDetach;
    }

    public void setDisallowParentInterceptOnTouch(boolean disallowParentIntercept) {
        this.disallowParentIntercept = disallowParentIntercept;
    }
}
