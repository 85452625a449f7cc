/*
 * Holds the state of an alert-style dialog: its title, message, icon, custom views, list and three
 * buttons. It also holds layout resources read once from the dialog theme in the constructor.
 * setButton stores each button's label and click message. Clicks go through a handler that refers
 * to the dialog only weakly. Two static helpers search a view tree for a text editor and choose
 * which of two containers to use.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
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

public final class AlertDialogController {
    public final Context context;
    public final int itemLayoutRes;
    public final int listItemLayoutRes;
    public final int listLayoutRes;
    public final int panelLayoutRes;
    public final boolean showTitleFlag;
    public final CategoryDialog dialogInterface;
    public final Window window;
    public final ClickDispatcher2 messageHandler;
    public NestedScrollView scrollView;
    public TextView titleView;
    public TextView messageView;
    public ImageView iconView;
    public Drawable icon;
    public CharSequence title;
    public CharSequence message;
    public View customPanel;
    public View customView;
    public Button positiveButton;
    public CharSequence positiveButtonText;
    public Message positiveButtonMessage;
    public Button negativeButton;
    public CharSequence negativeButtonText;
    public Message negativeButtonMessage;
    public Button neutralButton;
    public CharSequence neutralButtonText;
    public Message neutralButtonMessage;
    public ListView listView;
    public ListAdapter listAdapter;
    /**
     * Index of the checked list item; it starts at -1, meaning none is checked.
     */
    public int checkedItem;
    public boolean viewsSetUp;
    /**
     * Holds the dialog only through a WeakReference, so this handler and the messages it creates
     * do not by themselves keep the dialog reachable.
     */
    public final DispatchHandler handlerWrapper;

    public AlertDialogController(Context context, CategoryDialog dialog, Window window) {
        this.viewsSetUp = false;
        this.checkedItem = -1;
        this.messageHandler = new ClickDispatcher2(1, this);
        this.context = context;
        this.dialogInterface = dialog;
        this.window = window;
        DispatchHandler dispatchHandler = new DispatchHandler();
        // The WeakReference lets the dialog be garbage-collected even while this handler still
        // exists.
        dispatchHandler.target = new WeakReference<>(dialog);
        this.handlerWrapper = dispatchHandler;
        // The TypedArray must be recycled once the needed values are read (see below). Indices are
        // the AlertDialog styleable's.
        TypedArray attributes = context.obtainStyledAttributes(null, R.styleable.AlertDialog, R.attr.alertDialogStyle, 0);
        // Layout ids the theme does not set fall back to 0, so a missing attribute yields resource
        // id 0 here.
        this.panelLayoutRes = attributes.getResourceId(R.styleable.AlertDialog_android_layout, 0);
        // Values read but not stored, like this one, have no effect on the controller.
        attributes.getResourceId(R.styleable.AlertDialog_buttonPanelSideLayout, 0);
        this.listLayoutRes = attributes.getResourceId(R.styleable.AlertDialog_listLayout, 0);
        attributes.getResourceId(R.styleable.AlertDialog_multiChoiceItemLayout, 0);
        this.itemLayoutRes = attributes.getResourceId(R.styleable.AlertDialog_singleChoiceItemLayout, 0);
        this.listItemLayoutRes = attributes.getResourceId(R.styleable.AlertDialog_listItemLayout, 0);
        // Defaults to true when the theme does not set it.
        this.showTitleFlag = attributes.getBoolean(R.styleable.AlertDialog_showTitle, true);
        attributes.getDimensionPixelSize(R.styleable.AlertDialog_buttonIconDimen, 0);
        // Recycled after the last read, so no value may be read from attributes after this point.
        attributes.recycle();
        // Requests window feature 1 on the dialog's delegate as the last construction step, after
        // every field is assigned.
        dialog.getDelegate().requestWindowFeature(1);
    }

    /**
     * Depth-first search that returns true as soon as the view or any descendant reports itself as
     * a text editor. Children are walked from last to first, and a non-group view that is not an
     * editor gives false. The view must not be null.
     */
    public static boolean containsTextEditor(View view) {
        if(view.onCheckIsTextEditor()) {
            return true;
        }
        if(view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup)view;
            // The loop counts down from the child count and decrements before use, so indices run
            // from count-1 down to 0.
            int index = group.getChildCount();
            while(index > 0) {
                --index;
                if(AlertDialogController.containsTextEditor(group.getChildAt(index))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * With no preferred view, returns the fallback, inflating it first if it is a ViewStub, or
     * null if both are null. With a preferred view, detaches the fallback from its parent so that
     * only the preferred container stays in the hierarchy. It then returns the preferred view,
     * inflated if it is a stub. A view that is neither a stub nor a ViewGroup makes the cast fail.
     */
    public static ViewGroup resolveViewGroup(View preferred, View fallback) {
        if(preferred == null) {
            if(fallback instanceof ViewStub) {
                return (ViewGroup)((ViewStub)fallback).inflate();
            }
            if(fallback != null) {
                return (ViewGroup)fallback;
            }
            return null;
        }
        if(fallback != null) {
            // A fallback without a ViewGroup parent, for example one not yet attached, is left as
            // it is.
            ViewParent parent = fallback.getParent();
            if(parent instanceof ViewGroup) {
                ((ViewGroup)parent).removeView(fallback);
            }
        }
        return preferred instanceof ViewStub ? ((ViewGroup)((ViewStub)preferred).inflate()) : ((ViewGroup)preferred);
    }

    /**
     * Stores a label and click message for one button: -1 is positive, -2 negative and -3 neutral,
     * matching DialogInterface's button constants. A null listener stores a null message. Any
     * other id, for example 0, fails all three checks and reaches ErrorReporter.fail.
     */
    public final void setButton(int whichButton, CharSequence text, DialogInterface.OnClickListener listener) {
        Message message;
        if(listener != null) {
            // The message carries the button id as its what value and the listener as its obj.
            message = this.handlerWrapper.obtainMessage(whichButton, listener);
        }
        else {
            message = null;
        }
        if(whichButton != -3) {
            if(whichButton != -2) {
                if(whichButton == -1) {
                    this.positiveButtonText = text;
                    this.positiveButtonMessage = message;
                    return;
                }
            }
            else {
                this.negativeButtonText = text;
                this.negativeButtonMessage = message;
                return;
            }
        }
        else {
            this.neutralButtonText = text;
            this.neutralButtonMessage = message;
            return;
        }
        // Reached only when whichButton is none of -1, -2 or -3.
        ErrorReporter.fail("Button does not exist");
    }
}
