/*
 * Builds the first-run screen where the user picks a launcher mode. The constructor inflates the
 * layout, sends back and continue clicks and mode picks to the FirstRunView host, fills each rail
 * card from DesktopItemLookup.helper and hooks a swipe listener to the phone preview. applyStyle
 * keeps preview, rail and texts in step for one style. refreshCache then points the shared
 * FrameDecoder.INSTANCE at this view, reusing its decoded state while mode, grid units and night
 * mode still match. updateAnimation takes an elapsed time and staggers the intro fades, and
 * onMeasure sizes the phone from the room the body leaves.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.firstrun.FirstRunProgressChainView;
import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;
import com.lanravik.launcher.one.settings.handler.impl.main.home.config.selector.LauncherModeSelectorView;
import com.lanravik.launcher.one.settings.preview.PhoneDevicePreviewFrame;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class FirstRunModeView extends FrameLayout {
    public static final CubicBezierInterpolator EASE_IN =
            new CubicBezierInterpolator(0.4f, 0, 1.0f, 1.0f);
    /**
     * EASE_OUT drives the rail cards and the continue button in updateAnimation.
     */
    public static final CubicBezierInterpolator EASE_OUT =
            new CubicBezierInterpolator(0.2f, 0, 0, 1.0f);

    public final BackdropView backdrop;
    public final FirstRunProgressChainView progressChain;
    public final View backButton;
    public final View titleView;
    public final View subtitleView;
    public final View scrollView;
    public final View bodyView;
    public final FirstRunPreviewHost previewHost;
    public final TextView nameText;
    public final TextView descText;
    public final TextView continueButton;
    public final LauncherModeSelectorView modeRail;
    public final PhoneDevicePreviewFrame phoneFrame;
    public final TouchHintView phoneScreen;

    public SegmentedAnimator listener;

    /**
     * Set once from LauncherModeSelectorView.calcItemWidth; refreshCache hands it to the decoder
     * as the fallback mode and uses it for the grid-unit check.
     */
    public final int defaultMode;
    public float progress;

    public FirstRunModeView(ThemeContext context, FirstRunView host, int initialMode) {
        super(context);
        setBackground(new GlowDrawable(context));
        LayoutInflater.from(context).inflate(R.layout.first_run_mode, this, true);

        progressChain = findViewById(R.id.first_run_chain);
        progressChain.setStep(0);

        backButton = findViewById(R.id.first_run_back);
        backButton.setOnClickListener(new OnboardingClickListener(host, 5));

        titleView = findViewById(R.id.first_run_mode_title);
        subtitleView = findViewById(R.id.first_run_mode_subtitle);

        phoneFrame = findViewById(R.id.first_run_mode_phone);
        phoneFrame.setExpandedDeviceScale(0.44f);
        phoneScreen = new TouchHintView(context);
        phoneFrame.addView(phoneScreen, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        backdrop = new BackdropView(context, 10.0f);

        scrollView = findViewById(R.id.first_run_mode_scroll);
        bodyView = findViewById(R.id.first_run_mode_body);
        previewHost = findViewById(R.id.first_run_mode_preview);

        nameText = findViewById(R.id.first_run_mode_name);
        descText = findViewById(R.id.first_run_mode_desc);

        continueButton = findViewById(R.id.first_run_mode_continue);
        continueButton.setOnClickListener(new OnboardingClickListener(host, 6));

        modeRail = findViewById(R.id.first_run_mode_rail);

        int accent = context.getColor(R.color.first_run_accent);
        ArrayList cards = modeRail.modeViews;
        modeRail.styleLocked = true;
        modeRail.setExpanded(false, false);
        modeRail.findViewById(R.id.launcher_mode_header).setVisibility(GONE);
        // Card i takes its style and label from entry i of DesktopItemLookup.helper, so helper
        // needs at least as many entries as the rail has cards.
        for (int i = 0; i < cards.size(); i++) {
            ItemInfo2 info = (ItemInfo2) DesktopItemLookup.helper.get(i);
            ModeCard card = (ModeCard) cards.get(i);
            int style = info.style;
            String label = modeRail.getContext().getString(info.labelRes);
            card.style = style;
            card.nameLabel.setText(label);
            card.accentColor = accent;
            card.checkIcon.setBackground(MathUtils.createGradientDrawable(1, accent));
            card.updateViews();
        }
        // Re-applies the rail's current active style now that each card carries its new style
        // value.
        modeRail.setActiveStyle(modeRail.activeStyle);
        modeRail.setOnModePickedListener(new FirstRunDraftUpdater(host));

        // 36dp in pixels: at density 2.75 this is 99px, handed to PagerSwipeListener as its drag
        // threshold.
        final float dragThreshold = 36.0f * getResources().getDisplayMetrics().density;
        phoneFrame.setOnTouchListener(new PagerSwipeListener(this, dragThreshold, host));

        defaultMode = LauncherModeSelectorView.calcItemWidth(context);
        // The backdrop is added only after the layout is inflated, so as the last child of this
        // FrameLayout it draws above the inflated content.
        addView(backdrop);
        // applyStyle runs first because refreshCache reads previewHost.mode after setMode has been
        // given the initial style.
        applyStyle(initialMode);
        refreshCache();
    }

    /**
     * Sets intro visibility for elapsed time t; each group of views gets its progress from
     * elapsedProgress with its own pair of numbers, so the back button, headings, texts, rail
     * cards and continue button come in staggered.
     */
    public final void updateAnimation(long t) {
        float p;

        backButton.setAlpha(CubicBezierInterpolator.elapsedProgress(t, 300, 300));

        float iP = CubicBezierInterpolator.elapsedProgress(t, 500, 450);
        float eased = CubicBezierInterpolator.EASE.interpolate(iP);
        float density = getResources().getDisplayMetrics().density;
        // Headings slide up from 12dp below their place; with density 3 and eased 0.5 the offset
        // is 18px.
        float halfTranslation = (1.0f - eased) * (12.0f * density);
        for (View v : new View[]{titleView, subtitleView}) {
            v.setAlpha(eased);
            v.setTranslationY(halfTranslation);
        }

        p = CubicBezierInterpolator.elapsedProgress(t, 800, 400);
        nameText.setAlpha(p);
        descText.setAlpha(p);
        for (int i = 0; i < modeRail.modeViews.size(); i++) {
            ModeCard card = modeRail.modeViews.get(i);
            // Each card starts 50 later than the one before, so card 0 uses 360 and card 3 uses
            // 510.
            float cardP = CubicBezierInterpolator.elapsedProgress(t, 360 + i * 50, 550);
            float cardEased = EASE_OUT.interpolate(cardP);
            card.setAlpha(cardEased);
            // Cards rise from 96dp below and reach their place when cardEased is 1.
            card.setTranslationY((1.0f - cardEased) * (96.0f * density));
        }

        p = EASE_OUT.interpolate(CubicBezierInterpolator.elapsedProgress(t, 500, 550));
        continueButton.setAlpha(p);
        // The continue button rises from 48dp below; at p 0.25 and density 2 it sits 72px low.
        continueButton.setTranslationY((1.0f - p) * (48.0f * density));

        progressChain.setIntroTime(t);

        // No fade here: the phone frame stays fully transparent while t is below 1000 and is fully
        // opaque from 1000 on.
        p = t < 1000L ? 0.0f : 1.0f;
        phoneFrame.setAlpha(p);
    }

    /**
     * Writes the preview host's center in window coordinates into center[0] and center[1], so
     * center needs length two or more, and returns its height; at location (100, 200) and size
     * 400x600 it writes (300, 500) and returns 600.
     */
    public final float computeCenter(float[] center) {
        int[] location = new int[2];
        previewHost.getLocationInWindow(location);
        center[0] = location[0] + previewHost.getWidth() / 2.0f;
        center[1] = location[1] + previewHost.getHeight() / 2.0f;
        return previewHost.getHeight();
    }

    public final void refreshCache() {
        FrameDecoder decoder = FrameDecoder.INSTANCE;
        Context context = getContext();
        int fallbackMode = defaultMode;
        int previewMode = previewHost.mode;

        // The decoder is one shared instance; when a different view owned it, every frame flag is
        // cleared before this view takes over.
        if (decoder.owner != this) {
            decoder.owner = this;
            Arrays.fill(decoder.frameFlags, false);
        }

        decoder.frameIndex = previewMode;
        // Cached state is reused only if it exists and was built for the same fallback mode, the
        // same grid units for that mode and the current night-mode setting; any mismatch goes to
        // reset instead.
        if (decoder.state != null
                && decoder.cachedMode == fallbackMode
                && decoder.cachedGridUnits == ThemePackageUtils.toGridUnits(context, fallbackMode)
                && decoder.cachedNightMode == ((context.getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)) {
            AnimationFrameState state = decoder.state;
            decoder.context = context;
            state.getClass();

            // Move the requested frame id to the front of the pending range.
            int value = DesktopItemLookup.indexOfId(previewMode);
            synchronized (state.frameIndices) {
                int i = state.nextIndex;
                for (; i < state.frameIndices.length; i++) {
                    if (state.frameIndices[i] == value) {
                        // Shifts the slots from nextIndex up to the match one place right and puts
                        // the match at nextIndex; with nextIndex 2 and a match at 5, slots 2 to 4
                        // move to 3 to 5. Without a match the array is left unchanged.
                        System.arraycopy(
                                state.frameIndices,
                                state.nextIndex,
                                state.frameIndices,
                                state.nextIndex + 1,
                                i - state.nextIndex);
                        state.frameIndices[state.nextIndex] = value;
                        break;
                    }
                }
            }

            ArrayDeque<FrameEntry> queue = decoder.queue;
            Iterator<FrameEntry> iterator = queue.iterator();
            while (iterator.hasNext()) {
                FrameEntry entry = iterator.next();
                // Only the first queued entry whose id equals previewMode moves to the head; this
                // compares the raw mode, while the array search above uses indexOfId(previewMode).
                if (entry.id == previewMode) {
                    iterator.remove();
                    queue.addFirst(entry);
                    break;
                }
            }

            // refresh is called only when a frame callback is attached.
            if (state.frameCallback != null) {
                decoder.refresh();
            }
        } else {
            // Rebuilds the decoder state for this context, fallback mode and preview mode.
            decoder.reset(context, fallbackMode, previewMode);
        }
    }

    /**
     * Shows one style everywhere: preview mode, rail selection and scroll, name, description and
     * continue label.
     */
    public final void applyStyle(int style) {
        previewHost.setMode(style);
        modeRail.setActiveStyle(style);
        modeRail.scrollToActive();
        nameText.setText(WallpaperColorUtils.getStyleStringResource(style));

        int descRes;
        switch (style) {
            case 1:
                descRes = R.string.style_minimal_desc_v2;
                break;
            case 2:
                descRes = R.string.style_holo_desc_v2;
                break;
            case 3:
                descRes = R.string.style_cli_desc_v2;
                break;
            case 4:
                descRes = R.string.style_metro_desc_v2;
                break;
            case 5:
                descRes = R.string.style_retro_desc_v2;
                break;
            case 6:
                descRes = R.string.style_desk_desc;
                break;
            // Style 0 and any value without its own case fall back to the classic description.
            default:
                descRes = R.string.style_classic_desc_v2;
                break;
        }

        descText.setText(descRes);
        ItemInfo2 itemInfo = DesktopItemLookup.getItemInfo(style);
        // If DesktopItemLookup has no entry for the style, the continue label uses the short
        // classic mode name.
        CharSequence labelRes = getContext().getString(itemInfo == null
                ? R.string.settings_mode_short_classic : itemInfo.labelRes);
        Object[] labelArgs = new Object[]{labelRes};
        // first_run_continue_with gets the mode label as its single format argument.
        CharSequence text = getContext().getString(R.string.first_run_continue_with, labelArgs);
        continueButton.setText(text);
    }

    // First pass measures with no phone height, second gives the phone the space left
    // below the body, but at least 120dp.
    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        View screenView = phoneFrame;
        ViewGroup.LayoutParams layoutParams = screenView.getLayoutParams();
        layoutParams.height = 0;

        // forceLayout on the phone frame and each ancestor below this view clears their cached
        // measurements, so the new height is measured again instead of being skipped.
        for (View view = screenView; view != this; view = (View) view.getParent()) {
            view.forceLayout();
        }

        super.onMeasure(widthSpec, heightSpec);
        // Height left inside the scroll view after its top and bottom padding.
        int availableHeight = scrollView.getMeasuredHeight()
                - scrollView.getPaddingTop()
                - scrollView.getPaddingBottom();

        float density = getResources().getDisplayMetrics().density;
        // With density 2, a 1600px scroll view with 100px of padding and a 1300px body leave
        // 200px, below the 240px floor, so the phone gets 240px.
        layoutParams.height = Math.max(
                Math.round(120.0f * density),
                availableHeight - bodyView.getMeasuredHeight());

        for (View view = screenView; view != this; view = (View) view.getParent()) {
            view.forceLayout();
        }

        // Measures again so the children are laid out with the phone's final height.
        super.onMeasure(widthSpec, heightSpec);
    }
}
