/*
 * Manages the captions shown below a TextInputLayout and animates switches between them. Indicator
 * types are ints: 0 is none, 1 the error view, 2 the helper view. addIndicator builds a horizontal
 * row with a weighted FrameLayout the first time it is called and counts views, so removeIndicator
 * can hide the row when the count reaches zero. switchIndicator either builds an AnimatorSet of
 * fades and slides through addFadeAnimators or swaps visibility at once, then asks the input
 * layout to refresh. Durations and interpolators are read from theme attributes, each with a given
 * default.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

public final class IndicatorController {
   public final Context context;
   public final TextInputLayout inputLayout;
   public LinearLayout indicatorArea;
   /**
    * Number of views added minus views removed; the row is hidden when it drops to zero.
    */
   public int indicatorCount;
   public FrameLayout errorContainer;
   /**
    * The switch animation in flight, kept so cancelAnimator can stop it.
    */
   public AnimatorSet animatorSet;
   public final int translationDuration;
   public final int fadeInDuration;
   public final int fadeOutDuration;
   /**
    * Distance above its rest position from which an incoming caption slides down in
    * addFadeAnimators.
    */
   public final float captionTranslationY;
   public final TimeInterpolator translationInterpolator;
   public final TimeInterpolator fadeInInterpolator;
   public final TimeInterpolator fadeOutInterpolator;
   public CharSequence errorText;
   public boolean errorEnabled;
   /**
    * Type shown now; pendingIndicator is the type being switched to.
    */
   public int currentIndicator;
   public int pendingIndicator;
   public AppCompatTextView errorView;
   public int helperTextAppearance;
   public AppCompatTextView helperView;
   public CharSequence helperText;
   public boolean helperEnabled;
   public CharSequence pendingErrorText;
   public int helperTextAppearanceRes;
   public int errorTextAppearance;
   public ColorStateList helperTextColors;
   public ColorStateList errorTextColors;
   public Typeface typeface;

   public IndicatorController(TextInputLayout inputLayout) {
      this.context = inputLayout.getContext();
      this.inputLayout = inputLayout;
      this.captionTranslationY = (float)this.context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
      this.translationDuration = LauncherUtils2.resolveIntAttr(this.context, R.attr.motionDurationShort4, 217);
      this.fadeInDuration = LauncherUtils2.resolveIntAttr(this.context, R.attr.motionDurationMedium4, 167);
      this.fadeOutDuration = LauncherUtils2.resolveIntAttr(this.context, R.attr.motionDurationShort4, 167);
      this.translationInterpolator = LauncherUtils2.resolveMotionInterpolator(this.context, R.attr.motionEasingEmphasizedDecelerateInterpolator, com.google.android.material.animation.AnimationUtils.DECELERATE_INTERPOLATOR);
      this.fadeInInterpolator = LauncherUtils2.resolveMotionInterpolator(this.context, R.attr.motionEasingEmphasizedDecelerateInterpolator, com.google.android.material.animation.AnimationUtils.LINEAR_INTERPOLATOR);
      this.fadeOutInterpolator = LauncherUtils2.resolveMotionInterpolator(this.context, R.attr.motionEasingLinearInterpolator, com.google.android.material.animation.AnimationUtils.LINEAR_INTERPOLATOR);
   }

   public final void addIndicator(AppCompatTextView indicator, int index) {
      // The row and its container are built only once, on the first add. Orientation 0 is
      // horizontal, and -1/-2 are MATCH_PARENT/WRAP_CONTENT.
      if (this.indicatorArea == null && this.errorContainer == null) {
         (this.indicatorArea = new LinearLayout(this.context)).setOrientation(0);
         LinearLayout area = this.indicatorArea;
         TextInputLayout layout = this.inputLayout;
         layout.addView(area, -1, -2);
         this.errorContainer = new FrameLayout(this.context);
         // Width 0 with weight 1 lets the container take all the space the row's other children
         // leave.
         android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(0, -2, 1.0F);
         this.indicatorArea.addView(this.errorContainer, params);
         // Padding needs the EditText; without one it waits for a later updateIndicatorPadding
         // call.
         if (this.inputLayout.getEditText() != null) {
            this.updateIndicatorPadding();
         }
      }

      // Indices 0 and 1 go into the weighted container; any other index is appended to the row at
      // wrap size.
      if (index != 0 && index != 1) {
         android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(-2, -2);
         this.indicatorArea.addView(indicator, params);
      } else {
         // 0 is View.VISIBLE.
         this.errorContainer.setVisibility(0);
         this.errorContainer.addView(indicator);
      }

      this.indicatorArea.setVisibility(0);
      // Each added view must be removed exactly once for the count to return to zero.
      ++this.indicatorCount;
   }

   public final void updateIndicatorPadding() {
      if (this.indicatorArea != null && this.inputLayout.getEditText() != null) {
         View editText = this.inputLayout.getEditText();
         boolean largeFont = com.google.android.material.resources.MaterialResources.isFontScaleAtLeast1_3(this.context);
         LinearLayout area = this.indicatorArea;
         int paddingStart = editText.getPaddingStart();
         // At a font scale of 1.3 or more, both sides use a fixed dimension; otherwise start and
         // end match the EditText's own padding. Bottom padding is always 0.
         int start = largeFont
                 ? this.context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal)
                 : paddingStart;
         int defaultTop = this.context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_default_padding_top);
         int top = largeFont
                 ? this.context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_top)
                 : defaultTop;
         int paddingEnd = editText.getPaddingEnd();
         area.setPaddingRelative(start, top,
                 largeFont
                 ? this.context.getResources().getDimensionPixelSize(R.dimen.material_helper_text_font_1_3_padding_horizontal)
                 : paddingEnd,
                 0);
      }
   }

   public final void cancelAnimator() {
      if (this.animatorSet != null) {
         // The set is only cancelled, not cleared; the next animated switch replaces it.
         this.animatorSet.cancel();
      }

   }

   public final void addFadeAnimators(ArrayList animators, boolean enabled, AppCompatTextView indicator, int indicatorType, int currentType, int newType) {
      // Adds nothing unless the view exists, its feature is enabled, and its type is the old or
      // the new indicator. The new indicator fades to alpha 1 and the old one fades to 0.
      if (indicator != null && enabled && (indicatorType == newType || indicatorType == currentType)) {
         boolean fadingIn;
         if (newType == indicatorType) {
            fadingIn = true;
         } else {
            fadingIn = false;
         }

         float alpha = fadingIn ? 1.0F : 0.0F;
         ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(indicator, View.ALPHA, new float[]{alpha});
         fadeAnimator.setDuration(fadingIn ? (long)this.fadeInDuration : (long)this.fadeOutDuration);
         fadeAnimator.setInterpolator(fadingIn ? this.fadeInInterpolator : this.fadeOutInterpolator);
         // When replacing a shown indicator, the incoming fade gets a start delay of
         // fadeOutDuration (167 ms with the default). Switching from none (0) fades in at once.
         if (indicatorType == newType && currentType != 0) {
            fadeAnimator.setStartDelay((long)this.fadeOutDuration);
         }

         animators.add(fadeAnimator);
         // Only when replacing another indicator does the incoming caption also slide from
         // -captionTranslationY down to 0, delayed like its fade.
         if (newType == indicatorType && currentType != 0) {
            ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(indicator, View.TRANSLATION_Y, new float[]{-this.captionTranslationY, 0.0F});
            translationAnimator.setDuration((long)this.translationDuration);
            translationAnimator.setInterpolator(this.translationInterpolator);
            translationAnimator.setStartDelay((long)this.fadeOutDuration);
            animators.add(translationAnimator);
         }
      }
   }

   public final TextView getIndicatorView(int indicatorType) {
      TextView view;
      if (indicatorType != 1) {
         if (indicatorType != 2) {
            // Types other than 1 and 2, including 0, have no view.
            view = null;
         } else {
            view = this.helperView;
         }
      } else {
         view = this.errorView;
      }

      return view;
   }

   /**
    * Clears the error. If the error is showing, the next indicator is the helper when it is
    * enabled and has text, otherwise none. If the error is not current, pendingIndicator is kept
    * as it is.
    */
   public final void refreshErrorState() {
      this.errorText = null;
      this.cancelAnimator();
      if (this.currentIndicator == 1) {
         if (this.helperEnabled && !TextUtils.isEmpty(this.helperText)) {
            this.pendingIndicator = 2;
         } else {
            this.pendingIndicator = 0;
         }
      }

      // The empty string is the error view's target text, so an error view that still has text
      // counts as a change.
      this.switchIndicator(this.currentIndicator, this.pendingIndicator, this.shouldAnimate(this.errorView, ""));
   }

   public final void removeIndicator(AppCompatTextView indicator, int index) {
      if (this.indicatorArea != null) {
         // Index 0 or 1 is removed from the container, mirroring addIndicator; without a
         // container, the view is removed from the row.
         if ((index == 0 || index == 1) && this.errorContainer != null) {
            this.errorContainer.removeView(indicator);
         } else {
            this.indicatorArea.removeView(indicator);
         }

         --this.indicatorCount;
         LinearLayout area = this.indicatorArea;
         if (this.indicatorCount == 0) {
            // 8 is View.GONE.
            area.setVisibility(8);
         }
      }

   }

   public final boolean shouldAnimate(AppCompatTextView indicator, CharSequence newText) {
      // Never animates before layout or while the layout is disabled. Otherwise it animates if the
      // type changes, the view is missing, or its text differs from newText.
      return this.inputLayout.isLaidOut() && this.inputLayout.isEnabled() && (this.pendingIndicator != this.currentIndicator || indicator == null || !TextUtils.equals(indicator.getText(), newText));
   }

   public final void switchIndicator(int oldIndicator, int newIndicator, boolean shouldAnimate) {
      // A call with the same type does nothing, including skipping the layout refresh below.
      if (oldIndicator != newIndicator) {
         TextView indicatorView;
         if (shouldAnimate) {
            this.animatorSet = new AnimatorSet();
            ArrayList animatorList = new ArrayList();
            // Helper animators always go in before error ones, whichever is old or new.
            this.addFadeAnimators(animatorList, this.helperEnabled, this.helperView, 2, oldIndicator, newIndicator);
            this.addFadeAnimators(animatorList, this.errorEnabled, this.errorView, 1, oldIndicator, newIndicator);
            ViewHelper.playSequentially(this.animatorSet, animatorList);
            final TextView oldView = this.getIndicatorView(oldIndicator);
            indicatorView = this.getIndicatorView(newIndicator);
            // currentIndicator is not set on this path; the listener is given the old and new
            // types and views for the end of the animation.
            this.animatorSet.addListener(new IndicatorSwitchListener(this, newIndicator, oldView, oldIndicator, indicatorView));
            this.animatorSet.start();
         } else if (oldIndicator != newIndicator) {
            if (newIndicator != 0) {
               indicatorView = this.getIndicatorView(newIndicator);
               if (indicatorView != null) {
                  indicatorView.setVisibility(0);
                  indicatorView.setAlpha(1.0F);
               }
            }

            if (oldIndicator != 0) {
               indicatorView = this.getIndicatorView(oldIndicator);
               if (indicatorView != null) {
                  // 4 is View.INVISIBLE, so the old caption keeps its space. An outgoing error
                  // also loses its text.
                  indicatorView.setVisibility(4);
                  if (oldIndicator == 1) {
                     indicatorView.setText((CharSequence) null);
                  }
               }
            }

            this.currentIndicator = newIndicator;
         }

         // Runs on both paths, so the layout refresh happens when the switch starts, not when an
         // animation ends.
         this.inputLayout.t();
         this.inputLayout.w(shouldAnimate, false);
         this.inputLayout.z();
      }
   }


}
