/*
 * Drives a clear-text end icon on a text field: it supplies the icon's drawable, description and
 * listeners, and shows or hides the icon with animations. Visibility follows hasText, which needs
 * an attached EditText, focus on it or on the icon, and non-empty text. createAnimators builds a
 * show set and a hide animator, and animateVisibility switches between them, so createAnimators
 * must run before any visibility change. Whether refreshIconVisibility or onVisibilityChanged acts
 * depends on whether the owner has end text.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.lanravik.launcher.R;

public final class ClearTextEndIconDelegate
        extends
        TextFieldDelegate {

  public final EditorFocusListener focusListener = new EditorFocusListener(0,this);
  public final int fadeInDuration;
  public final int scaleDuration;
  public final TimeInterpolator linearInterpolator;
  public final TimeInterpolator emphasizedInterpolator;
  public final ConditionalClickListener clickListener = new ConditionalClickListener(3,this);
  public AnimatorSet animatorSet;
  public ValueAnimator fadeOutAnimator;
  public EditText editText;

  public ClearTextEndIconDelegate(EndIconDelegate endIconDelegate) {
    super(endIconDelegate);
    // Both durations read the same theme attribute and differ only in the default passed, 100 and
    // 150 ms.
    fadeInDuration =
            LauncherUtils2.resolveIntAttr(endIconDelegate.getContext(), R.attr.motionDurationShort3, 100);
    scaleDuration =
            LauncherUtils2.resolveIntAttr(endIconDelegate.getContext(), R.attr.motionDurationShort3, 150);
    linearInterpolator =
            LauncherUtils2.resolveMotionInterpolator(
                    endIconDelegate.getContext(), R.attr.motionEasingLinearInterpolator, com.google.android.material.animation.AnimationUtils.LINEAR_INTERPOLATOR);
    emphasizedInterpolator =
            LauncherUtils2.resolveMotionInterpolator(
                    endIconDelegate.getContext(), R.attr.motionEasingEmphasizedInterpolator, com.google.android.material.animation.AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
  }

  @Override
  public final void refreshIconVisibility() {
    // Acts only while the owner has no end text; onVisibilityChanged handles the opposite case.
    if (owner.endText != null) return;
    animateVisibility(hasText());
  }

  @Override
  public final int getIconContentDescription() {
    return R.string.clear_text_end_icon_content_description;
  }

  @Override
  public final int getIconDrawable() {
    return R.drawable.mtrl_ic_cancel;
  }

  @Override
  public final View.OnFocusChangeListener getIconFocusListener() {
    return focusListener;
  }

  @Override
  public final View.OnClickListener getIconClickListener() {
    return clickListener;
  }

  @Override
  public final View.OnFocusChangeListener getEditTextFocusListener() {
    return focusListener;
  }

  @Override
  public final void onEditTextAttached(EditText editText) {
    this.editText = editText;
    textLayout.setEndIconVisible(hasText());
  }

  @Override
  public final void onVisibilityChanged(boolean z) {
    if (owner.endText == null) return;
    animateVisibility(z);
  }

  @Override
  public final void createAnimators() {
    // Runs from 0.8 to 1 over scaleDuration with the emphasized curve, while the second animator
    // runs from 0 to 1 linearly over fadeInDuration; the two play together as the show animation.
    ValueAnimator alphaAnimator = ValueAnimator.ofFloat(.8f, 1.f);
    alphaAnimator.setInterpolator(emphasizedInterpolator);
    alphaAnimator.setDuration(scaleDuration);
    alphaAnimator.addUpdateListener(new FadeUpdateListener(this,1));

    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.f, 1.f);
    scaleAnimator.setInterpolator(linearInterpolator);
    scaleAnimator.setDuration(fadeInDuration);
    scaleAnimator.addUpdateListener(new FadeUpdateListener(this,0));

    animatorSet = new AnimatorSet();
    animatorSet.playTogether(alphaAnimator, scaleAnimator);
    animatorSet.addListener(new FadeStateListener(this,0));

    // The hide animation runs from 1 to 0 and shares listener mode 0 with the linear show
    // animator.
    ValueAnimator fadeOutAnim = ValueAnimator.ofFloat(1.f, 0.f);
    fadeOutAnim.setInterpolator(linearInterpolator);
    fadeOutAnim.setDuration(fadeInDuration);
    fadeOutAnim.addUpdateListener(new FadeUpdateListener(this,0));

    fadeOutAnimator = fadeOutAnim;
    fadeOutAnimator.addListener(new FadeStateListener(this,1));
  }

  @Override
  public final void scheduleRefresh() {
    EditText editText = this.editText;
    // Nothing is posted until onEditTextAttached has stored the field.
    if (editText != null) editText.post(new KeyRunnable(16,this));
  }

  public final void animateVisibility(boolean visible) {
    boolean currentVisibility = owner.isIconVisible();
    // True when the icon is already in the requested state; the animation then jumps to its end.
    boolean changed = currentVisibility == visible;
    // A show set that is already running is left alone, so repeated show requests do not restart
    // it; hiding always cancels the show set first.
    if (visible && !animatorSet.isRunning()) {
      fadeOutAnimator.cancel();
      animatorSet.start();
      // Ending at once snaps to the final values without visible motion, e.g. when visible is true
      // and the icon is already visible.
      if (changed) animatorSet.end();
    } else if (!visible) {
      animatorSet.cancel();
      fadeOutAnimator.start();
      if (changed) fadeOutAnimator.end();
    }
  }

  public final boolean hasText() {
    EditText editText = this.editText;
    return editText != null
            && (editText.hasFocus() || iconView.hasFocus())
            && editText.getText().length() > 0;
  }
}
