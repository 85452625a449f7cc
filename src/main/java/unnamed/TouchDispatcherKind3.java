// Kind 3 of TouchDispatcher, moved out of it: a copy of appcompat ListPopupWindow's PopupTouchInterceptor, which reads ListPopupWindow's private mPopup, mHandler and mResizePopupRunnable (PopupLayoutHelper's window/handler/hideAction); nothing builds this kind (the served ListPopupWindow installs its own), so it stays out of the build (left-out.txt).
package unnamed;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

final class TouchDispatcherKind3 {
	public final boolean onTouch(int kind, Object target, View view, MotionEvent event) {
		switch (kind) {
			case 3: {
				final PopupLayoutHelper popup = (PopupLayoutHelper) target;
				Runnable hideAction = popup.hideAction;
				int x = (int) event.getX();
				int y = (int) event.getY();
				int action = event.getAction();
				Handler handler = popup.handler;
				PopupWindow window = popup.window;
				// A press inside the popup schedules hideAction in 250 ms. Lifting sooner cancels
				// it, so only a press held that long runs it.
				if (action == MotionEvent.ACTION_DOWN && window != null && window.isShowing()
						&& x >= 0 && x < window.getWidth() && y >= 0 && y < window.getHeight()) {
					handler.postDelayed(hideAction, 250L);
				} else if (action == MotionEvent.ACTION_UP) {
					handler.removeCallbacks(hideAction);
				}
				return false;
			}
		}
		return false;
	}
}
