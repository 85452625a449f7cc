/*
 * Holds up to three untyped values and an integer kind, and the kind decides how each callback and
 * helper reads them. Each constructor sets the kind and fills first, second and third in its own
 * order. Methods cast those fields back, so calling a method on a holder built for another kind
 * ends in a ClassCastException. Kinds 9, 10 and 11 share decodeBitmap, getImageType and canDecode
 * over a byte buffer, a marked buffered stream or a rewindable file descriptor. Other paths
 * inflate app-row views, add settings pages, bind, add and resize widgets, commit deferred dock
 * updates and schedule upload jobs through JobScheduler.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.PersistableBundle;
import android.os.UserHandle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lanravik.adapter.notification.dot.BadgeImageView;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.adapter.view.LinearListContainer;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.AddPinShortCutActivity;
import com.lanravik.ui.ex.img.ExImageView;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.regex.Matcher;
import java.util.zip.Adler32;

/**
 * One class serves many callback interfaces; which of them is meaningful depends on kind, because
 * each implementation casts first, second and third to the types its kind's constructor stored.
 */
public final class MultiTypeHolder2
        implements ObjectPredicate,
        SettingsBinding,
        DeleteCallback,
        LoadCallback,
        ResultCallback5,
        UploadScheduler,
        ChildVisitor,
        ListCallback {
    /**
     * Discriminator set once by every constructor; switch statements in decodeBitmap,
     * getImageType, canDecode, getRoot, toString, onResultReceived and onItemsChanged branch on
     * it.
     */
    public final int kind;

    /**
     * Only first is final, so every constructor must assign it on each path; the Matcher
     * constructor and others set it directly, while kinds that have no use for it still set it.
     */
    public final Object first;
    /**
     * second and third stay mutable: getEntries fills third lazily, and the kind 12 page map in
     * second is filled after construction.
     */
    public Object second;
    public Object third;

    /**
     * Null and empty inputs both collapse to the shared immutable empty list, so kind 17 never
     * stores null in first or second; a non-empty list goes through ServiceLocator2.immutableCopy.
     */
    public static List copyOrEmpty(List list) {
        if (list == null || list.isEmpty()) {
            return Collections.EMPTY_LIST;
        }
        return ServiceLocator2.immutableCopy(list);
    }

    /**
     * View-binding factory for the minimal app row: it checks that all four child views exist and
     * wraps the root, icon and label as a kind 22 holder whose getRoot returns the root.
     */
    public static MultiTypeHolder2 inflateMinimalAppItem(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.minimal_app_item, parent, false);
        // id always holds the last id looked up, so when a lookup fails the error message names
        // exactly the view that was missing.
        int id = R.id.app_row;
        LinearLayout app = ViewBindings.findChildViewById(rootView, id);
        if (app != null) {
            id = R.id.icon;
            BadgeImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                // The root is cast without a check, so the layout's root element must be a
                // LinearListContainer; only the icon and label are kept, while the row and
                // notification container are only checked for presence.
                LinearListContainer linearlistcontainer = (LinearListContainer) rootView;
                id = R.id.label;
                FontAwareTextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    id = R.id.notification_card_container;
                    FrameLayout notificationCardContainer = ViewBindings.findChildViewById(rootView, id);
                    if (notificationCardContainer != null) {
                        return new MultiTypeHolder2(linearlistcontainer, icon, label, false, 22);
                    }
                }
            }
        }
        // Reached when any required child is null; if raise returns instead of throwing, callers
        // get null.
        ErrorReporter3.raise("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Same binding steps as inflateMinimalAppItem but for the dotted layout, whose icon is an
     * ExImageView; the holder gets kind 23 and getRoot's default branch returns the root.
     */
    public static MultiTypeHolder2 inflateDottyAppItem(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.minimal_app_item_dotty, parent, false);
        int id = R.id.app_row;
        LinearLayout app = ViewBindings.findChildViewById(rootView, id);
        if (app != null) {
            id = R.id.icon;
            ExImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                LinearListContainer linearlistcontainer = (LinearListContainer) rootView;
                id = R.id.label;
                FontAwareTextView label = ViewBindings.findChildViewById(rootView, id);
                if (label != null) {
                    id = R.id.notification_card_container;
                    FrameLayout notificationCardContainer = ViewBindings.findChildViewById(rootView, id);
                    if (notificationCardContainer != null) {
                        return new MultiTypeHolder2(linearlistcontainer, icon, label, false, 23);
                    }
                }
            }
        }
        ErrorReporter3.raise("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    private void releaseResources() {}

    private void prepareResources() {}

    /**
     * Adds an inset to the group host's own bottom padding without stacking repeated calls.
     * Example: original padding 16 and inset 48 store base 16 and set 64; a later inset of 24 sets
     * 40, not 88; an inset of -10 is clamped to 0 and leaves 16.
     */
    public static void applyBottomPadding(View root, int bottomPadding) {
        if (root == null) {
            return;
        }
        View target = root.findViewById(R.id.group_host);
        if (!(target instanceof ViewGroup)) {
            return;
        }
        ViewGroup target2 = (ViewGroup) target;
        // The first call saves the untouched padding in a view tag, and later calls read it back
        // so each call measures from the original value and not from the padding already raised.
        Object cached = target2.getTag(R.id.settings_bottom_padding_base);
        int base =
                cached instanceof Integer
                        ? ((Number) cached).intValue()
                        : target2.getPaddingBottom();
        if (!(cached instanceof Integer)) {
            target2.setTag(R.id.settings_bottom_padding_base, base);
        }
        target2.setPadding(
                target2.getPaddingLeft(),
                target2.getPaddingTop(),
                target2.getPaddingRight(),
                base + Math.max(0, bottomPadding));
        // Turning off clip-to-padding lets scrolling content draw into the added bottom area
        // instead of being cut off at it.
        target2.setClipToPadding(false);
    }

    /**
     * Decodes the held image source with the given options: the default branch serves kind 11
     * (file descriptor), case 10 a rewound buffered stream, and case 9 a rewound byte buffer.
     */
    public Bitmap decodeBitmap(BitmapFactory.Options options) throws IOException {
        switch (kind) {
            default: {
                // The descriptor is rewound to its start before each decode, so this read cannot
                // pick up where an earlier header probe left off.
                FileDescriptor q = ((ParcelFileDescriptorRewinder) third).rewindAndGet().getFileDescriptor();
                // The special path runs only on API 34 when the options allow a hardware bitmap
                // and canDecode reports that a parser found alpha in the image; otherwise the
                // plain decode below runs.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.UPSIDE_DOWN_CAKE && LauncherUtils2.canDecodeHardware(options)) {
                    boolean hasAdaptiveBitmap = false;
                    try {
                        hasAdaptiveBitmap = canDecode();
                        if (Log.isLoggable("GlideBitmapFactory", 2)) {}
                    } catch (IOException e) {
                        if (Log.isLoggable("GlideBitmapFactory", 2)) {}
                    }
                    if (hasAdaptiveBitmap) {
                        // Decode into a software bitmap first and hand back a copy of it,
                        // restoring the hardware config afterwards.
                        AppUtils5.checkArgument("", options.inPreferredConfig == Bitmap.Config.HARDWARE);
                        // The finally block recycles the intermediate software bitmap after its
                        // copy is made and restores HARDWARE, so the caller's options look
                        // unchanged after the call.
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap bitmap = null;
                        try {
                            bitmap = BitmapFactory.decodeFileDescriptor(q, null, options);
                            if (bitmap == null) {
                                return null;
                            }
                            return CategoryDialogUtils.copyBitmap(bitmap);
                        } finally {
                            if (bitmap != null) {
                                bitmap.recycle();
                            }
                            options.inPreferredConfig = Bitmap.Config.HARDWARE;
                        }
                    }
                }
                return BitmapFactory.decodeFileDescriptor(q, null, options);
            }
            case 10: {
                RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) ((MultiTypeHolder3) first).target;
                // reset returns the buffered stream to the mark set earlier, so the decode starts
                // at the image's first byte even after header parsing has read ahead.
                stream.reset();
                return DisplayUtils.decodeBitmapSafely(stream, options, this);
            }
            case 9: {
                // The shared buffer is rewound before being wrapped, because header probes move
                // its position.
                ByteBuffer buffer = MappedFiles.rewind((ByteBuffer) first);
                return DisplayUtils.decodeBitmapSafely(new ByteBufferInputStream(buffer), options, this);
            }
        }
    }

    /**
     * Widget-bind status callback: a message resource id of 0 means there is nothing to show, and
     * any other id is shown as a toast.
     */
    @Override
    public void onAttached(WidgetBindStatus message) {
        if (message.messageResId != 0) {
            ToastUtil.show(message.messageResId);
        }
    }

    /**
     * Kind holder for a widget resize: reads the launcher's widget host through the activity in
     * third and applies the dragged item's spans to the widget id in first.
     */
    public void updateWidgetBounds() {
        LauncherWidgetManager widgetHost2 = (LauncherWidgetManager) ((BaseLauncherActivity) (ComponentContext) third).getLauncherModel().widgetHost;
        int i = ((AppWidgetItem) first).appWidgetId;
        WidgetDragInfo dragInfo = (WidgetDragInfo) second;
        // Spans are rounded to whole cells, so a span of 2.5 becomes 3 and a span of 2.4 becomes
        // 2.
        widgetHost2.resizeWidget(i, Math.round(dragInfo.item.spanX), Math.round(dragInfo.item.spanY));
    }

    /**
     * Returns the first provider that matches. An exact component match is used when componentName
     * is given; only when it is null does a non-empty preferredPackage match any provider from
     * that package. Null entries are skipped, and no match returns null.
     */
    public WidgetInfo findProviderInfo(
            List providers, ComponentName componentName, String preferredPackage) {
        for (AppWidgetProviderInfo provider : (List<AppWidgetProviderInfo>) providers) {
            if (provider == null || provider.provider == null) {
                continue;
            }
            if (componentName != null && componentName.equals(provider.provider)) {
            } else if (componentName == null
                    && !TextUtils.isEmpty(preferredPackage)
                    && TextUtils.equals(preferredPackage, provider.provider.getPackageName())) {
            } else {
                continue;
            }
            return toWidgetInfo(provider);
        }
        return null;
    }

    /**
     * Runs after a widget id has been allocated for a pin request; each failure branch releases
     * the id through deleteWidgetId so the allocated id is not left behind.
     */
    @Override
    public void onCodeChanged(int resultCode) {
        PinItemRequest request = (PinItemRequest) second;
        LauncherWidgetManager widgetHost = (LauncherWidgetManager) first;
        // A null item means the host could not turn the id into a launcher item, so the id is
        // freed and a failure toast is shown.
        LauncherItemEntity item = ItemFactory.createWidgetItem(widgetHost, resultCode);
        LauncherWidgetBase pojoContainer = (LauncherWidgetBase) third;
        if (item == null) {
            WidgetRestorePlaceholder.deleteWidgetId(widgetHost, resultCode);
            ToastUtil.show(R.string.widget_add_failed);
            return;
        }
        // Requested spans override the defaults. Both positive: use them. One positive: fill the
        // other from the item's rounded span, with at least 1. Example: spanX 3, spanY 0, item
        // spanV 2.4 gives 3 by 2; spanV 0.3 rounds to 0 and is raised to 1. Both zero or negative:
        // keep the item's own spans.
        int width = request.spanX;
        int height = request.spanY;
        if (width > 0 && height > 0) {
            ItemFactory.applyWidgetSpan(item, width, height);
        } else if (width > 0 || height > 0) {
            if (width <= 0) {
                width = Math.max(1, Math.round(item.spanH));
            }
            if (height <= 0) {
                height = Math.max(1, Math.round(item.spanV));
            }
            ItemFactory.applyWidgetSpan(item, width, height);
        }
        // The workspace's item factory builds the view for the new item; a null result is handled
        // the same way as a failed item.
        Deletable card =
                ((LauncherHost) pojoContainer.presenter)
                        .getWorkspace()
                        .getLauncherItemFactory()
                        .createItem(item);
        if (card == null) {
            WidgetRestorePlaceholder.deleteWidgetId(widgetHost, resultCode);
            ToastUtil.show(R.string.widget_add_failed);
            return;
        }
        ArrayList toTask = new ArrayList();
        toTask.add(card);
        // The system's pin request rides in resultCallback (AddPinShortCutActivity's
        // TransportHost); it must be valid and must accept the new appWidgetId before the card is
        // added. If it is refused, the widget is dropped without a toast.
        TransportHost layout = request.resultCallback;
        if (layout != null) {
            LauncherApps.PinItemRequest pinItemRequest =
                    (LauncherApps.PinItemRequest) layout.target;
            Bundle response = new Bundle();
            response.putInt("appWidgetId", resultCode);
            if (!pinItemRequest.isValid() || !pinItemRequest.accept(response)) {
                WidgetRestorePlaceholder.deleteWidgetId(widgetHost, resultCode);
                return;
            }
        }
        // Adding can still be refused after the system request was accepted; the id is then freed
        // and the unsupported-style toast is shown instead of the generic failure.
        if (!pojoContainer.addItemsToWorkspace(toTask)) {
            WidgetRestorePlaceholder.deleteWidgetId(widgetHost, resultCode);
            ToastUtil.show(R.string.add_to_home_style_unsupported);
        }
    }

    /**
     * Kind 6 starts a two-part dispatch for the icon entity in second; every other kind finishes a
     * dock insert and replays a commit that was deferred while it ran.
     */
    public void onResultReceived(Object result) {
        switch (kind) {
            case 6: {
                LoadResult loadResult = (LoadResult) result;
                // The dispatcher's primary step reports results for the AppIconEntity, while the
                // secondary worker is handed this holder.
                TaskDispatcher2 task = new TaskDispatcher2(2);
                task.primary = new ResultDispatcher(this, (AppIconEntity) second);
                task.secondary = new WorkerTask(this);
                task.start();
                return;
            }
            default: {
                boolean z;
                ItemWrapper wrapper = (ItemWrapper) third;
                // commitInFlight and commitDeferred are read and cleared together under the
                // wrapper's lock. A commit asked for during the insert then runs once here, outside
                // the lock.
                synchronized (wrapper) {
                    wrapper.commitInFlight = false;
                    z = wrapper.commitDeferred;
                    wrapper.commitDeferred = false;
                }
                // The update runs outside the synchronized block, so the repository write never
                // happens while the wrapper's lock is held.
                if (z) {
                    HomeMetadataRepository dockitemdao = (HomeMetadataRepository) first;
                    LauncherItemEntity item = (LauncherItemEntity) second;
                    dockitemdao.update(item, null);
                }
                return;
            }
        }
    }

    @Override
    public void onDetached(WidgetBindStatus message) {
        if (message.messageResId != 0) {
            ToastUtil.show(message.messageResId);
        }
    }

    /**
     * Binding root by kind: kind 4 wraps a pinned-apps snapshot view, and kind 22 and every other
     * kind cast first to LinearListContainer, so a holder with another first type fails here.
     */
    @Override
    public View getRoot() {
        switch (kind) {
            case 4:
                return (PinnedAppsSnapshotView) first;
            case 22:
                return (LinearListContainer) first;
            default:
                return (LinearListContainer) first;
        }
    }

    /**
     * Lazily builds the group list view of this matcher holder on first call and caches it in
     * third, so repeated calls return the same list object.
     */
    public List getEntries() {
        if (third == null) {
            third = new RegexGroupList(this);
        }
        return (RegexGroupList) third;
    }

    /**
     * Finds the image type by asking each header parser in order; the first answer other than
     * UNKNOWN wins, and an empty parser list or all-unknown answers give UNKNOWN.
     */
    public com.bumptech.glide.load.ImageHeaderParser.ImageType getImageType() throws IOException {
        switch (kind) {
            default: {
                List parsers = (List) second;
                ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) third;
                ArrayPool pool = (ArrayPool) first;
                int size = parsers.size();
                for (int i = 0; i < size; i++) {
                    ImageHeaderParser imageHeaderParser = (ImageHeaderParser) parsers.get(i);
                    RecyclableBufferedInputStream stream = null;
                    com.bumptech.glide.load.ImageHeaderParser.ImageType type;
                    try {
                        // Each parser gets a fresh buffered stream over the rewound descriptor, so
                        // no parser sees the read position another left behind.
                        stream = new RecyclableBufferedInputStream(
                                new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                        type = imageHeaderParser.getImageTypeFromStream(stream);
                    } finally {
                        if (stream != null) {
                            stream.release();
                        }
                        rewinder.rewindAndGet();
                    }
                    if (type != com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN) {
                        return type;
                    }
                }
                return com.bumptech.glide.load.ImageHeaderParser.ImageType.UNKNOWN;
            }
            // Kind 10 resets the shared stream to its mark first, then passes the parsers and pool
            // to LauncherUtils3 to probe.
            case 10: {
                List list1 = (List) third;
                RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) ((MultiTypeHolder3) first).target;
                stream.reset();
                com.bumptech.glide.load.ImageHeaderParser.ImageType imageHeaderParser$ImageType2 = LauncherUtils3.getImageType(
                        list1, stream, (ArrayPool) second);
                return imageHeaderParser$ImageType2;
            }
            // Kind 9 rewinds the buffer before probing, so earlier reads do not shift where the
            // header is looked for.
            case 9: {
                List list = (List) second;
                ByteBuffer buffer = MappedFiles.rewind((ByteBuffer) first);
                com.bumptech.glide.load.ImageHeaderParser.ImageType imageHeaderParser$ImageType = LauncherUtils3.getImageTypeFromBuffer(
                        list, buffer);
                return imageHeaderParser$ImageType;
            }
        }
    }

    /**
     * Builds the settings page registered for pageIndex into the container: creates it, attaches
     * the shared event bus, pads it for the navigation bar and records view to page in second. An
     * unknown index adds nothing.
     */
    public void addPageView(
            FrameLayout container,
            int pageIndex,
            int navBarInset,
            View.OnClickListener host,
            boolean animate) {
        PageFactory entry = (PageFactory) ((HashMap) first).get(pageIndex);
        if (entry == null) {
            return;
        }
        Dismissable settingsPage = entry.create();
        EventBus settingsIntent = (EventBus) third;
        settingsPage.attach(settingsIntent);
        View view = settingsPage.createBinding(container.getContext(), host).getRoot();
        applyBottomPadding(view, navBarInset);
        // Clickable and focusable roots consume taps and focus, so input on the page does not
        // reach views stacked below it in the FrameLayout.
        view.setClickable(true);
        view.setFocusable(true);
        ((HashMap) second).put(view, settingsPage);
        // Animated pages start fully transparent and fade in over 350 ms with no delay; others are
        // shown at full opacity at once.
        if (animate) {
            view.setAlpha(0.0F);
            AnimationHelper.fadeInWithDelay(view, 350, 0);
        } else {
            view.setAlpha(1.0F);
        }
        container.addView(view);
    }

    /**
     * Reports whether any header parser finds alpha in the image; decodeBitmap uses a true result
     * to take the software-copy path on API 34. Parsers are tried in order and the first true ends
     * the search.
     */
    public boolean canDecode() throws IOException {
        switch (kind) {
            default: {
                List list2 = (List) second;
                ParcelFileDescriptorRewinder rewinder = (ParcelFileDescriptorRewinder) third;
                ArrayPool pool = (ArrayPool) first;
                int m = list2.size();
                // Same per-parser pattern as getImageType: a new stream each time, released and
                // rewound in finally, so an exception from one parser still leaves the descriptor
                // at offset 0.
                for (int i = 0; i < m; i++) {
                    ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list2.get(i);
                    RecyclableBufferedInputStream stream = null;
                    boolean supported;
                    try {
                        stream = new RecyclableBufferedInputStream(
                                new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
                        supported = imageHeaderParser.hasAlphaFromStream(stream, pool);
                    } finally {
                        if (stream != null) {
                            stream.release();
                        }
                        rewinder.rewindAndGet();
                    }
                    if (supported) {
                        return true;
                    }
                }
                return false;
            }
            case 10: {
                List list1 = (List) third;
                RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream) ((MultiTypeHolder3) first).target;
                stream.reset();
                ArrayPool pool = (ArrayPool) second;
                // The mark is set once at the start, and each reset in finally returns there, so
                // every parser reads from the same first byte; a parser that reads past the mark
                // limit makes reset fail.
                stream.mark(5242880);
                int m = list1.size();
                boolean supported = false;
                for (int i = 0; i < m; i++) {
                    ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list1.get(i);
                    try {
                        boolean typeKnown = imageHeaderParser.hasAlphaFromStream(stream, pool);
                        if (typeKnown) {
                            supported = true;
                            break;
                        }
                    } finally {
                        stream.reset();
                    }
                }
                return supported;
            }
            // Kind 9 keeps the ArrayPool in third, unlike kinds 10 and 11, so the slots differ
            // between the image kinds.
            case 9: {
                List list = (List) second;
                ByteBuffer buffer = MappedFiles.rewind((ByteBuffer) first);
                ArrayPool pool = (ArrayPool) third;
                // A null buffer after the rewind means there is nothing to probe, so alpha is
                // reported as absent.
                if (buffer == null) {
                    return false;
                }
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    ImageHeaderParser imageHeaderParser = (ImageHeaderParser) list.get(i);
                    boolean typeKnown;
                    try {
                        typeKnown = imageHeaderParser.hasAlpha(buffer, pool);
                    } finally {
                        ((Buffer) buffer).position(0);
                    }
                    if (typeKnown) {
                        return true;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Schedules a JobScheduler job for a transport context. The job id comes from a checksum, an
     * equal or later pending attempt is left alone unless shouldUpdateTime is set, and the delay
     * is computed from the stored next-request time and the attempt number.
     */
    public void scheduleUpload(TransportContext transportContext, int attemptNumber, boolean shouldUpdateTime) {
        SchedulerConfig policy = (SchedulerConfig) third;
        Context context = (Context) first;
        ComponentName componentName =
                new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler =
                (JobScheduler) context.getSystemService("jobscheduler");
        // The job id is a checksum of package, backend, priority and extras.
        Adler32 checksum = new Adler32();
        // Package, backend name, the 4-byte priority value and any payload all feed the checksum,
        // so the same context always maps to the same job id and a repeat call finds or replaces
        // its own job.
        checksum.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        String backendName = transportContext.backendName;
        checksum.update(backendName.getBytes(Charset.forName("UTF-8")));
        ByteBuffer buffer = ByteBuffer.allocate(4);
        EventPriority priority = transportContext.priority;
        checksum.update(buffer.putInt(PriorityMapper.toInt(priority)).array());
        byte[] extras = transportContext.payload;
        if (extras != null) {
            checksum.update(extras);
        }
        // getValue returns an unsigned 32-bit value in a long; the int cast wraps values above
        // Integer.MAX_VALUE to negatives, so 0xFFFFFFFF becomes -1, which still works as a job id.
        int jobId = (int) checksum.getValue();
        if (!shouldUpdateTime) {
            // Only the job with the matching id counts: if its stored attempt is at least the new
            // one the call returns, and otherwise the loop stops and the job is rescheduled with
            // the higher attempt.
            for (JobInfo info : jobScheduler.getAllPendingJobs()) {
                int scheduledAttempt = info.getExtras().getInt("attemptNumber");
                if (info.getId() == jobId) {
                    if (scheduledAttempt >= attemptNumber) {
                        MiscUtils.logDebug("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...",
                                transportContext);
                        return;
                    }
                    break;
                }
            }
        }
        // Reads the backend's stored next-request time for this backend and priority; with no row
        // the value is 0, and computeBackoff receives it together with the attempt number.
        Cursor cursor =
                ((EventStore) second).getDatabase().rawQuery(
                        "SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                        new String[] { backendName,
                                String.valueOf(PriorityMapper.toInt(priority)) });
        Long l;
        try {
            if (cursor.moveToNext()) {
                l = cursor.getLong(0);
            } else {
                l = 0L;
            }
        } finally {
            cursor.close();
        }
        long nextCallTime = l;
        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        builder.setMinimumLatency(policy.computeBackoff(priority, nextCallTime, attemptNumber));
        Set flags = policy.values.get(priority).flags;
        // These are JobInfo's unmetered and any-network types: the unmetered constraint limits the
        // job to unmetered networks, and otherwise any connection is enough.
        if (flags.contains(WorkConstraint.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2);
        } else {
            builder.setRequiredNetworkType(1);
        }
        if (flags.contains(WorkConstraint.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (flags.contains(WorkConstraint.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }
        PersistableBundle persistableBundle = new PersistableBundle();
        persistableBundle.putInt("attemptNumber", attemptNumber);
        persistableBundle.putString("backendName", backendName);
        persistableBundle.putInt("priority", PriorityMapper.toInt(priority));
        // PersistableBundle has no byte-array field, so the payload is stored as a default-flag
        // Base64 string and only when present.
        if (extras != null) {
            persistableBundle.putString("extras", Base64.encodeToString(extras, 0));
        }
        builder.setExtras(persistableBundle);
        Object[] args = {transportContext, jobId, policy.computeBackoff(priority, nextCallTime, attemptNumber), l,
                attemptNumber};
        if (Log.isLoggable(MiscUtils.buildLogTag("JobInfoScheduler"), 3)) {
            String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                    args);
        }
        // Scheduling with an id that is already pending replaces that job, which is how a higher
        // attempt number overrides the earlier schedule.
        jobScheduler.schedule(builder.build());
    }

    @Override
    public void onCancelled() {
        ToastUtil.show(R.string.widget_bind_permission_not_granted);
    }

    /**
     * Turns a provider into a WidgetInfo holding the flattened component, its label, the profile's
     * serial number, the resize mode and whether a configure activity exists; a null provider or
     * null component gives null.
     */
    public WidgetInfo toWidgetInfo(AppWidgetProviderInfo appWidgetProviderInfo) {
        if (appWidgetProviderInfo == null || appWidgetProviderInfo.provider == null) {
            return null;
        }
        // The serial stays 0 when the provider has no profile or when the serial lookup throws a
        // RuntimeException, so a failed lookup does not stop the conversion.
        long j = 0;
        UserHandle profile = appWidgetProviderInfo.getProfile();
        if (profile != null) {
            try {
                j = UserSerials.instance.getSerialNumber(profile);
            } catch (RuntimeException e) {
            }
        }
        CharSequence label = appWidgetProviderInfo.loadLabel(
                ((Context) first).getPackageManager());
        return new WidgetInfo(appWidgetProviderInfo.provider.flattenToString(), label == null ? "" : label.toString(), j, appWidgetProviderInfo.resizeMode, appWidgetProviderInfo.configure != null);
    }

    /**
     * Kind 26 prints the class name and the chain of values that starts after the head node, for
     * example Name{a, [1, 2]}; every other kind uses Object's default form.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 26:
                String className = (String) second;
                RequestBuilder2 toStringHelper = (RequestBuilder2) first;
                StringBuilder builder = new StringBuilder(32);
                builder.append(className).append('{');
                String separatorText = "";
                // The loop starts at the head's next node, so the head created by the constructor
                // never prints; each later node adds its value, with ", " between values.
                for (RequestBuilder2 current = (RequestBuilder2) toStringHelper.next; current != null; current = (RequestBuilder2) current.next) {
                    Object value = current.value;
                    builder.append(separatorText);
                    if (value == null || !value.getClass().isArray()) {
                        builder.append(value);
                    } else {
                        // Wrapping the value in a one-element array lets deepToString print any
                        // array type, including primitive and nested ones. Example: int[]{1, 2}
                        // gives "[[1, 2]]", and dropping the first and last characters leaves "[1,
                        // 2]".
                        String deepToString =
                                Arrays.deepToString(new Object[] { value });
                        builder.append(deepToString, 1, deepToString.length() - 1);
                    }
                    separatorText = ", ";
                }
                builder.append('}');
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Stores the applied pack's package as the new value, then sends the settings-change notice
     * only when it equals the package held in second.
     */
    public void onIconPackApplied() {
        IconPackManager m = (IconPackManager) first;
        AppInfo2 component = ((AppInfo2) third);
        m.appliedIconPackPkg.setValue(component.packageName);
        // The applied-pack setting is reported changed only when the applied package equals the
        // package held in second (as CompositeHolder.onIconPackApplied does).
        boolean equal = TextUtils.equals((String) second, component.packageName);
        if (equal) {
            Context c = CoreApplication.instance;
            String str = c.getResources().getString(R.string.config_applied_icon_pack_pkg);
            SettingsStore.notifyChanged(c, str);
        }
    }

    /** As a repository's list callback (StateHolder2's dock fill: AppLabelRepository.loadAt). */
    @Override
    public void onResult(List list) {
        onItemsChanged(list);
    }

    /**
     * Kind 5 checks that a deleted page really was empty before posting a reload; every other kind
     * turns the loaded apps into child items of the parent in second and dispatches them.
     */
    public void onItemsChanged(List list) {
        switch (kind) {
            case 5:
                // A non-empty list means items still lived on the page, so only an issue is logged
                // and no reload is posted.
                if (!list.isEmpty()) {
                    Logger5.logIssue("Err: Deleted a non-blank page");
                } else {
                    HomeMetadataRepository dao = (HomeMetadataRepository) second;
                    int page = ((LauncherItemEntity) third).page;
                    MultiTypeHolder3 listener =
                            new MultiTypeHolder3(1, this);
                    // The reload targets the deleted item's page and reports back through a new
                    // kind 1 MultiTypeHolder3 that wraps this holder.
                    DaoBase.post(new ReloadTask(dao, listener, page, 22, false));
                }
                return;
            default: {
                ValueHolder4 countHolder = (ValueHolder4) first;
                ArrayList items = new ArrayList<>();
                for (LauncherAppItem entry : (List<LauncherAppItem>) list) {
                    LauncherItemEntity item = ViewFinder2.createAppMetadata(10000, entry);
                    LauncherItemEntity parent = (LauncherItemEntity) second;
                    item.containerId = parent.id;
                    item.containerType = parent.itemType;
                    // The shared counter gives each new item the next index and then moves up by
                    // one. Example: counter 3 and two entries give metaIndex 3 and 4 and leave the
                    // counter at 5, so a later batch with the same counter goes on from there.
                    countHolder.value = (item.metaIndex = (Integer) countHolder.value) + 1;
                    items.add(item);
                }
                ((OptionsConsumer) ((StateHolder2) third).extra).eventBus.dispatchItems(items, new ImageLoader(16, this));
                return;
            }
        }
    }

    /**
     * Kind 27 builds a random UUID string encoded by PageManager.encodeUtf8, the MIXED multipart
     * type and an empty list; every other kind gets a concurrent map, a two-permit semaphore and a
     * two-thread fixed pool.
     */
    public MultiTypeHolder2(int kindParam) {
        kind = kindParam;
        switch (kindParam) {
            case 27:
                first = PageManager.encodeUtf8(UUID.randomUUID().toString());
                second = okhttp3.MultipartBody.MIXED;
                third = new ArrayList<>();
                return;
            default:
                second = new ConcurrentHashMap<>();
                first = new Semaphore(2);
                third =
                        Executors.newFixedThreadPool(2, new NamedThreadFactory2(1));
                return;
        }
    }

    /**
     * Kind 16 keeps the application context, not the passed one, together with the
     * AppWidgetManager and a WidgetHost built from it; toWidgetInfo loads labels through this
     * context.
     */
    public MultiTypeHolder2(Context context) {
        kind = 16;
        Context app = context.getApplicationContext();
        first = app;
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(app);
        second = widgetManager;
        third = new WidgetHost(app, 777);
    }

    /**
     * Kind 17 stores both lists through copyOrEmpty, so neither slot is ever null.
     */
    public MultiTypeHolder2(List items, List extraItems, ChangeCallback callback) {
        kind = 17;
        first = copyOrEmpty(items);
        second = copyOrEmpty(extraItems);
        third = callback;
    }

    /**
     * Kind 12 indexes every page entry by id in first, and leaves second as an empty view-to-page
     * map for addPageView to fill; third is the event bus each page is attached to. A duplicate id
     * keeps only the last factory.
     */
    public MultiTypeHolder2(EventBus settings) {
        kind = 12;
        third = settings;
        first = new HashMap<>();
        second = new HashMap<>();
        for (PageEntry entry : CliConstants.all()) {
            ((HashMap) first).put(entry.id, entry.factory);
        }
    }

    /**
     * Kind 24 feeds onItemsChanged's default branch: third gives the dispatch target, second the
     * parent item and first the running index counter.
     */
    public MultiTypeHolder2(
            StateHolder2 adapter, LauncherItemEntity item, ValueHolder4 countHolder) {
        kind = 24;
        third = adapter;
        second = item;
        first = countHolder;
    }

    /** Kind 30, first run's decoded thumbnail set (FrameDecoder.decodeFrameSet): its key, wallpaper and per-card options. */
    public MultiTypeHolder2(StringArrayKey key, android.graphics.Bitmap wallpaper, ImageOptions[] frames) {
        kind = 30;
        first = key;
        second = wallpaper;
        third = frames;
    }

    /**
     * Kind 20 keeps the matcher and a group collection bound to this holder; the input parameter
     * is not stored.
     */
    public MultiTypeHolder2(Matcher matcher, CharSequence input) {
        kind = 20;
        first = matcher;
        second = new RegexGroupCollection(this);
    }

    /**
     * Kind 21 picks a back-callback helper by API level: 34 and above get BackCallbackFactory, 33
     * gets BackCallbackBase, and lower levels keep null in first.
     */
    public MultiTypeHolder2(Listener view, View baseView) {
        kind = 21;
        int sdk = Build.VERSION.SDK_INT;
        first = sdk >= 34 ? new BackCallbackFactory() : sdk >= 33 ? new BackCallbackBase() : null;
        second = view;
        third = baseView;
    }

    public MultiTypeHolder2(MetricRegistry registry, ActionSheet service) {
        kind = 28;
        first = registry;
        third = service;
    }

    /**
     * Kind 26 stores the same head node in both first and third, and toString walks the chain that
     * hangs from it.
     */
    public MultiTypeHolder2(String data) {
        kind = 26;
        RequestBuilder2 adapter = new RequestBuilder2(3, false);
        first = adapter;
        third = adapter;
        second = data;
    }

    /**
     * Kind 8 serves onIconPackApplied: the icon pack manager, the app whose package is applied,
     * and the package compared against it; the handler is not stored.
     */
    public MultiTypeHolder2(
            AppActionHandler handler, IconPackManager query, AppInfo2 info, String appliedPackage) {
        kind = 8;
        first = query;
        third = info;
        second = appliedPackage;
    }

    /**
     * Stores the three values in the order given; the debuggable flag is not kept.
     */
    public MultiTypeHolder2(
            Object object,
            Object object2,
            Object object3,
            boolean debuggable,
            int kindParam) {
        kind = kindParam;
        first = object;
        second = object2;
        third = object3;
    }

    /**
     * Unlike the five-argument form, this one rotates the arguments: the first goes to third, the
     * second to first and the third to second.
     */
    public MultiTypeHolder2(
            Object object,
            Object object2,
            Object object3,
            int kindParam) {
        kind = kindParam;
        third = object;
        first = object2;
        second = object3;
    }

    /**
     * Kind 10 requires the pool and parsers to be non-null and wraps the stream with the pool in a
     * MultiTypeHolder3, whose target is the buffered stream the image methods reset and read.
     */
    public MultiTypeHolder2(InputStream stream, ArrayList parsers, ArrayPool pool) {
        kind = 10;
        AppUtils5.checkNotNullMessage(pool, "Argument must not be null");
        second = pool;
        AppUtils5.checkNotNullMessage(parsers, "Argument must not be null");
        third = parsers;
        first = new MultiTypeHolder3(stream, pool);
    }

    /**
     * Kind 11 wraps the descriptor in a Glide rewinder so every probe and decode can return to
     * offset 0; the default branches of the image methods read this layout.
     */
    public MultiTypeHolder2(ParcelFileDescriptor descriptor, ArrayList parsers, ArrayPool pool) {
        kind = 11;
        AppUtils5.checkNotNullMessage(pool, "Argument must not be null");
        first = pool;
        AppUtils5.checkNotNullMessage(parsers, "Argument must not be null");
        second = parsers;
        third = new ParcelFileDescriptorRewinder(descriptor);
    }

    /**
     * Kind 25 keeps the key, bitmap and tip array; the timestamp is not stored.
     */
    public MultiTypeHolder2(StringArrayKey arrayKey, Bitmap bitmap, long timestamp, DeskConfig[] screenTips) {
        kind = 25;
        first = arrayKey;
        second = bitmap;
        third = screenTips;
    }

    /**
     * Kind 1 stores the launcher host in third, the parameter provider in first and the view in
     * second; the item string is not kept.
     */
    public MultiTypeHolder2(
            LauncherHost launcherHost,
            ParamProvider host,
            String item,
            View view) {
        kind = 1;
        third = launcherHost;
        first = host;
        second = view;
    }

    /**
     * Kind 5 layout used by onItemsChanged: second is the repository, third the deleted item whose
     * page is reloaded, and first a counter.
     */
    public MultiTypeHolder2(HomeMetadataRepository dao, LauncherItemEntity item, ValueHolder4 countHolder) {
        kind = 5;
        second = dao;
        third = item;
        first = countHolder;
    }

    /**
     * Kind 0 layout for applyToChild: first receives the found view, second is the package to
     * match and third is checked as the activity hierarchy; the controller is not stored.
     */
    public MultiTypeHolder2(ReturnAnimationController controller, ValueHolder4 session, String packageName, LauncherHost dockView) {
        kind = 0;
        first = session;
        second = packageName;
        third = dockView;
    }

    /** Kind 31: a return animation waiting for window focus (ReturnAnimationController.pendingReturn). */
    public MultiTypeHolder2(BaseLauncherActivity activity, ChainedBitSet contract, String reason, View target) {
        kind = 31;
        first = activity;
        second = contract;
        third = target;
    }

    /**
     * Kind 0 (ReturnAnimationController.findViewForLabel): stops at the first item view of the
     * label's package that lies in the launcher's workspace and keeps it in the session holder.
     */
    @Override
    public boolean applyToChild(View view, int index, int rank) {
        if (view instanceof Deletable) {
            LauncherItemEntity meta = ((Deletable) view).getMetaData();
            // Items with no metadata or no component string, or whose string does not parse, give
            // a null component and never match.
            ComponentName component = meta == null || meta.componentName == null ? null : ComponentName.unflattenFromString(meta.componentName);
            if (component != null && TextUtils.equals((String) second, component.getPackageName())
                    && ReturnAnimationController.isViewInHierarchy((BaseLauncherActivity) third, view)) {
                ((ValueHolder4) first).value = view;
                return true;
            }
        }
        return false;
    }

    /**
     * Turns each shortcut into a menu row collected in the list in second, with a kind 13
     * ComponentKey as the row's action. It returns false both when the shortcut cannot be
     * converted and after adding a row, so the result never reports whether a row was added.
     */
    @Override
    public boolean accept3(Object obj) {
        ShortcutInfo shortcut = (ShortcutInfo) obj;
        ShortcutEntry2 info = ShortcutEntry2.fromShortcutInfo(shortcut);
        if (info == null) {
            return false;
        }
        TypefaceHolder item = new TypefaceHolder();
        item.typefaceSettings.kind = 0;
        item.typefaceSettings.title = info.shortLabel;
        item.typefaceSettings.subtitle = info.longLabel;
        item.typefaceSettings.icon = info.icon;
        item.typefaceSettings.enabled = true;
        MenuItemState task = item.typefaceSettings;
        // The row's action holds this holder and the original ShortcutInfo, so the action can
        // reach both when it runs.
        ComponentKey row = new ComponentKey(this, shortcut, false, 13);
        task.action =
                row;
        ((ArrayList) second).add(item);
        return false;
    }
}
