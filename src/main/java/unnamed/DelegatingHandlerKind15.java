// Kind 15 of DelegatingHandler (its case in the window-insets callback C), moved out of it: a copy of androidx CoordinatorLayout's own OnApplyWindowInsetsListener (setWindowInsets: store mLastInsets, mDrawStatusBarBackground, willNotDraw, child fitsSystemWindows pass, requestLayout) that reads members the served coordinatorlayout/core jars keep private (CoordinatorLayout.mLastInsets n, mDrawStatusBarBackground o; WindowInsetsCompat.mImpl a; CoordinatorLayout.LayoutParams.mBehavior as rv0.a); nothing builds kind 15 (`grep -rn "new DelegatingHandler(" src`: literal kinds 3, 6, 7, 8, 9, 10, 11, 13, 16, 18, 21, 22, 24, 26, 29 and the list/params/store forms), so it stays out of the build (left-out.txt).
package unnamed;

import android.view.View;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.WindowInsetsCompat;
import java.util.Objects;

final class DelegatingHandlerKind15 {
      case 15:
        fa6 impl = originalInsets.a;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) this.target;
        // All work is skipped when the insets equal the last ones stored in n, which avoids a
        // layout pass per dispatch.
        if (!Objects.equals(coordinatorLayout.n, originalInsets)) {
          coordinatorLayout.n = originalInsets;
          coordinatorLayout.o = originalInsets.d() > 0;
          // Drawing stays enabled while o is set or a background exists, so onDraw still runs.
          coordinatorLayout.setWillNotDraw(!coordinatorLayout.o && coordinatorLayout.getBackground() == null);

          if (!impl.n()) {
            int childCount = coordinatorLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
              View childAt = coordinatorLayout.getChildAt(i);
              if (childAt.getFitsSystemWindows() && ((rv0) childAt.getLayoutParams()).a != null && impl.n()) {
                break;
              }
            }
          }
          coordinatorLayout.requestLayout();
        }
        return originalInsets;
}
