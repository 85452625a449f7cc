/*
 * A single multi-role object: the constructor sets kind, payload and value, and each method casts
 * payload to the type its role needs, so using a method on an instance built for another role
 * throws ClassCastException. The roles include a growable char builder (appendString,
 * ensureCapacity, toString, releaseBuffer) and an alert-dialog builder (the Context constructors,
 * the button setters, buildDialog, showDialog). Others are a JPEG bitmap-to-bytes transcoder, text
 * scanners over a CharSequence, window-size helpers over a BaseActivity, and callbacks that post
 * their results to the main thread. Only toString and onResults branch on kind; every other method
 * relies on the caller picking the matching role.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import android.widget.ListView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.one.home.DnaLauncher;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.common.util.concurrent.ListenableFuture;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CharBuffer implements ResultCallback3, ResultsCallback, ViewCommand, ResourceTranscoder, ListConsumer, Reader, FutureCaller {
    /**
     * Role tag set by the constructor: 1 for the dialog builder, 4 for the transcoder, 15 with a
     * DnaLauncher payload, 21 with a HostReference, or the explicit kind argument. Only toString
     * and onResults read it.
     */
    public int kind;
    /**
     * Role-dependent target that methods cast without checking kind. ensureCapacity replaces it
     * with a larger copy, so anyone still holding the old char array does not see later appends.
     */
    public Object payload;
    /**
     * Role-dependent integer whose meaning depends on the method that reads it: the char builder's
     * write position, a theme id, a compression quality, a row stride, a request id, a sheet state
     * or a count.
     */
    public int value;

    /**
     * Dialog-builder role (kind 1). DialogParams wraps the context in the resolved theme, while
     * value keeps the theme argument as given and passes it again to the CategoryDialog that
     * buildDialog creates.
     */
    public CharBuffer(Context context, int theme) {
        this.kind = 1;
        this.payload = new DialogParams(new ContextThemeWrapper(context, CategoryDialog.resolveTheme(context, theme)));
        this.value = theme;
    }

    /**
     * Acts only when no item occupies the cell. It records the linear index column + row * value
     * under the (column, row) key, boxed as a Double; with value 4, column 2 and row 3, the entry
     * is 14.0.
     */
    public void visitCell(DraggableItem draggableItem, Integer column, Integer row) {
        if (draggableItem == null) {
            int offset = row.intValue() * this.value;
            double index = column.intValue() + offset;
            HashMap hashMap = (HashMap) this.payload;
            hashMap.put(new IntPair(column, row), index);
        }
    }

    /**
     * Moves the BottomSheetBehavior in payload to the state stored in value and reports the action
     * as handled.
     */
    @Override
    public boolean perform(View view) {
        ((BottomSheetBehavior) this.payload).setState(this.value);
        return true;
    }

    /**
     * Reads the code point just before index and the one starting at index, using -1 for a side
     * that falls outside the text, and lets WallpaperUtils.charPairFlags classify the pair. At
     * index 0 the before side is -1; at index equal to the length the after side is -1.
     */
    public int charTypeAt(int index) {
        int before;
        char high;
        CharSequence charSequence = (CharSequence) this.payload;
        if (index > 0 && index <= charSequence.length()) {
            char low = charSequence.charAt(index - 1);
            // A low surrogate preceded by a high surrogate is joined into one supplementary code
            // point. A lone low surrogate, or one at index 1, is passed on as its own char value.
            if (Character.isLowSurrogate(low) && index > 1 && Character.isHighSurrogate(high = charSequence.charAt(index - 2))) {
                before = Character.toCodePoint(high, low);
            } else {
                before = low;
            }
        } else {
            before = -1;
        }
        // codePointAt joins a high surrogate at index with the low surrogate after it, so the
        // after side is a full code point.
        int after = index < charSequence.length() ? Character.codePointAt(charSequence, index) : -1;
        return WallpaperUtils.charPairFlags(before, after);
    }

    /**
     * Calls loadUpTo on the ContainerHolder in payload with value and returns that future
     * unchanged.
     */
    @Override
    public ListenableFuture call() {
        return ((ContainerHolder) this.payload).loadUpTo(this.value);
    }

    /**
     * Copies every non-null setting from DialogParams into a new CategoryDialog's controller. The
     * setters must run before this call, because a dialog already built does not see later changes
     * to the params.
     */
    public CategoryDialog buildDialog() {
        DialogParams dialogParams = (DialogParams) this.payload;
        CategoryDialog dialog = new CategoryDialog(dialogParams.context, this.value);
        View view = dialogParams.customTitleView;
        AlertDialogController alertDialogController = dialog.controller;
        // When a custom title view is set, it is used instead of the title and icon, and both of
        // those are skipped.
        if (view != null) {
            alertDialogController.customPanel = view;
        } else {
            CharSequence charSequence = dialogParams.title;
            if (charSequence != null) {
                alertDialogController.title = charSequence;
                // The title and message views may not exist yet. The text is stored on the
                // controller either way and is also pushed to a view that is already present.
                TextView textView = alertDialogController.titleView;
                if (textView != null) {
                    textView.setText(charSequence);
                }
            }
            Drawable drawable = dialogParams.icon;
            if (drawable != null) {
                alertDialogController.icon = drawable;
                ImageView imageView = alertDialogController.iconView;
                if (imageView != null) {
                    imageView.setVisibility(View.VISIBLE);
                    alertDialogController.iconView.setImageDrawable(drawable);
                }
            }
        }
        CharSequence charSequence2 = dialogParams.message;
        if (charSequence2 != null) {
            alertDialogController.message = charSequence2;
            TextView textView2 = alertDialogController.messageView;
            if (textView2 != null) {
                textView2.setText(charSequence2);
            }
        }
        CharSequence charSequence3 = dialogParams.positiveButtonText;
        if (charSequence3 != null) {
            // -1 and -2 match DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. A button is
            // added only when its text was set.
            alertDialogController.setButton(-1, charSequence3, dialogParams.positiveButtonListener);
        }
        CharSequence charSequence4 = dialogParams.negativeButtonText;
        if (charSequence4 != null) {
            alertDialogController.setButton(-2, charSequence4, dialogParams.negativeButtonListener);
        }
        // A list is built when either items or an adapter was given. A supplied adapter wins over
        // items, and single-choice mode selects the row layout.
        if (dialogParams.items != null || dialogParams.adapter != null) {
            ListView listView = (ListView) dialogParams.inflater.inflate(alertDialogController.listLayoutRes, null);
            int layout = dialogParams.isSingleChoice ? alertDialogController.itemLayoutRes : alertDialogController.listItemLayoutRes;
            ListAdapter listAdapter = dialogParams.adapter;
            if (listAdapter == null) {
                listAdapter = new ItemArrayAdapter(dialogParams.context, layout, android.R.id.text1, dialogParams.items);
            }
            alertDialogController.listAdapter = listAdapter;
            alertDialogController.checkedItem = dialogParams.checkedItem;
            if (dialogParams.onClickListener != null) {
                listView.setOnItemClickListener(new ItemClickHandler(dialogParams, ((AppAlertDialog) dialog).controller));
            }
            if (dialogParams.isSingleChoice) {
                // 1 is ListView.CHOICE_MODE_SINGLE.
                listView.setChoiceMode(1);
            }
            alertDialogController.listView = listView;
        }
        View view2 = dialogParams.view;
        if (view2 != null) {
            alertDialogController.customView = view2;
            alertDialogController.viewsSetUp = false;
        }
        dialog.setCancelable(dialogParams.cancelable);
        // A cancelable dialog also cancels on an outside touch; otherwise
        // setCanceledOnTouchOutside is not called.
        if (dialogParams.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Cancel and dismiss listeners are set even when null, while the key listener is set only
        // if present.
        dialog.setOnCancelListener(dialogParams.onCancelListener);
        dialog.setOnDismissListener(dialogParams.onDismissListener);
        DialogInterface.OnKeyListener keyListener = dialogParams.onKeyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    /**
     * Returns 7% of the activity's width in pixels, truncated; 1080 px gives 75.
     */
    public int getWidthMargin() {
        return (int) (((BaseActivity) (WindowHost) this.payload).displayMetrics.widthPixels * 0.07f);
    }

    /**
     * Returns 3% of the activity's height in pixels, truncated; 2340 px gives 70.
     */
    public int getHeightMargin() {
        return (int) (((BaseActivity) (WindowHost) this.payload).displayMetrics.heightPixels * 0.03f);
    }

    @Override
    public void onResult(Object obj) {
        AppCategory appCategory = (AppCategory) obj;
        ThreadUtils.runOnMainThread(new DispatchRunnable7(this, appCategory, false, 27));
    }

    /**
     * Integer half of getScaledWidth, rounded down; a scaled width of 541 gives 270.
     */
    public int getHalfWidth() {
        return getScaledWidth() / 2;
    }

    /**
     * Posts two runnables for the card in payload and value, in this order: one carrying a new
     * empty list, then one with the flag true.
     */
    public void scheduleLoad() {
        CloudCategoryCard card = (CloudCategoryCard) this.payload;
        int i = this.value;
        ArrayList arrayList = new ArrayList();
        ThreadUtils.runOnMainThread(new ResultTask(card, i, 0, arrayList, 0));
        ThreadUtils.runOnMainThread(new LoadStateRunnable(card, i, true, 0));
    }

    /**
     * Multiplies the stored widthRatio setting by the activity's pixel width and truncates; a
     * ratio of 0.5 on 1080 px gives 540.
     */
    public int getScaledWidth() {
        return (int) (((Float) AppComponents.components.serviceContainer.get(ClassicSettings.class).widthRatio.getValue()).floatValue() * ((BaseActivity) (WindowHost) this.payload).displayMetrics.widthPixels);
    }

    /**
     * Same as getScaledWidth, using heightRatio and the pixel height.
     */
    public int getScaledHeight() {
        return (int) (((Float) AppComponents.components.serviceContainer.get(ClassicSettings.class).heightRatio.getValue()).floatValue() * ((BaseActivity) (WindowHost) this.payload).displayMetrics.heightPixels);
    }

    public void cleanupOldData(LauncherDatabase launcherDatabase) {
        // If payload's current load no longer matches value, the method returns at once and runs
        // no query.
        if (!((IconThemePage) this.payload).isCurrentLoad(this.value)) {
            return;
        }
        // getClass() here only forces a NullPointerException on a null database.
        launcherDatabase.getClass();
        BackgroundWorker timeRangeDao = LauncherDatabase.getRepository(BackgroundWorker.class);
        Set set = Collections.EMPTY_SET;
        MultiModeHandler multiModeHandler = new MultiModeHandler(9, new LoadTicket((IconThemePage) this.payload, this.value), launcherDatabase);
        long now = System.currentTimeMillis();
        // covers the last 30 days
        DaoBase.execute(new QueryRunnable(timeRangeDao, now - 2592000000L, now, set, 10, multiModeHandler::onResults));
    }

    /**
     * Compresses the decoded bitmap into an in-memory byte array, using the format in payload and
     * the quality in value, and wraps the bytes as a new Glide resource.
     */
    @Override
    public Resource transcode(Resource task, com.bumptech.glide.load.Options decodeOptions) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        Bitmap.CompressFormat compressFormat = (Bitmap.CompressFormat) this.payload;
        ((Bitmap) task.get()).compress(compressFormat, this.value, byteArrayOutputStream);
        // The input resource is recycled only after compress has finished reading its bitmap.
        task.recycle();
        return new com.bumptech.glide.load.resource.bytes.BytesResource(byteArrayOutputStream.toByteArray());
    }

    public void releaseBuffer() {
        InstanceHolder cache = InstanceHolder.INSTANCE;
        char[] buffer = (char[]) this.payload;
        // keep the buffer for reuse while the pool stays under its size limit
        synchronized (cache) {
            int size = cache.count;
            // Strict less-than: a buffer that would bring the total exactly to MAX_POOLED_CHARS is not
            // pooled. Size and list change together under the lock.
            if (buffer.length + size < BufferLimits.MAX_POOLED_CHARS) {
                cache.count = size + buffer.length;
                cache.store.addLast(buffer);
            }
        }
    }

    /**
     * Resolves the text resource now, through the params' themed context, and stores it with the
     * listener; buildDialog turns them into the positive button.
     */
    public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
        DialogParams dialogParams = (DialogParams) this.payload;
        dialogParams.positiveButtonText = dialogParams.context.getText(textId);
        dialogParams.positiveButtonListener = listener;
    }

    /**
     * Same as setPositiveButton, for the negative button.
     */
    public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
        DialogParams dialogParams = (DialogParams) this.payload;
        dialogParams.negativeButtonText = dialogParams.context.getText(textId);
        dialogParams.negativeButtonListener = listener;
    }

    /**
     * Builds a dialog from the current params and shows it; each call creates a new dialog.
     */
    public CategoryDialog showDialog() {
        CategoryDialog dialog = buildDialog();
        dialog.show();
        return dialog;
    }

    // code point in the upper bits, its char count in the lowest three
    public int codePointFlags(int index) {
        // Only indices below value are read. 'A' (65) yields 65 << 3 | 1 = 521, and a surrogate
        // pair at index yields a count of 2. Beyond value the method returns -8, which is -1
        // shifted by three with a count of zero.
        if (index < this.value) {
            CharSequence charSequence = (CharSequence) this.payload;
            char ch = charSequence.charAt(index);
            int codePoint = Character.isHighSurrogate(ch) ? Character.codePointAt(charSequence, index) : ch;
            return (codePoint << 3) | Character.charCount(codePoint);
        }
        return -8;
    }

    /**
     * Appends s at position value and grows the array first. The length is read once and used both
     * for growth and for advancing the position.
     */
    public void appendString(String s) {
        // getClass() rejects a null string with a NullPointerException.
        s.getClass();
        int length = s.length();
        // An empty string leaves both the array and the position untouched.
        if (length == 0) {
            return;
        }
        ensureCapacity(this.value, length);
        char[] cArr = (char[]) this.payload;
        int i = this.value;
        s.getChars(0, s.length(), cArr, i);
        this.value += length;
    }

    /**
     * Maps value to an operation name, then sends the package name, that name and a callback
     * binder to the override service in one transaction. It returns a fixed label whatever
     * happens; on any exception, the listener gets 0 immediately.
     */
    public String queryBillingOverride(OverrideResultHandler listener) {
        String string;
        BillingListener billingClientExtended = (BillingListener) this.payload;
        int i = this.value;
        try {
            if (billingClientExtended.overrideService == null) {
                // A missing service raises an exception here, and the catch below turns it into
                // the error path.
                throw null;
            }
            BillingOverrideService overrideService = billingClientExtended.overrideService;
            String packageName = billingClientExtended.context.getPackageName();
            // 2 maps to launch, 3 to acknowledge, 4 to consume, 5 to the feature check and 6 to
            // start connection. Any other value, such as 0, 1 or 7, maps to
            // QUERY_PRODUCT_DETAILS_ASYNC.
            if (i == 2) {
                string = "LAUNCH_BILLING_FLOW";
            } else if (i != 3) {
                if (i == 4) {
                    string = "CONSUME_ASYNC";
                } else if (i == 5) {
                    string = "IS_FEATURE_SUPPORTED";
                } else if (i != 6) {
                    string = "QUERY_PRODUCT_DETAILS_ASYNC";
                } else {
                    string = "START_CONNECTION";
                }
            } else {
                string = "ACKNOWLEDGE_PURCHASE";
            }
            BillingOverrideCallbackStub callback = new BillingOverrideCallbackStub(listener);
            BinderProxyBase remoteProxy = (BillingOverrideServiceProxy) overrideService;
            Parcel parcel = remoteProxy.obtainData();
            parcel.writeString(packageName);
            parcel.writeString(string);
            int i2 = ParcelUtils.NONE;
            parcel.writeStrongBinder(callback);
            try {
                // Transaction code 1 with flag 1 (IBinder.FLAG_ONEWAY) sends without waiting for a
                // reply, so no reply parcel is passed. The data parcel is recycled on both success
                // and failure.
                remoteProxy.remote.transact(1, parcel, null, 1);
                parcel.recycle();
            } catch (Throwable th) {
                parcel.recycle();
                throw th;
            }
        } catch (Exception e) {
            // Logs event 95 with code 28 and the error status, then reports 0 to the listener.
            billingClientExtended.logEvent(95, 28, BillingStatus.ERROR_RESULT);
            android.util.Log.w("BillingClientTesting", "An error occurred while retrieving billing override.", e);
            listener.onResult(0);
        }
        return "billingOverrideService.getBillingOverride";
    }

    @Override
    public String toString() {
        // Kind 14 is the char-builder role: only the first value characters are live, and the rest
        // of the array is spare capacity.
        switch (this.kind) {
            case 14:
                return new String((char[]) this.payload, 0, this.value);
            default:
                return super.toString();
        }
    }

    @Override
    public void onResults(List results) {
        // Three paths by kind: 3 updates the category panel, 9 forwards the list, and any other
        // kind treats payload as a SearchSuggestionPanel.
        int i = this.kind;
        if (i != 3) {
            if (i == 9) {
                // Kind 9 hands the results on the main thread to what payload holds.
                ResultsCallback receiver = (ResultsCallback) this.payload;
                ThreadUtils.runOnMainThread(() -> receiver.onResults(results));
                return;
            }
            // Finds the smallest row among results whose key is not pending. If every result is
            // pending or the list is empty, limitRow stays Integer.MAX_VALUE.
            SearchSuggestionPanel searchSuggestionPanel = (SearchSuggestionPanel) this.payload;
            int i2 = Integer.MAX_VALUE;
            Iterator it = results.iterator();
            while (it.hasNext()) {
                LauncherAppItem appLabel = (LauncherAppItem) it.next();
                if (!searchSuggestionPanel.pendingItems.contains(appLabel.getKey())) {
                    i2 = Math.min(i2, appLabel.row);
                }
            }
            searchSuggestionPanel.limitRow = i2;
            // The first commit's SearchSuggestionPanel.run builds this role as DispatchCallback(this,
            // count, 19): value is the count; the panel shows the suggestions on the main thread.
            int count = this.value;
            ThreadUtils.runOnMainThread(() -> searchSuggestionPanel.showSuggestions(results, count));
            return;
        }
        // Results are dropped when the panel is closed or value no longer equals its requestId, so
        // a reply to an older request does not replace newer results.
        if (!((CategoryPanel) this.payload).closed && this.value == ((CategoryPanel) this.payload).requestId) {
            // The app library search's results (the first commit's ObfuscatedTaskRunner builds this
            // role as SearchResultCallback(panel, generation, 3)), shown as that callback shows them.
            CategoryPanel panel = (CategoryPanel) this.payload;
            ThreadUtils.runOnMainThread(() -> {
                if (panel.resultsAdapter != null) {
                    panel.resultsAdapter.setResults(results);
                }
            });
        }
    }

    /**
     * Generic role constructor, equivalent to the next one with the first two arguments swapped.
     */
    public CharBuffer(int i, Object obj, int kind) {
        this.kind = kind;
        this.value = i;
        this.payload = obj;
    }

    public CharBuffer(Object obj, int i, int kind) {
        this.kind = kind;
        this.payload = obj;
        this.value = i;
    }

    /**
     * Kind 21; the host reference is checked for null before it is stored.
     */
    public CharBuffer(HostReference hostReference, int i) {
        this.kind = 21;
        Checks.checkNotNull(hostReference);
        this.payload = hostReference;
        this.value = i;
    }

    /**
     * Kind 15 keeps only the launcher, and value stays 0.
     */
    public CharBuffer(DnaLauncher dnaLauncher) {
        this.kind = 15;
        this.payload = dnaLauncher;
    }

    /**
     * Transcoder role (kind 4): JPEG at quality 100.
     */
    public CharBuffer() {
        this.kind = 4;
        this.payload = Bitmap.CompressFormat.JPEG;
        this.value = 100;
    }

    /**
     * Resolves the default theme for id 0 and passes it to the theme constructor.
     */
    public CharBuffer(Context context) {
        this(context, CategoryDialog.resolveTheme(context, 0));
    }

    /**
     * Bare role with only kind set; payload stays null and value stays 0 until assigned.
     */
    public CharBuffer(int i) {
        this.kind = i;
    }

    /**
     * Makes room for i2 more chars after position i. It reallocates whenever the array length is
     * at most i + i2, including when equal, and grows to the larger of i + i2 and 2 * i. With i =
     * 10, i2 = 5 and length 12, the new length is max(15, 20) = 20; with i = 0 it grows only to
     * i2.
     */
    public void ensureCapacity(int i, int i2) {
        int required = i + i2;
        char[] cArr = (char[]) this.payload;
        int length = cArr.length;
        if (length <= required) {
            int i3 = i * 2;
            if (required < i3) {
                required = i3;
            }
            this.payload = Arrays.copyOf(cArr, required);
        }
    }
}
