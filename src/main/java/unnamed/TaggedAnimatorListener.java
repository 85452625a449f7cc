/*
 * Serves many different animations from one listener class. kind is fixed at construction and
 * picks the branch each callback runs, and target is cast to the type that branch expects. Kind
 * and target must therefore match, or the callback throws ClassCastException. Kinds a callback
 * does not handle fall back to the adapter's default behaviour. Kind 26 forwards every callback to
 * another adapter, and kinds 15 and 16 hand off to each other to chain angle animations of a
 * GlowingStreamView.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOverlay;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.adapter.view.FlowText;
import com.lanravik.launcher.one.GlowingStreamView;
import com.lanravik.ui.ex.label.ExTextView;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.transformation.ExpandableTransformationBehavior;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;

public final class TaggedAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    /**
     * Only kind 26 checks target for null; every other branch dereferences it.
     */
    public final Object target;

    public TaggedAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kinds 19, 20 and 21 undo the same state on cancel as on end, so an interrupted animation
     * still leaves its target reset.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 19:
                ((AnimationResetter) obj).reset();
                return;
            case 20:
                Finisher.finish((Finisher) obj);
                return;
            // Layer type 0 is View.LAYER_TYPE_NONE, which drops the hardware layer that kind 21
            // enables at start.
            case 21:
                ((LayerHolder) obj).view.setLayerType(0, null);
                return;
            case 26:
                AnimatorListenerAdapter animatorListenerAdapter = (AnimatorListenerAdapter) obj;
                if (animatorListenerAdapter != null) {
                    animatorListenerAdapter.onAnimationCancel(animator);
                    return;
                }
                return;
            // Cancel snaps the scale straight back to 1, while end animates it back.
            case 29:
                super.onAnimationCancel(animator);
                View view = (ProductCardView) obj;
                view.animate().setListener(null);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
                return;
            default:
                super.onAnimationCancel(animator);
                return;
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        int kind = this.kind;
        // index is used only by the kind 2 loop.
        int index = 0;
        Object obj = this.target;
        switch (kind) {
            // Strips every listener from the animator, this one included, and returns it to the
            // shared pool under the pool's lock, so a reused animator carries no old callbacks.
            case 1:
                super.onAnimationEnd(animator);
                ((ValueAnimator) obj).removeAllUpdateListeners();
                ((ValueAnimator) this.target).removeAllListeners();
                HoloGridController holoGridController = FadeAnimations.drawableAnimatorPool;
                synchronized (holoGridController) {
                    ((ObjectPool) holoGridController.data).release(new RecyclerViewHolder((ValueAnimator) this.target));
                }
                return;
            case 2:
                // The listener list is copied first, so a callback that adds or removes listeners
                // cannot disturb the loop.
                ArrayList arrayList = new ArrayList(((ListenerSource) obj).listeners);
                int size = arrayList.size();
                while (index < size) {
                    Object listener = arrayList.get(index);
                    index++;
                    ((ListenerCallback) listener).onEnd((ListenerSource) obj);
                }
                return;
            case 3:
                super.onAnimationEnd(animator);
                // Returns the category list to its first item, if the list exists.
                androidx.recyclerview.widget.RecyclerView categoryList = ((AppLibraryPanel) obj).categoryPanel.contentView;
                if (categoryList != null) {
                    categoryList.scrollToPosition(0);
                    return;
                }
                return;
            case 7:
                super.onAnimationEnd(animator);
                DialogModuleView dialogModuleView = ((DialogModuleTask) obj).target;
                dialogModuleView.dialogCard.animate().setListener(null);
                // A card being dismissed is left as the exit animation put it. Otherwise its
                // translation, alpha, blur and background are restored.
                if (dialogModuleView.dismissing) {
                    return;
                }
                dialogModuleView.dialogCard.setTranslationY(0.0f);
                dialogModuleView.dialogCard.setAlpha(1.0f);
                dialogModuleView.clearBlurAlpha();
                dialogModuleView.updateCardBackground();
                return;
            case 8:
                ProUpgradePromptView.onAnimationDone((ProUpgradePromptView) obj);
                return;
            case 9:
                super.onAnimationEnd(animator);
                ((DraggingPlayerRender) ((ActionRunnable10) obj).payload).collectAndRefreshFolders();
                return;
            case 10:
                // Prepares the widget and starts its own animator again each time this animation
                // ends.
                AccessibleWidget accessibleWidget = (AccessibleWidget) obj;
                accessibleWidget.prepare();
                accessibleWidget.animator.start();
                return;
            case 11:
                // Reapplies the colour the text currently shows through setTextColorInternal.
                ExTextView exTextView = (ExTextView) obj;
                int currentTextColor = exTextView.getCurrentTextColor();
                int defaultStyle = ExTextView.DEFAULT_STYLE;
                exTextView.setTextColorInternal(currentTextColor);
                return;
            case 15:
                super.onAnimationEnd(animator);
                // Here target is the kind 16 listener built below, and that listener's own target
                // is the stream view.
                GlowingStreamView glowingStreamView = (GlowingStreamView) ((TaggedAnimatorListener) obj).target;
                if (glowingStreamView.detached) {
                    return;
                }
                // Unless the view is detached, the main animator runs in reverse when the attached
                // flag is set and forward otherwise. The flag then flips, so successive passes
                // alternate, and the angle settles on the target picked by kind 16.
                glowingStreamView.randomizeAnimation();
                boolean z = glowingStreamView.attached;
                ValueAnimator valueAnimator = glowingStreamView.animator;
                if (z) {
                    valueAnimator.reverse();
                } else {
                    valueAnimator.start();
                }
                glowingStreamView.attached = !glowingStreamView.attached;
                float f = glowingStreamView.startAngle;
                glowingStreamView.angle = f;
                return;
            case 16:
                super.onAnimationEnd(animator);
                final GlowingStreamView streamView = (GlowingStreamView) obj;
                if (streamView.detached) {
                    return;
                }
                // Picks a whole-degree target angle from 0 to 359 and animates to it from the
                // current angle over 1000 ms. The new animator's listeners are kind 15 with this
                // listener as their target, which is how kind 15 reaches the stream view.
                float targetAngle = FadeAnimations.random.nextInt(360);
                streamView.startAngle = targetAngle;
                ValueAnimator angleAnimator = ValueAnimator.ofFloat(streamView.angle, targetAngle);
                angleAnimator.setDuration(1000L);
                angleAnimator.addUpdateListener(new TaggedUpdateListener(15, this));
                angleAnimator.addListener(new TaggedAnimatorListener(15, this));
                streamView.angleAnimator = angleAnimator;
                angleAnimator.start();
                return;
            case 18:
                ((HideViewOnScrollBehavior) obj).k = null;
                return;
            case 19:
                ((AnimationResetter) obj).reset();
                return;
            case 20:
                Finisher.finish((Finisher) obj);
                return;
            case 21:
                ((LayerHolder) obj).view.setLayerType(0, null);
                return;
            case 22:
                SearchIndicatorView searchIndicatorView = (SearchIndicatorView) obj;
                // The field is cleared only if this animator is still the current one, so an older
                // animator that ends late cannot drop a newer one.
                if (searchIndicatorView.visibilityAnimator == animator) {
                    searchIndicatorView.visibilityAnimator = null;
                    return;
                }
                return;
            case 23:
                super.onAnimationEnd(animator);
                // Built by SettingsController2.dismissOverlay: the menu overlay leaves the
                // settings content layout it was added to.
                SettingsController2 settingsController = (SettingsController2) obj;
                settingsController.overlayContainer.removeAllViews();
                ((ConstraintLayout) settingsController.binding.second).removeView(settingsController.overlayContainer);
                return;
            case 25:
                BottomContainerBackHelper bottomContainerBackHelper = (BottomContainerBackHelper) obj;
                // Puts the view back at rest with a back progress of 0.
                bottomContainerBackHelper.view.setTranslationY(0.0f);
                bottomContainerBackHelper.updateBackProgress(0.0f);
                return;
            // Forwards end to the wrapped adapter, and does nothing when there is none.
            case 26:
                AnimatorListenerAdapter animatorListenerAdapter = (AnimatorListenerAdapter) obj;
                if (animatorListenerAdapter != null) {
                    animatorListenerAdapter.onAnimationEnd(animator);
                    return;
                }
                return;
            case 27:
                super.onAnimationEnd(animator);
                LauncherStyleSelectView launcherStyleSelectView = (LauncherStyleSelectView) obj;
                // Does nothing once the binding is gone or the view has left the window.
                if (launcherStyleSelectView.binding == null || !launcherStyleSelectView.isAttachedToWindow()) {
                    return;
                }
                Context context = launcherStyleSelectView.getContext();
                // Unwrap the context until the hosting activity is found
                while (true) {
                    if (context instanceof ContextWrapper) {
                        ContextWrapper contextWrapper = (ContextWrapper) context;
                        if (context instanceof Activity) {
                            context = (Activity) context;
                            break;
                        }
                        Context baseContext = contextWrapper.getBaseContext();
                        if (baseContext == context) {
                            break;
                        } else {
                            context = baseContext;
                        }
                    } else {
                        break;
                    }
                }
                Activity activity;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                // Without an Activity the style is applied at once. Otherwise the interstitial is
                // tried, and the style is applied here only when showInterstitial returns false; a
                // shown ad leaves the next step to the callback passed in.
                if (activity == null) {
                    launcherStyleSelectView.applyStyleAndFinish();
                    return;
                } else {
                    if (DefaultHolder.DEFAULT.showInterstitial(activity, AdCategory.FIRST_INSTALL_LOADING, AdPlacement.INTERSTITIAL_FIRST_INSTALL, new StyleSelectCallback(launcherStyleSelectView, 1))) {
                        return;
                    }
                    launcherStyleSelectView.applyStyleAndFinish();
                    return;
                }
            case 28:
                super.onAnimationEnd(animator);
                SyncEngine syncEngine = (SyncEngine) obj;
                ((LauncherStyleSelectView) syncEngine.target).binding.onBoard.hideAd();
                LauncherStyleSelectView styleSelectView = (LauncherStyleSelectView) syncEngine.target;
                View container = styleSelectView.binding.onBoard;
                ViewParent parent = container.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(container);
                }
                AdManager adCache = DefaultHolder.DEFAULT;
                // isAdListenerAttached keeps the dismiss handler from being registered more than
                // once across repeated runs.
                styleSelectView.isStyleSelectPending = true;
                if (!styleSelectView.isAdListenerAttached) {
                    styleSelectView.isAdListenerAttached = true;
                    adCache.addListener(AdPlacement.NATIVE_ONBOARDING_PROMPT, styleSelectView.adDismissHandler);
                }
                adCache.preloadCategory(styleSelectView.getContext(), AdCategory.FIRST_INSTALL_STYLE_SELECT);
                styleSelectView.showStyleSelectAd();
                StyleSelectBinding styleSelectBinding = styleSelectView.binding;
                // Title and description are reset to invisible, transparent and 64 dp lower, so
                // the fades below start from the same point.
                if (styleSelectBinding != null) {
                    View titleView = styleSelectBinding.styleSelectTitle;
                    titleView.setEnabled(false);
                    titleView.animate().cancel();
                    titleView.setVisibility(View.INVISIBLE);
                    titleView.setAlpha(0.0f);
                    titleView.setTranslationY(LauncherUtils.dpToPxInt(64.0f));
                    View subtitleView = styleSelectView.binding.styleSelectDescription;
                    subtitleView.animate().cancel();
                    subtitleView.setVisibility(View.INVISIBLE);
                    subtitleView.setAlpha(0.0f);
                    subtitleView.setTranslationY(LauncherUtils.dpToPxInt(64.0f));
                }
                FadeAnimations.fadeInWithDelay(styleSelectView.binding.styleSelectScroll, 350, 0);
                StyleSelectBinding currentBinding = styleSelectView.binding;
                if (currentBinding != null) {
                    View titleView = currentBinding.styleSelectTitle;
                    titleView.setEnabled(false);
                    LauncherStyleSelectView.fadeInView(styleSelectView.binding.styleSelectDescription, null);
                    LauncherStyleSelectView.fadeInView(titleView, new AnimationEndCallback(titleView, 2));
                }
                StyleSelectCallback styleSelectCallback = styleSelectView.delayedStepRunnable;
                // The delayed step is removed before reposting, so only one copy waits its 1500
                // ms. When a scroll is pending, the step is not posted.
                if (!styleSelectView.hasPendingScroll) {
                    styleSelectView.removeCallbacks(styleSelectCallback);
                    styleSelectView.postDelayed(styleSelectCallback, 1500L);
                    return;
                }
                return;
            case 29:
                super.onAnimationEnd(animator);
                View scaledView = (ProductCardView) obj;
                scaledView.animate().setListener(null);
                // End eases the scale back to 1 with a decelerate factor of 1.2.
                scaledView.animate().scaleX(1.0f).scaleY(1.0f).setInterpolator(new DecelerateInterpolator(1.2f)).start();
                return;
            default:
                super.onAnimationEnd(animator);
                return;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            // Each repeat shows the next font name in turn, wrapping with index++ modulo the list
            // size; with 3 names, an index of 4 shows name 1. With no names, the app label is
            // shown.
            case 14:
                super.onAnimationRepeat(animator);
                FlowText flowText = (FlowText) obj;
                if (flowText.fontNames.isEmpty()) {
                    flowText.setText(flowText.appLabel);
                    return;
                } else {
                    ArrayList arrayList = flowText.fontNames;
                    flowText.setText((CharSequence) arrayList.get(flowText.index++ % arrayList.size()));
                    return;
                }
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animator) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 2:
                // Same copying loop as the end callback, but it calls onStart on each listener.
                ArrayList arrayList = new ArrayList(((ListenerSource) obj).listeners);
                int size = arrayList.size();
                int index = 0;
                while (index < size) {
                    Object listener = arrayList.get(index);
                    index++;
                    ((ListenerCallback) listener).onStart((ListenerSource) obj);
                }
                return;
            case 5:
                // The cover is made visible as the animation starts so it is on screen for the
                // whole run.
                super.onAnimationStart(animator);
                ((BaseBottomSheet) obj).coverView.setVisibility(View.VISIBLE);
                return;
            case 7:
                // The card becomes visible at start so its enter animation is seen from the first
                // frame.
                super.onAnimationStart(animator);
                ((DialogModuleTask) obj).target.dialogCard.setVisibility(View.VISIBLE);
                return;
            case 21:
                ((LayerHolder) obj).view.setLayerType(2, null);
                return;
            case 26:
                AnimatorListenerAdapter animatorListenerAdapter = (AnimatorListenerAdapter) obj;
                if (animatorListenerAdapter != null) {
                    animatorListenerAdapter.onAnimationStart(animator);
                    return;
                }
                return;
            default:
                super.onAnimationStart(animator);
                return;
        }
    }
}
