package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;
import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.R;

import java.lang.ref.WeakReference;

/**
 * Holds what an alert dialog shows: title, message, custom view, list and the three buttons, and
 * the views they are bound to once the dialog is built. A button click sends that button's
 * message and then dismisses the dialog.
 */
public final class AlertController {
    public final Context context;
    public final Dialog dialog;
    public final Window window;
    public final int layoutId;
    public final boolean showTitle;
    public final int listLayout;
    public final int multiChoiceItemLayout;
    public final int singleChoiceItemLayout;
    public final int listItemLayout;
    public final Handler handler;
    public CharSequence title;
    public CharSequence message;
    public Drawable icon;
    public View customTitleView;
    public View customView;
    public boolean viewSpacingSpecified;
    public ListView listView;
    public ListAdapter listAdapter;
    public int checkedItem = -1;
    public NestedScrollView scrollView;
    public TextView titleView;
    public TextView messageView;
    public ImageView iconView;
    public Button button1;
    public CharSequence button1Text;
    public Message button1Message;
    public Button button2;
    public CharSequence button2Text;
    public Message button2Message;
    public Button button3;
    public CharSequence button3Text;
    public Message button3Message;

    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Message source = v == button1 ? button1Message : v == button2 ? button2Message : v == button3 ? button3Message : null;
            if (source != null) {
                Message.obtain(source).sendToTarget();
            }
            handler.obtainMessage(1, dialog).sendToTarget();
        }
    };

    public AlertController(Context context, Dialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
        this.handler = new ButtonHandler(dialog);
        // Indices are positions in ThemeAttrs2.alertDialog: 0 the layout, 6 whether a title shows.
        TypedArray attributes = context.obtainStyledAttributes(null, ThemeAttrs2.alertDialog, R.attr.alertDialogStyle, 0);
        this.layoutId = attributes.getResourceId(0, 0);
        // 2 to 5 are the list layouts: the list itself, then multi-choice, single-choice and plain items.
        this.listLayout = attributes.getResourceId(2, 0);
        this.multiChoiceItemLayout = attributes.getResourceId(3, 0);
        this.singleChoiceItemLayout = attributes.getResourceId(4, 0);
        this.listItemLayout = attributes.getResourceId(5, 0);
        this.showTitle = attributes.getBoolean(6, true);
        attributes.recycle();
        // Window.FEATURE_NO_TITLE, requested before any content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * A custom view may take the keyboard only when it, or a view inside it, edits text.
     */
    public static boolean canUseCustomView(View view) {
        if (view.onCheckIsTextEditor()) {
            return true;
        }
        if (!(view instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            if (canUseCustomView(group.getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The panel of the custom layout when there is one, inflated if it is a stub; else the
     * default panel, inflated the same way.
     */
    public static ViewGroup findGroup(View custom, View fallback) {
        if (custom == null) {
            if (fallback instanceof ViewStub) {
                fallback = ((ViewStub) fallback).inflate();
            }
            return (ViewGroup) fallback;
        }
        if (fallback != null) {
            ViewGroup parent = (ViewGroup) fallback.getParent();
            if (parent != null) {
                parent.removeView(fallback);
            }
        }
        if (custom instanceof ViewStub) {
            custom = ((ViewStub) custom).inflate();
        }
        return (ViewGroup) custom;
    }

    /**
     * Sets the text of a button; which is DialogInterface.BUTTON_POSITIVE, NEGATIVE or NEUTRAL.
     */
    public void setButton(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        Message msg = listener != null ? handler.obtainMessage(which, listener) : null;
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                button1Text = text;
                button1Message = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                button2Text = text;
                button2Message = msg;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                button3Text = text;
                button3Message = msg;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Runs button listeners with the dialog and dismisses the dialog after a click.
     */
    static final class ButtonHandler extends Handler {
        private final WeakReference<DialogInterface> dialog;

        ButtonHandler(DialogInterface dialog) {
            super(Looper.getMainLooper());
            this.dialog = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    ((DialogInterface.OnClickListener) msg.obj).onClick(dialog.get(), msg.what);
                    break;
                case 1:
                    ((DialogInterface) msg.obj).dismiss();
                    break;
                default:
                    break;
            }
        }
    }
}
