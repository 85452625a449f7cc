package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Placeholder shown over an empty list: a centred message. Callers show or hide the message
 * itself (content), so the frame can stay in the layout.
 */
public class EmptyStateView extends FrameLayout {
    public final TextView content;

    public EmptyStateView(Context context) {
        this(context, null);
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new TextView(context);
        content.setGravity(Gravity.CENTER);
        content.setVisibility(View.GONE);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setMessage(CharSequence message) {
        content.setText(message);
    }

    public void showMessage(boolean show) {
        content.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
