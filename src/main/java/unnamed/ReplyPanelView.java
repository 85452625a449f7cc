/*
 * Notification card built entirely in code. It has a dark background, a 1px top divider, a 26dp
 * avatar at the top-left and a padded column beside it. The column holds a title/time row, body,
 * footer, a reply row with an input and send button, and an empty action row. The constructor adds
 * the text and editor listeners to the input and a click listener to the whole panel only after
 * every child exists. The notification, controller and bound flags are not assigned here.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

public final class ReplyPanelView extends FrameLayout {
    public final AvatarView avatar;
    public final TextView title;
    public final TextView time;
    public final TextView body;
    public final TextView footer;
    public final LinearLayout replyRow;
    public final EditText replyInput;
    public final TextView sendButton;
    public final LinearLayout actionRow;
    public NotificationController notificationController;
    public NotificationItem content;
    public boolean isBound;
    /** Whether the reply box is shown (a reply action exists); the bind compares it to show or hide the keyboard. */
    public boolean replyVisible;

    public ReplyPanelView(final Context context) {
        super(context);
        // An opaque dark grey, so nothing shows through beneath the card.
        setBackgroundColor(0xff1e1e1e);

        View divider = new View(context);
        // The divider is white at alpha 0x14 and is 1 pixel tall rather than 1dp, so it stays a
        // hairline at every density.
        divider.setBackgroundColor(0x14ffffff);
        addView(divider, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.TOP));

        avatar = new AvatarView(context);
        FrameLayout.LayoutParams avatarLp = new FrameLayout.LayoutParams(
            dpToPx(26), dpToPx(26));
        // The avatar ends at 12+26 = 38dp, so the column's 48dp left padding leaves a 10dp gap
        // beside it.
        avatarLp.leftMargin = dpToPx(12);
        avatarLp.topMargin = dpToPx(12);
        addView(avatar, avatarLp);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(dpToPx(48), dpToPx(10), dpToPx(12), dpToPx(12));

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        // Baseline alignment keeps the smaller time text on the same text line as the title.
        titleRow.setBaselineAligned(true);
        title = createText(0xffffffff, 14.5f, 600);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // A width of 0 with weight 1 gives the title all space the time does not need, so a long
        // title ends in an ellipsis while the time stays whole.
        titleRow.addView(title, new LinearLayout.LayoutParams(
            0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        time = createText(0x99ffffff, 12f, 400);
        LinearLayout.LayoutParams timeLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        timeLp.setMarginStart(dpToPx(8));
        titleRow.addView(time, timeLp);
        content.addView(titleRow, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        body = createText(0xd9ffffff, 13.5f, 400);
        body.setEllipsize(TextUtils.TruncateAt.END);
        // The 19sp line height is turned into pixels so that it scales with the user's font size.
        final int lineHeight = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19f,
            getResources().getDisplayMetrics()));
        AppUtils5.setFontLineSpacing(body, lineHeight);
        content.addView(body, rowParams());

        footer = createText(0xb3ffffff, 12.5f, 400);
        content.addView(footer, rowParams());

        replyRow = new LinearLayout(context);
        replyRow.setOrientation(LinearLayout.HORIZONTAL);
        replyRow.setGravity(Gravity.CENTER_VERTICAL);

        replyInput = new EditText(context);
        replyInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f);
        replyInput.setTextColor(0xffffffff);
        replyInput.setHintTextColor(0x80ffffff);
        replyInput.setHint(R.string.metro_action_center_reply_hint);
        replyInput.setSingleLine(true);
        // The input is single-line text that capitalises the first word of each sentence.
        replyInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        // The keyboard shows a Send key, and the editor action listener added below receives it.
        replyInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
        replyInput.setPadding(dpToPx(10), 0, dpToPx(10), 0);
        GradientDrawable inputBackground = new GradientDrawable();
        inputBackground.setColor(0xff111111);
        inputBackground.setStroke(dpToPx(1), 0x59ffffff);
        replyInput.setBackground(inputBackground);
        UiUtils.applyFontWeight(replyInput, 400);
        replyRow.addView(replyInput, new LinearLayout.LayoutParams(
            0, dpToPx(40), 1));
        sendButton = createText(0xffffffff, 14f, 400);
        sendButton.setText(R.string.metro_action_center_send);
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setPadding(dpToPx(14), 0, dpToPx(14), 0);
        LinearLayout.LayoutParams sendLp = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, dpToPx(40));
        sendLp.setMarginStart(dpToPx(8));
        replyRow.addView(sendButton, sendLp);
        content.addView(replyRow, rowParams());

        actionRow = new LinearLayout(context);
        actionRow.setOrientation(LinearLayout.HORIZONTAL);
        // Baseline alignment is off, so children of the action row are aligned by their bounds and
        // not by text.
        actionRow.setBaselineAligned(false);
        content.addView(actionRow, rowParams());
        addView(content, new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // These listeners are attached last, after the views they act on exist.
        replyInput.addTextChangedListener(new SwitchTextWatcher(13, this));
        replyInput.setOnEditorActionListener(new EditorActionListener(7, this));
        setOnClickListener(new ActionClickListener2(6, this));
    }

    /**
     * Rounds to the nearest pixel. 26dp is 52px at density 2.0 and 39px at 1.5.
     */
    public final int dpToPx(final float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
            getResources().getDisplayMetrics()));
    }

    /**
     * A new params object is made on each call, since one LayoutParams must not be shared by
     * several children. Every row gets a 6dp top gap.
     */
    public final LinearLayout.LayoutParams rowParams() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(6);
        return params;
    }

    /**
     * Size is in sp so the text follows the user's font scale; the weight is applied through
     * UiUtils.
     */
    public final TextView createText(final int color, final float size, final int weight) {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        textView.setTextColor(color);
        UiUtils.applyFontWeight(textView, weight);
        return textView;
    }
}
