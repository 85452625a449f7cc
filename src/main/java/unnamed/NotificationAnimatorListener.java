package unnamed;

import com.module.minimalism.adapter.notification.MinimalNotificationSummaryView;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * End callbacks of the notification list's animations, by kind. Kind 6: a summary finished
 * opening (flag true) or closing; it forgets the animation and its pending state, a closed
 * summary is hidden, and the height goes back to wrapping its content.
 */
public final class NotificationAnimatorListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public NotificationAnimatorListener(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 6: {
                MinimalNotificationSummaryView summary = (MinimalNotificationSummaryView) target;
                if (summary.animator == animation) {
                    summary.animator = null;
                }
                summary.expanded = null;
                if (!flag) {
                    summary.setVisibility(View.GONE);
                }
                ViewGroup.LayoutParams params = summary.getLayoutParams();
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    summary.setLayoutParams(params);
                }
                // A closed summary is gone, so full alpha is safe and ready for a later plain show.
                summary.setAlpha(1f);
                return;
            }
            default:
                return;
        }
    }
}
