package unnamed;

import android.view.MotionEvent;

/**
 * Callback that inspects a MotionEvent and answers with a boxed Boolean.
 */
public interface TouchInterceptor {
    Boolean intercept(MotionEvent event);
}
