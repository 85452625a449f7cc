package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

/**
 * One row of the minimal notification list (WallpaperPickerAdapter mode 2), built in code: icon
 * and title, the notification text with its time, up to three action buttons, an inline reply
 * field for the first action that takes remote input, and a divider. The adapter fills it in
 * onBindViewHolder; the holder itself handles expanding the text and sending a reply.
 */
public final class MinimalNotificationViewHolder extends NotificationViewHolder {
    public final LinearLayout root;
    /** The part of the row that swipes away (dismissing the notification). */
    public final LinearLayout swipeView;
    public final ImageView iconView;
    /** The title line; three lines at most while collapsed. */
    public final TextView bodyText;
    public final TextView contentView;
    public final TextView timeView;
    public final LinearLayout actionContainer;
    public final LinearLayout replyLayout;
    public final EditText replyText;
    public final TextView sendButton;
    public final View divider;
    /** Lines the card up with the label of the row it belongs to. */
    public final CardOffsets alignment;

    public WallpaperPickerAdapter adapter;
    public String key;
    public CharSequence contentText;
    public long timestamp;
    public boolean expanded;
    /** The action answered by the inline reply field, and its index in the notification's actions. */
    public Notification.Action pendingAction;
    public int pendingActionIndex = -1;

    public MinimalNotificationViewHolder(Context context, CardOffsets alignment) {
        this(new LinearLayout(context), alignment);
    }

    private MinimalNotificationViewHolder(LinearLayout root, CardOffsets alignment) {
        super(root);
        this.root = root;
        this.alignment = alignment;
        Context context = root.getContext();
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        swipeView = new LinearLayout(context);
        swipeView.setOrientation(LinearLayout.HORIZONTAL);
        swipeView.setGravity(Gravity.TOP);
        int pad = AppUtils5.dipToPx(12);
        swipeView.setPadding(pad, pad, pad, AppUtils5.dipToPx(6));
        root.addView(swipeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // A row's offsets size the icon and its gap like the row's, so the text lines up with its label.
        int iconSize = alignment.iconSize > 0 ? alignment.iconSize : AppUtils5.dipToPx(32);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        iconParams.setMarginEnd(alignment.iconSize > 0 ? alignment.textStart : AppUtils5.dipToPx(12));
        swipeView.addView(iconView, iconParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        swipeView.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        bodyText = createActionView(15, 0xFFFFFFFF, context);
        bodyText.setTypeface(android.graphics.Typeface.DEFAULT_BOLD);
        texts.addView(bodyText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentView = createActionView(14, 0xCCFFFFFF, context);
        texts.addView(contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // A tap on the text expands or collapses the row.
        contentView.setOnClickListener(v -> toggleExpanded());

        timeView = createActionView(12, 0x99FFFFFF, context);
        texts.addView(timeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        actionContainer = new LinearLayout(context);
        actionContainer.setOrientation(LinearLayout.HORIZONTAL);
        actionContainer.setPaddingRelative(AppUtils5.dipToPx(56), 0, pad, AppUtils5.dipToPx(6));
        actionContainer.setVisibility(View.GONE);
        root.addView(actionContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        replyLayout = new LinearLayout(context);
        replyLayout.setOrientation(LinearLayout.HORIZONTAL);
        replyLayout.setGravity(Gravity.CENTER_VERTICAL);
        replyLayout.setPaddingRelative(AppUtils5.dipToPx(56), 0, pad, AppUtils5.dipToPx(8));
        replyLayout.setVisibility(View.GONE);
        root.addView(replyLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        replyText = new EditText(context);
        replyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        replyText.setTextColor(0xFFFFFFFF);
        replyText.setHintTextColor(0x80FFFFFF);
        replyText.setHint(com.lanravik.launcher.R.string.metro_action_center_reply_hint);
        replyText.setSingleLine(true);
        replyText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        replyLayout.addView(replyText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        replyText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                storeReplyText(s.toString());
            }
        });
        replyText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendReply();
                return true;
            }
            return false;
        });

        sendButton = createActionView(14, 0xFFFFFFFF, context);
        sendButton.setText(com.lanravik.launcher.R.string.metro_action_center_send);
        sendButton.setGravity(Gravity.CENTER);
        sendButton.setMinimumHeight(AppUtils5.dipToPx(32));
        sendButton.setBackgroundResource(com.lanravik.launcher.R.drawable.bg_minimal_notification_action);
        sendButton.setPaddingRelative(AppUtils5.dipToPx(14), 0, AppUtils5.dipToPx(14), 0);
        LinearLayout.LayoutParams sendParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        sendParams.setMarginStart(AppUtils5.dipToPx(8));
        replyLayout.addView(sendButton, sendParams);
        sendButton.setOnClickListener(v -> sendReply());

        divider = new View(context);
        divider.setBackgroundColor(0x1FFFFFFF);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, AppUtils5.dipToPx(0.5f)));
        dividerParams.setMarginStart(AppUtils5.dipToPx(56));
        root.addView(divider, dividerParams);
    }

    /** A plain text view of the given size (sp) and color, as the row's labels and buttons use. */
    public static TextView createActionView(int textSizeSp, int color, Context context) {
        TextView view = new TextView(context);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        view.setTextColor(color);
        view.setIncludeFontPadding(false);
        return view;
    }

    /** Shows the current content text and time, collapsed; the adapter then applies expanded. */
    public final void clearState() {
        contentView.setText(contentText);
        contentView.setVisibility(TextUtils.isEmpty(contentText) ? View.GONE : View.VISIBLE);
        if (timestamp > 0L) {
            timeView.setText(DateUtils.getRelativeTimeSpanString(timestamp, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
            timeView.setVisibility(View.VISIBLE);
        } else {
            timeView.setText("");
            timeView.setVisibility(View.GONE);
        }
        contentView.setMaxLines(2);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
    }

    /** Applies expanded to the content text (all lines, or two with an ellipsis). */
    public final void updateExpanded() {
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
        contentView.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        contentView.setContentDescription(root.getContext().getString(expanded
                ? com.lanravik.launcher.R.string.minimal_notification_collapse
                : com.lanravik.launcher.R.string.minimal_notification_expand));
    }

    /** Flips expanded; the adapter keeps the expanded keys, so the state survives rebinding. */
    public final void toggleExpanded() {
        if (adapter == null || key == null) {
            return;
        }
        HashSet expandedKeys = (HashSet) adapter.selected;
        expanded = !expandedKeys.remove(key);
        if (expanded) {
            expandedKeys.add(key);
        }
        bodyText.setMaxLines(expanded ? Integer.MAX_VALUE : 3);
        bodyText.setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
        updateExpanded();
    }

    /** Keeps the typed reply in the adapter's store, so it is restored when the row is rebound. */
    public final void storeReplyText(String text) {
        if (adapter == null || key == null || pendingActionIndex < 0 || !(adapter.cache instanceof ReplyTextStore)) {
            return;
        }
        String storeKey = ReplyTextStore.keyFor(pendingActionIndex, key);
        if (TextUtils.isEmpty(text)) {
            ((ReplyTextStore) adapter.cache).texts.remove(storeKey);
        } else {
            ((ReplyTextStore) adapter.cache).texts.put(storeKey, text);
        }
    }

    /**
     * Sends the typed text through the reply action: its remote inputs are filled with the text
     * and its intent is fired. The field is cleared once it went out.
     */
    public final void sendReply() {
        Notification.Action action = pendingAction;
        CharSequence text = replyText.getText();
        if (action == null || action.actionIntent == null || TextUtils.isEmpty(text)) {
            return;
        }
        RemoteInput[] inputs = action.getRemoteInputs();
        if (inputs == null || inputs.length == 0) {
            return;
        }
        Intent fillIn = new Intent();
        Bundle results = new Bundle();
        for (RemoteInput input : inputs) {
            results.putCharSequence(input.getResultKey(), text);
        }
        RemoteInput.addResultsToIntent(inputs, fillIn, results);
        try {
            action.actionIntent.send(root.getContext(), 0, fillIn);
        } catch (PendingIntent.CanceledException e) {
            return;
        }
        replyText.setText("");
    }
}
