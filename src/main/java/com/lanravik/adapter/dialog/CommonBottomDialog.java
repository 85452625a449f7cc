/*
 * Shows a bottom sheet with a title, a message, up to three buttons, a custom view or a list of
 * tappable items, filled from DialogContent or DialogItem objects. Two static fields keep a single
 * dialog on screen: dialogHolder points at the visible dialog and dialogStack holds the ones it
 * covered. showInGroup hides and pushes the current dialog before showing a new one, and hidePanel
 * pops and re-shows the last covered dialog. A button or item click sets clicked and hides the
 * panel before running its listener, while a hide without a click runs the cancel callback
 * instead.
 */
package com.lanravik.adapter.dialog;

import databinding.ShortcutItemBinding;

import dialogmodel.DialogContent;
import dialogmodel.DialogItem;
import dialogmodel.TextInfo;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.adapter.dialog.base.BottomPopLayout;
import unnamed.CoreApplication;
import util.DensityUtils;
import com.lanravik.core.utils.MathUtils;
import com.lanravik.core.utils.ViewBinder;
import unnamed.ContextChecks;

import java.util.List;
import java.util.Stack;

import res.R;

import ref.DialogHolder;

import callback.ActionCallback;
import common.TintResolver;

public class CommonBottomDialog extends BottomPopLayout {
    public TextView titleView;
    public TextView messageView;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView neutralButton;
    public FrameLayout customContainer;
    public LinearLayoutCompat itemContainer;
    public DialogContent content;
    /**
     * Set by any button or item click; onHideStart runs the cancel callback only while this is
     * false.
     */
    public boolean clicked;
    public ActionCallback cancelCallback;
    /**
     * Seven teal shades used as icon backgrounds for items with no iconColor.
     */
    public int[] colorPalette = {
            R.color.teal300,
            R.color.teal400,
            R.color.teal500,
            R.color.teal600,
            R.color.teal700,
            R.color.teal800,
            R.color.teal900,
    };

    public static DialogHolder dialogHolder = new DialogHolder();
    public static Stack<DialogHolder> dialogStack = new Stack<>();

    /**
     * Also empties the stack, so a later hidePanel finds nothing to re-show and just clears the
     * holder.
     */
    public static void dismissAll() {
        dialogHolder.clear();
        for (DialogHolder dialogHolder : dialogStack) {
            dialogHolder.clear();
        }
        dialogStack.clear();
    }

    public static Integer getDialogItemTint() {
        return R.color.dialog_item_tint_color;
    }

    public CommonBottomDialog(Context context) {
        super(context);
    }

    @Override
    public void onFrameReady() {
        titleView = findViewById(R.id.title);
        messageView = findViewById(R.id.message);
        positiveButton = findViewById(R.id.positive_button);
        negativeButton = findViewById(R.id.negative_button);
        neutralButton = findViewById(R.id.neutral_button);
        customContainer = findViewById(R.id.custom_container);
        itemContainer = findViewById(R.id.list_item_container);
    }

    @Override
    public void onFrameCreated() {
        ViewBinder.bind(this, positiveButton, negativeButton, neutralButton);
    }

    @Override
    public void hidePanel() {
        super.hidePanel();
        if (!dialogStack.isEmpty()) {
            // The popped dialog is re-shown with push set to true, which skips the covering step,
            // so it is not pushed back onto the stack.
            DialogHolder pop = dialogStack.pop();
            CommonBottomDialog dialog = (CommonBottomDialog) pop.get();
            if (dialog != null) {
                dialog.showInGroup((ViewGroup) getParent(), true);
            }
        } else {
            dialogHolder.clear();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.normal_bottom_dialog;
    }

    @Override
    public void onHideStart() {
        if (!clicked && cancelCallback != null) {
            cancelCallback.onAction();
        }
    }

    public void bindContent(DialogContent info) {
        this.content = info;
        bindTextView(titleView, info.title);
        bindTextView(messageView, info.message);
        // A button is left as it is when its text is null, unless forceBindButtons is set. The
        // neutral button is always bound, so a null neutralText hides it.
        if (info.forceBindButtons || info.positiveText != null) bindTextView(positiveButton, info.positiveText);
        if (info.forceBindButtons || info.negativeText != null) bindTextView(negativeButton, info.negativeText);
        bindTextView(neutralButton, info.neutralText);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        clicked = true;
        if (view == positiveButton) {
            // Hiding comes before the listener, so a dialog the listener opens sees any re-shown
            // covered dialog as current and covers it in turn.
            hidePanel();
            DialogContent.ButtonListener listener = content.positiveListener;
            if (listener != null) {
                listener.onClick();
            }
        } else if (view == negativeButton) {
            hidePanel();
            DialogContent.ButtonListener listener = content.negativeListener;
            if (listener != null) {
                listener.onClick();
            }
        } else if (view == neutralButton) {
            hidePanel();
            DialogContent.ButtonListener listener = content.neutralListener;
            if (listener != null) {
                listener.onClick();
            }
        }
    }

    public void addItems(List<DialogItem> list) {
        // Spreads colours across the palette. With 3 items the step is 7 / 3 = 2 and the start is
        // 7 - (6 - 1) = 2, giving indices 2, 4 and 6. With 10 items the step is 1, the start
        // clamps to 0, and the indices wrap by modulo. An empty list throws ArithmeticException
        // here.
        int colorLoopSize = Math.max(colorPalette.length / list.size(), 1);
        int colorStart = MathUtils.clamp(colorPalette.length - (list.size() * colorLoopSize - 1), 0, colorPalette.length - 1);
        for (int i = 0; i < list.size(); i++) {
            final DialogItem item = list.get(i);
            ShortcutItemBinding binding = ShortcutItemBinding.inflate(LayoutInflater.from(getContext()));
            // An item with neither iconRes nor iconDrawable shows no icon. A drawable takes
            // precedence over a resource and drops the background, while a resource icon keeps a
            // tinted background.
            if (item.iconRes == 0 && item.iconDrawable == null) {
                binding.icon.setVisibility(GONE);
            } else {
                if (item.iconDrawable != null) {
                    binding.icon.setImageDrawable(item.iconDrawable);
                    binding.icon.setBackground(null);
                } else {
                    binding.icon.setImageResource(item.iconRes);
                    Integer color = item.iconColor;
                    if (color == null) color = colorPalette[(colorStart + i * colorLoopSize) % colorPalette.length];
                    binding.icon.setBackgroundTintList(ColorStateList.valueOf(CoreApplication.getInstance().getColor(color)));
                }
            }
            if (binding.icon.getVisibility() == VISIBLE) {
                binding.icon.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            }
            if (!item.skipTint) {
                // Passes item.tintColor and a supplier of the default dialog item tint; skipTint
                // leaves the icon as set above.
                ContextChecks.applyTint(getContext(), binding.icon, (Integer) TintResolver.resolve(item.tintColor, () -> getDialogItemTint()));
            }
            binding.label.setText(item.label);
            int padding = DensityUtils.dpToPx(5.0F);
            binding.icon.setPadding(padding, padding, padding, padding);
            binding.badge.setVisibility(GONE);
            binding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    clicked = true;
                    hidePanel();
                    if (item.onClickListener != null) {
                        item.onClickListener.onClick(view);
                    }
                }
            });
            itemContainer.addView(binding.getRoot(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.getDimen(R.dimen.dialog_item_height)
            ));
        }
        // Items replace the title, message and button row; a later bindContent would make the
        // title and message visible again.
        hideTitleAndMessage();
    }

    public void hideTitleAndMessage() {
        titleView.setVisibility(GONE);
        messageView.setVisibility(GONE);
        findViewById(R.id.button_layout).setVisibility(GONE);
    }

    public final void bindTextView(TextView textView, TextInfo textInfo) {
        if (textInfo == null) {
            textView.setVisibility(GONE);
        } else {
            textView.setVisibility(VISIBLE);
            // A string resource takes precedence over plain text. With neither, the view is hidden
            // even though textInfo is not null.
            if (textInfo.textRes != 0) {
                textView.setText(textInfo.textRes);
            } else if (!TextUtils.isEmpty(textInfo.text)) {
                textView.setText(textInfo.text);
            } else {
                textView.setVisibility(GONE);
            }
        }
    }

    public void setCancelFromOutSide(ActionCallback callback) {
        this.cancelCallback = callback;
    }

    public void setCustomView(View view) {
        hideTitleAndMessage();
        customContainer.addView(view);
    }

    public void show(ViewGroup viewGroup) {
        showInGroup(viewGroup, false);
    }

    // A newly shown dialog hides the current one, which is shown again once this one is hidden.
    public void showInGroup(ViewGroup group, boolean push) {
        // While the previous dialog hides, dialogStack is swapped for an empty stack, so its
        // hidePanel clears the holder instead of popping and re-showing a covered dialog. The real
        // stack is then restored and the previous dialog is pushed onto it.
        if (!push) {
            CommonBottomDialog prev = (CommonBottomDialog) dialogHolder.get();
            if (prev != null) {
                Stack<DialogHolder> covered = dialogStack;
                dialogStack = new Stack<>();
                prev.hidePanel();
                dialogStack = covered;
                dialogStack.push(new DialogHolder(prev));
            }
        }
        prepareShow();
        attachToParent(group);
        super.showWhenLaidOut();
        // Recorded last, after the swap above has cleared the holder for the previous dialog.
        dialogHolder.set(this);
    }
}
