package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

/**
 * The content of DialogModuleView's type 4 dialog: a notice (NoticeContent) with a title, a
 * message and up to two buttons. A button runs its action and closes the dialog; closing it any
 * other way runs the notice's dismiss action.
 */
public final class AltDialogModule implements ViewHolderFactory {
    public final int kind;
    public LinearLayout container;
    public NoticeContent content;
    public boolean handled;

    public AltDialogModule(int kind) {
        this.kind = kind;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        container = new LinearLayout(parent.getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return container;
    }

    @Override
    public void restoreState(Loadable host, Parcelable state) {
        if (container == null || !(state instanceof NoticeContent)) {
            return;
        }
        content = (NoticeContent) state;
        handled = false;
        host.setCancelable(content.cancelable);
        Context context = host.getContext();
        container.removeAllViews();
        TextView title = new TextView(context);
        title.setText(content.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(context.getColor(R.color.menu_item_txt_color));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        title.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        container.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (!TextUtils.isEmpty(content.message)) {
            TextView message = new TextView(context);
            message.setText(content.message);
            message.setGravity(Gravity.CENTER);
            message.setTextColor(context.getColor(R.color.menu_sub_item_txt_color));
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = MultiTypeHelper.dpToPx(context, 14);
            container.addView(message, params);
        }
        LinearLayout actions = new LinearLayout(context);
        actions.setGravity(Gravity.CENTER);
        actions.setOrientation(LinearLayout.HORIZONTAL);
        addButton(host, actions, content.negativeText, content.negativeAction, false);
        addButton(host, actions, content.positiveText, content.positiveAction, true);
        if (actions.getChildCount() > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = MultiTypeHelper.dpToPx(context, 24);
            container.addView(actions, params);
        }
    }

    public final void addButton(Loadable host, LinearLayout actions, String label, Runnable action, boolean highlight) {
        if (TextUtils.isEmpty(label)) {
            return;
        }
        Context context = host.getContext();
        View button = MultiTypeHelper.createActionButton(context, label, highlight);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, MultiTypeHelper.dpToPx(context, 52), 1f);
        if (actions.getChildCount() > 0) {
            params.leftMargin = MultiTypeHelper.dpToPx(context, 12);
        }
        actions.addView(button, params);
        button.setOnClickListener(v -> {
            handled = true;
            if (action != null) {
                action.run();
            }
            host.dismiss();
        });
    }

    @Override
    public void onBind(Loadable host) {
        if (!handled && content != null && content.dismissAction != null) {
            handled = true;
            content.dismissAction.run();
        }
    }
}
