/*
 * Holds an int kind, an int quality and an Object target, and serves as many unrelated callbacks.
 * Each method casts target to the one type it works on and reads quality as that job's number: a
 * dialog theme, JPEG quality, grid row width, used length of a char buffer, future key or
 * bottom-sheet state. The constructor chosen therefore decides which methods may be called, since
 * a mismatched cast throws ClassCastException. kind picks the branch in onDatabaseReady, toString
 * and onResult, and appendString, ensureCapacity, toString and recycleBuffer share one char[]
 * target whose filled length is quality.
 */
package unnamed;

import android.content.Context;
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

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class DialogBuilderHolder implements Consumer3, ListCallback, Transformer3, ViewActionHandler, Grid, DatabaseReadyCallback, FutureCaller {
    /**
     * Chooses the branch taken by onDatabaseReady (15), toString (17) and onResult (2, 3, 10);
     * some constructors fix it at 1, 27, 18, 4, 21 or 26, others take it as an argument.
     */
    public int kind;
    /**
     * Its meaning depends on what target holds; appendString also advances it as the count of
     * chars written.
     */
    public int quality;
    public Object target;

    /**
     * quality receives the value AppAlertDialog.resolveDialogTheme returns for 0, and the
     * two-argument constructor passes that value through resolveDialogTheme again for the context
     * wrapper.
     */
    public DialogBuilderHolder(Context context) {
        this(context, AppAlertDialog.resolveDialogTheme(context, 0));
    }

    /**
     * buildDialog passes quality, the theme as given here, to AppAlertDialog, while DialogParams
     * gets a ContextThemeWrapper on the resolved theme.
     */
    public DialogBuilderHolder(Context context, int theme) {
        kind = 1;
        target = new DialogParams(new ContextThemeWrapper(context, AppAlertDialog.resolveDialogTheme(context, theme)));
        quality = theme;
    }

    /**
     * Only the argument order tells this apart from the (Object, int, int) constructor; both just
     * store the three values.
     */
    public DialogBuilderHolder(int quality, Object target, int kind) {
        this.kind = kind;
        this.quality = quality;
        this.target = target;
    }

    public DialogBuilderHolder(Object target, int quality, int kind) {
        this.kind = kind;
        this.target = target;
        this.quality = quality;
    }

    /**
     * A null client is rejected by Checks.checkNotNull before anything is stored; quality holds
     * the index.
     */
    public DialogBuilderHolder(ClientHandle client, int index) {
        kind = 27;
        Checks.checkNotNull(client);
        target = client;
        quality = index;
    }

    /**
     * quality stays 0 here.
     */
    public DialogBuilderHolder(DnaLauncher launcher) {
        kind = 18;
        target = launcher;
    }

    /**
     * transform reads these as the compression format and quality.
     */
    public DialogBuilderHolder() {
        kind = 4;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        target = format;
        quality = 100;
    }

    /**
     * Example: charCount 2 with three syllables, or charCount 0, fails; if the reporter returns,
     * throw null raises a NullPointerException, so the object is never built.
     */
    public DialogBuilderHolder(int charCount, String[] syllables) {
        kind = 21;
        if (syllables.length != charCount || charCount <= 0) {
            ErrorReporter.illegalArgument("charCount \u4e0e\u97f3\u8282\u6570\u5fc5\u987b\u4e00\u81f4\u4e14\u4e3a\u6b63");
            throw null;
        }
        quality = charCount;
        target = syllables;
    }

    /**
     * target stays null and quality 0 until assigned.
     */
    public DialogBuilderHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Stores the change as target with quality 1 and kind 26.
     */
    public static DialogBuilderHolder create(WindowContainerChange change) {
        return new DialogBuilderHolder(1, change, 26);
    }

    /**
     * Records only empty cells (occupant null) in the HashMap target, keyed by GridPoint, storing
     * the row-major index x + y*quality as a Double. Example: quality 4, x 1, y 2 gives 9.0. A
     * null x or y fails when unboxed.
     */
    @Override
    public void recordDistance(Deletable occupant, Integer x, Integer y) {
        if (occupant != null) {
            return;
        }
        int offset = y * quality;
        double index = x + offset;
        HashMap cells = (HashMap) target;
        cells.put(new GridPoint(x, y), index);
    }

    /**
     * The result always lies in 0..max(0, getScaledWidth()).
     */
    public int computeInsetWidth() {
        ClassicSettings settings = ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
        float offsetRatio = (Float) settings.horizontalOffset.getValue();
        int scaledWidth = getScaledWidth();

        ComponentContext component = (ComponentContext) target;
        int widthPixels = ((BaseActivity) component).displayMetrics.widthPixels;

        int maxInset = Math.max(0, scaledWidth);
        // a negative ratio centers the content
        if (offsetRatio < 0) {
            return maxInset / 2;
        } else {
            // Example: width 1000 px and width ratio 0.8 give a maximum of 800; offset ratio 0.5
            // gives 500, offset 0.9 gives 900 clamped to 800, and offset -1 gives 800/2 = 400.
            int inset = Math.round(offsetRatio * widthPixels);
            int clamped = Math.min(maxInset, inset);
            return Math.max(0, clamped);
        }
    }

    /**
     * Returns the future the SharedStateHolder keeps for key quality.
     */
    @Override
    public ListenableFuture call() {
        SharedStateHolder holder = (SharedStateHolder) target;
        int key = quality;
        return holder.getOrCreateFuture(key);
    }

    /**
     * Moves the bottom sheet to the state stored in quality and always returns true.
     */
    @Override
    public boolean onClick(View view) {
        BottomSheetBehavior behavior = (BottomSheetBehavior) target;
        int state = quality;
        behavior.setState(state);
        return true;
    }

    /**
     * Reads a DialogParams target and copies each non-null value into the new dialog's
     * AlertController, with quality as the theme; showDialog calls this and then shows the result.
     */
    public AppAlertDialog buildDialog() {
        DialogParams params = (DialogParams) target;
        ContextThemeWrapper context = params.context;
        ContextThemeWrapper listContext = params.context;
        int theme = quality;
        AppAlertDialog dialog = new AppAlertDialog(context, theme);
        AlertController controller = dialog.controller;
        View customTitleView = params.customTitleView;
        // A custom title view replaces both title and icon: they are applied only when no custom
        // title view is set.
        if (customTitleView != null) {
            controller.customTitleView = customTitleView;
        } else {
            CharSequence title = params.title;
            if (title != null) {
                controller.title = title;
                TextView titleView = controller.titleView;
                // Values land on the controller even when its views do not exist yet; a view is
                // updated only if it is already present.
                if (titleView != null) {
                    titleView.setText(title);
                }
            }
            Drawable icon = params.icon;
            if (icon != null) {
                controller.icon = icon;
                ImageView iconView = controller.iconView;
                if (iconView != null) {
                    iconView.setVisibility(View.VISIBLE);
                    controller.iconView.setImageDrawable(icon);
                }
            }
        }
        CharSequence message = params.message;
        if (message != null) {
            controller.message = message;
            TextView messageView = controller.messageView;
            if (messageView != null) {
                messageView.setText(message);
            }
        }
        CharSequence positiveText = params.positiveButtonText;
        if (positiveText != null) {
            // -1, -2 and -3 are DialogInterface.BUTTON_POSITIVE, BUTTON_NEGATIVE and
            // BUTTON_NEUTRAL.
            controller.setButton(-1, positiveText, params.positiveButtonListener);
        }
        CharSequence negativeText = params.negativeButtonText;
        if (negativeText != null) {
            controller.setButton(-2, negativeText, params.negativeButtonListener);
        }
        CharSequence neutralText = params.neutralButtonText;
        if (neutralText != null) {
            controller.setButton(-3, neutralText, params.neutralButtonListener);
        }
        CharSequence[] items = params.items;
        // A list view is inflated when either items or an adapter is set.
        if (items != null || params.adapter != null) {
            ListView listView = (ListView) params.inflater.inflate(controller.listLayout, null);
            ListAdapter adapter;
            // Multi-choice always wraps params.items in MultiChoiceItemAdapter and ignores
            // params.adapter; otherwise a given adapter wins, and items become a ChoiceItemAdapter
            // bound to android.R.id.text1 in the single-choice or plain item layout.
            if (params.isMultiChoice) {
                int multiChoiceLayout = controller.multiChoiceItemLayout;
                CharSequence[] choiceItems = params.items;
                adapter = new MultiChoiceItemAdapter(params, listContext, multiChoiceLayout, choiceItems, listView);
            } else {
                int itemLayout = params.isSingleChoice ? controller.singleChoiceItemLayout : controller.listItemLayout;
                adapter = params.adapter;
                if (adapter == null) {
                    CharSequence[] listItems = params.items;
                    adapter = new ChoiceItemAdapter(listContext, itemLayout, android.R.id.text1, listItems);
                }
            }
            controller.listAdapter = adapter;
            controller.checkedItem = params.checkedItem;
            // onClickListener takes precedence; the checkbox handler is attached only when no
            // plain click listener is set, so at most one item listener is installed.
            if (params.onClickListener != null) {
                listView.setOnItemClickListener(new ItemClickHandler(params, controller));
            } else if (params.onCheckboxClickListener != null) {
                listView.setOnItemClickListener(new MultiChoiceClickHandler(params, listView, controller));
            }
            if (params.isSingleChoice) {
                // 1 and 2 are ListView.CHOICE_MODE_SINGLE and CHOICE_MODE_MULTIPLE; single-choice
                // is checked first.
                listView.setChoiceMode(1);
            } else if (params.isMultiChoice) {
                listView.setChoiceMode(2);
            }
            controller.listView = listView;
        }
        View contentView = params.view;
        if (contentView != null) {
            controller.customView = contentView;
            controller.viewSpacingSpecified = false;
        }
        dialog.setCancelable(params.cancelable);
        // Outside-touch cancelling is switched on only for cancelable dialogs and is never
        // switched off here.
        if (params.cancelable) {
            dialog.setCanceledOnTouchOutside(true);
        }
        // Cancel and dismiss listeners are set even when null, while the key listener is set only
        // when present.
        dialog.setOnCancelListener(params.onCancelListener);
        dialog.setOnDismissListener(params.onDismissListener);
        android.content.DialogInterface.OnKeyListener keyListener = params.onKeyListener;
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener);
        }
        return dialog;
    }

    /**
     * onResult kind 2 calls this with the matching AppCategory or null; the work is handed to
     * ThreadUtils.post as an fc7 built with this holder.
     */
    @Override
    public void accept(Object item) {
        AppCategory category = (AppCategory) item;
        ThreadUtils.post(new fc7(this, category, false, 10));
    }

    /**
     * 7% of the screen width, truncated: 1080 px gives 75.
     */
    public int getHorizontalMargin() {
        ComponentContext component = (ComponentContext) target;
        int widthPixels = ((BaseActivity) component).displayMetrics.widthPixels;
        return (int) (widthPixels * 0.07f);
    }

    /**
     * 3% of the screen height, truncated: 2400 px gives 72.
     */
    public int getVerticalMargin() {
        ComponentContext component = (ComponentContext) target;
        int heightPixels = ((BaseActivity) component).displayMetrics.heightPixels;
        return (int) (heightPixels * 0.03f);
    }

    /**
     * size is the used length and extra the chars to add; growth happens even when the buffer
     * length equals the required size. Example: length 16, size 10, extra 8 needs 18, so the
     * buffer becomes 20; extra 30 gives 40. Doubling is based on size, not buffer length, and
     * target is replaced, so callers must re-read it afterwards.
     */
    public void ensureCapacity(int size, int extra) {
        int required = extra + size;
        char[] buffer = (char[]) target;
        if (buffer.length <= required) {
            // 2x 扩容，取 2x 与所需容量中的较大者
            int doubled = size * 2;
            int newCapacity = required < doubled ? doubled : required;

            char[] grown = Arrays.copyOf(buffer, newCapacity);

            target = grown;
        }
    }

    /**
     * Compresses the bitmap with the format in target and quality as its quality, calls reset on
     * the source only after compressing, and returns the bytes in a ResourceWrapper.
     */
    @Override
    public ValueHolder transform(ValueHolder resource, Options options) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Bitmap bitmap = (Bitmap) resource.get();
        Bitmap.CompressFormat format = (Bitmap.CompressFormat) target;
        int compressQuality = quality;
        bitmap.compress(format, compressQuality, stream);
        resource.reset();
        return new ResourceWrapper(stream.toByteArray());
    }

    /**
     * True when quality equals the EntitlementState's type.
     */
    public boolean isSameKind() {
        return quality == ((EntitlementState) target).type;
    }

    /**
     * Posts two tasks for the card at position quality, in this order: a ResultTask with a new
     * empty list, then a LoadStateRunnable flagged true.
     */
    public void scheduleTasks() {
        CloudCategoryCard card = (CloudCategoryCard) target;
        int position = quality;
        ArrayList results = new ArrayList<>();
        ThreadUtils.post(new ResultTask(card, position, 0, results, 0));
        ThreadUtils.post(new LoadStateRunnable(card, position, true, 0));
    }

    /**
     * Ratio times screen width, truncated: 0.8 × 1080 gives 864.
     */
    public int getScaledWidth() {
        ClassicSettings settings = ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
        float ratio = (Float) settings.widthRatio.getValue();
        ComponentContext component = (ComponentContext) target;
        int widthPixels = ((BaseActivity) component).displayMetrics.widthPixels;
        return (int) (ratio * widthPixels);
    }

    /**
     * Same as getScaledWidth with the height ratio and screen height: 0.5 × 2400 gives 1200.
     */
    public int getScaledHeight() {
        ClassicSettings settings = ((ServiceRegistry) AppContainer.instance).get(ClassicSettings.class);
        float ratio = (Float) settings.heightRatio.getValue();
        ComponentContext component = (ComponentContext) target;
        int heightPixels = ((BaseActivity) component).displayMetrics.heightPixels;
        return (int) (ratio * heightPixels);
    }

    /**
     * Pools the char[] target only if the pooled total stays strictly below MAX_POOLED_CHARS,
     * otherwise it is left out; count and store are updated together under the pool's lock.
     */
    public void recycleBuffer() {
        InstanceHolder pool = InstanceHolder.INSTANCE;
        char[] buffer = (char[]) target;
        synchronized (pool) {
            int count = pool.count;
            if (buffer.length + count < BufferLimits.MAX_POOLED_CHARS) {
                pool.count = count + buffer.length;
                pool.store.addLast(buffer);
            }
        }
    }

    public AppAlertDialog showDialog() {
        AppAlertDialog dialog = buildDialog();

        dialog.show();

        return dialog;
    }

    /**
     * quality is the number of chars already in the char[] target. An empty string returns before
     * any growth, and target is read after ensureCapacity because it may have been replaced.
     * Example: quality 3 and text ab write chars 3–4 and leave quality 5.
     */
    public void appendString(String text) {
        int length = text.length();
        if (length == 0) {
            return;
        }

        ensureCapacity(quality, length);
        char[] buffer = (char[]) target;
        int offset = quality;
        text.getChars(0, text.length(), buffer, offset);
        quality += length;
    }

    /**
     * Maps quality to an operation name, sends it to the override service, and returns the same
     * fixed string whether or not the call succeeded.
     */
    public String requestBillingOverride(OverrideResultHandler request) {
        BillingListener client = (BillingListener) target;
        int operation = quality;
        try {
            // With no service, throw null raises a NullPointerException that the catch below
            // handles like any other failure.
            if (client.overrideService == null) {
                throw null;
            }
            BillingOverrideService service = client.overrideService;
            String packageName = client.context.getPackageName();

            // 6 START_CONNECTION, 5 IS_FEATURE_SUPPORTED, 4 CONSUME_ASYNC, 3 ACKNOWLEDGE_PURCHASE,
            // 2 LAUNCH_BILLING_FLOW, any other value QUERY_PRODUCT_DETAILS_ASYNC.
            String operationName = operation != 6
                    ? operation != 5
                    ? operation != 4
                    ? operation != 3
                    ? operation != 2
                    ? "QUERY_PRODUCT_DETAILS_ASYNC"
                    : "LAUNCH_BILLING_FLOW"
                    : "ACKNOWLEDGE_PURCHASE"
                    : "CONSUME_ASYNC"
                    : "IS_FEATURE_SUPPORTED"
                    : "START_CONNECTION";

            BillingOverrideCallbackStub callback = new BillingOverrideCallbackStub(request);

            BinderProxyBase proxy = (BillingOverrideServiceProxy) service;
            Parcel data = proxy.obtainData();
            // The parcel holds package name, operation name and callback binder in that order, and
            // is recycled in finally even when transact throws.
            data.writeString(packageName);
            data.writeString(operationName);
            data.writeStrongBinder(callback);
            try {
                // one-way call; the result arrives through the callback
                proxy.remote.transact(0x1, data, null, 0x1);
            } finally {
                data.recycle();
            }
        } catch (Exception e) {
            // Any exception, a cast failure included, logs the error event, writes a warning and
            // reports result 0 to the request.
            client.logEvent(0x5f, 0x1c, BillingStatus.ERROR_RESULT);
            android.util.Log.w("BillingClientTesting", "An error occurred while retrieving billing override.", e);
            request.onResult(0);
        }
        return "billingOverrideService.getBillingOverride";
    }

    @Override
    public void onDatabaseReady(LauncherDatabase database) {
        // Kind 15 loads for IconShapePickerFragment; every other kind treats `target` as an
        // IconThemePage. Both query only while their request is still the current one.
        switch (kind) {
            case 15:
                if (((IconShapePickerFragment) target).isCurrentRequest(quality)) {
                    BackgroundWorker worker = (BackgroundWorker) LauncherDatabase.getRepository(BackgroundWorker.class);
                    Set emptySet = Collections.EMPTY_SET;

                    TaskDispatcher2 callback = new TaskDispatcher2(this, database, false, 18);

                    long now = System.currentTimeMillis();
                    // the last 30 days
                    long from = now - 2592000000L;
                    AsyncDataStore.runOnMainThread(new QueryRunnable(worker, from, now, emptySet, 8, callback));
                }
                return;
            // This branch differs from kind 15 only in the type target is cast to, the check
            // called with quality, and the numbers passed to TaskDispatcher2 (19 vs 18) and
            // QueryRunnable (10 vs 8).
            default:
                if (((IconThemePage) target).isCurrentLoad(quality)) {
                    BackgroundWorker worker = LauncherDatabase.getRepository(BackgroundWorker.class);
                    Set emptySet = Collections.EMPTY_SET;

                    TaskDispatcher2 callback = new TaskDispatcher2(this, database, false, 19);

                    long now = System.currentTimeMillis();
                    // the last 30 days
                    long from = now - 2592000000L;
                    AsyncDataStore.runOnMainThread(new QueryRunnable(worker, from, now, emptySet, 10, callback));
                }
                return;
        }
    }

    @Override
    public String toString() {
        // Kind 17 returns the first quality chars of the char[] target, the text appendString
        // builds; every other kind falls back to Object.toString.
        switch (kind) {
            case 17:
                return new String((char[]) target, 0, quality);
        }
        return super.toString();
    }

    @Override
    public void onResult(List list) {
        switch (kind) {
            case 2: {
                // A category burst's categories (PrivateSpaceBurstController.loadContent): the one
                // the burst shows, or null, goes to accept (its title, or the burst closes).
                AppCategory shown = null;
                // The first match wins; an empty list or no match leaves shown null.
                for (AppCategory category : (List<AppCategory>) list) {
                    if (category.categoryId == ((PrivateSpaceBurstController) target).userId) {
                        shown = category;
                        break;
                    }
                }
                accept(shown);
                return;
            }
            case 3:
                // Results are dropped when the dialog was dismissed or `quality` no longer matches
                // its current load generation.
                if (((DialogHost) target).isCurrent(quality)) {
                    ThreadUtils.post(new MultiTaskRunnable(this, list, false, 13));
                }
                return;
            case 10:
                // Kind 10 forwards the list unchanged to a DeferredTask.
                ThreadUtils.post(new DeferredTask(11, this, list));
                return;
        }
        // Any other kind: minRank becomes the lowest rank among items whose package name is not in
        // hiddenUrls, or Integer.MAX_VALUE when the list is empty or all hidden. Example: ranks 5
        // (hidden), 3 and 7 give 3. The full list, hidden items included, is then posted on.
        AppListState state = (AppListState) target;
        int minRank = Integer.MAX_VALUE;
        for (LauncherAppItem item : (List<LauncherAppItem>) list) {
            if (state.hiddenUrls.contains(item.getPackageName())) {
                continue;
            }
            minRank = Math.min(minRank, item.rank);
        }
        state.minRank = minRank;

        ThreadUtils.post(new DispatchRunnable3(15, this, list));
    }
}
