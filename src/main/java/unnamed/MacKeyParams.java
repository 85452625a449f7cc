/*
 * Packs several unrelated roles into one class, chosen by kind: each constructor fixes kind and
 * gives the slots value, size, holder and extra their own meaning. Methods cast those slots
 * without checking kind, so a method works only on an instance built by its matching constructor.
 * Kind 7 is an HMAC: the constructor checks the key and records the digest length, and doFinal2
 * returns a truncated tag. Kind 6 does window flow control: writeChunk sends what both windows
 * allow and queues the rest, then drainWindow and flushAll share the connection window out and
 * flush the sink.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.lanravik.adapter.databse.detail.label.LabelRepository;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeoutException;

import javax.crypto.spec.SecretKeySpec;

public final class MacKeyParams implements OnDragListener, ResultCallback3, CipherOperation, FutureCaller {
    public static MacKeyParams instance;
    public final int kind;

    public Object value;
    public int size;
    public Object holder;
    public Object extra;

    /**
     * Kind 3: value and extra are int arrays of length i, and holder is a SlotEntry array of that
     * length; size stays 0 here, so toString prints {} until size is raised.
     */
    public MacKeyParams(int i) {
        this.kind = 3;

        this.value = new int[i];
        this.extra = new int[i];
        this.holder = new SlotEntry[i];
    }

    /**
     * Kind 4, read by onResult: value is the view holder, holder the id the icon was requested
     * for, size the load generation and extra the AppInfo to update.
     */
    public MacKeyParams(AppIconViewHolder2 appIconViewHolder2, String str, int i, AppInfo appInfo) {
        this.kind = 4;
        this.value = appIconViewHolder2;
        this.holder = str;
        this.size = i;
        this.extra = appInfo;
    }

    public MacKeyParams(Object obj, int i, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.value = obj;
        this.size = i;
        this.holder = obj2;
        this.extra = obj3;
    }

    /**
     * Kind 8 leaves holder and extra null and size 0; any other kind gets two empty HashMaps and
     * size -1.
     */
    public MacKeyParams(int i, byte unused) {
        this.kind = i;
        switch (i) {
            case 8:
                return;
            default:
                HashMap holderMap = new HashMap<>();
                this.holder = holderMap;
                HashMap extraMap = new HashMap<>();
                this.extra = extraMap;
                this.size = -1;
                holderMap.clear();
                extraMap.clear();
                return;
        }
    }

    /**
     * Kind 2, read by onResult: holder is the folder to fill, size the number of folder pages to
     * dispatch, extra the repository and value the paged list.
     */
    public MacKeyParams(FolderMeta folderMeta, int i, HomeMetadataRepository defaultConfig, PagedList pagedList) {
        this.kind = 2;
        this.holder = folderMeta;
        this.size = i;
        this.extra = defaultConfig;
        this.value = pagedList;
    }

    /**
     * Kind 10, read by call: holder supplies the migration list, extra the starting value, size
     * the number of checks and value the list of check futures.
     */
    public MacKeyParams(SwitchedAsyncFunction stepTask, UnknownFieldSet2 unknownFieldSet2, int i, ArrayList arrayList) {
        this.kind = 10;
        this.holder = stepTask;
        this.extra = unknownFieldSet2;
        this.size = i;
        this.value = arrayList;
    }

    public MacKeyParams(String str, SecretKeySpec secretKeySpec) {
        try {
            this.kind = 7;

            // The per-thread holder is made before any validation; the get call at the end touches
            // it once on the constructing thread, so anything it throws leaves through the catch
            // below.
            final MacThreadLocal threadLocal = new MacThreadLocal(this);
            this.holder = threadLocal;
            int algorithm = 2;

            boolean isBoringCryptoAvailable = AppUtils2.isFipsBuild(2);
            if (!isBoringCryptoAvailable) {
                LogUtil.warn("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                throw null;
            }

            this.extra = str;
            this.value = secretKeySpec;

            // Keys under 16 bytes are rejected before the name is checked, so an 8-byte key fails
            // with InvalidAlgorithmParameterException even when the algorithm name is valid.
            if (secretKeySpec.getEncoded().length < 16) {
                throw new InvalidAlgorithmParameterException("key size too small, need at least 16 bytes");
            }

            // algorithm starts at 2, so HMACSHA256 needs no assignment. Names match
            // case-sensitively, so HmacSHA256 maps to -1 and ends in NoSuchAlgorithmException.
            switch (str) {
                case "HMACSHA1":
                    algorithm = 0;
                    break;
                case "HMACSHA224":
                    algorithm = 1;
                    break;
                case "HMACSHA256":
                    break;
                case "HMACSHA384":
                    algorithm = 3;
                    break;
                case "HMACSHA512":
                    algorithm = 4;
                    break;
                default:
                    algorithm = -1;
                    break;
            }
            // maximum tag size is the digest size of the hash
            switch (algorithm) {
                case 0:
                    this.size = 20;
                    break;
                case 1:
                    this.size = 28;
                    break;
                case 2:
                    this.size = 32;
                    break;
                case 3:
                    this.size = 48;
                    break;
                case 4:
                    this.size = 64;
                    break;
                default:
                    throw new NoSuchAlgorithmException("unknown Hmac algorithm: ".concat(str));
            }
            threadLocal.get();
        } catch (Throwable thrown) {
            // sneakyThrow rethrows the original Throwable unwrapped, so callers see
            // NoSuchAlgorithmException or InvalidAlgorithmParameterException itself, although the
            // constructor declares neither.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Kind 3 prints the first size entries of extra: with size 3 over {4, 7, 9, 0} the result is
     * {4, 7, 9}. Other kinds use Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 3:
                StringBuilder sb = new StringBuilder("{");
                for (int i = 0; i < size; ++i) {
                    if (i != 0)
                        sb.append(", ");
                    sb.append(((int[]) extra)[i]);
                }
                return sb.append('}').toString();
        }
        return super.toString();
    }

    /**
     * Kind 0: value is a listener bound to this instance, size starts at 1, extra is the executor,
     * and holder is the application context rather than the given context.
     */
    public MacKeyParams(Context context, ScheduledExecutorService schExec) {
        this.kind = 0;
        this.value = new BoundListener(this);
        this.size = 1;

        this.extra = schExec;
        this.holder = context.getApplicationContext();
    }

    @Override
    public boolean onDragAccepted(View v, int pos, int i) {
        // extra carries pending items between calls: each time the adapter is asked to drop, the
        // list is cleared and then refilled with whatever the adapter returned.
        ArrayList appItems = (ArrayList) this.extra;
        PageContainer pageContainer = (PageContainer) this.value;
        if (pageContainer.dummyPool.get() == v) {
            return false;
        }
        int currentPageIndex = pageContainer.getCurrentPageIndex();
        // Pages before index size never accept a drop, and neither does any view other than a
        // BubbleView; the placeholder view from dummyPool is refused just above.
        if (pos < this.size || !(v instanceof BubbleView)) {
            return false;
        }
        List dropList = ((CardAdapter) ((PlayerScope) this.holder).cardAdapter).dropItemsAtEnd((BubbleView) v, appItems);
        appItems.clear();
        // An empty result means every item was placed: the pager scrolls to pos if it is not
        // already there, any page listener is told, and the drop is accepted. Otherwise the
        // leftovers are kept and false is returned.
        if (ListUtils.isEmpty(dropList)) {
            if (currentPageIndex != pos) {
                PagerState switcher = pageContainer.pageState;
                switcher.position = pos;
                switcher.clampPosition();
                switcher.smoothScrollToPosition(pageContainer, 320);
                PageIndicatorListener listener = (PageIndicatorListener) switcher.gridLayoutDesc;
                if (listener != null) {
                    listener.onPageSelected(switcher.position);
                }
            }
            return true;
        }
        appItems.addAll(dropList);
        return false;
    }

    /**
     * Timeouts log event code 102 and other failures log 95, both with 28 and ERROR_RESULT; in
     * either case the Runnable in extra runs afterwards.
     */
    public void reportBillingError(Throwable e) {
        if (e instanceof TimeoutException) {
            ((BillingListener) this.value).logEvent(102, 28, BillingStatus.ERROR_RESULT);
            BillingLogger.warn("BillingClientTesting", e, "Asynchronous call to Billing Override Service timed out.");
        }
        else {
            ((BillingListener) this.value).logEvent(95, 28, BillingStatus.ERROR_RESULT);
            BillingLogger.warn("BillingClientTesting", e, "An error occurred while retrieving billing override.");
        }
        ((Runnable) this.extra).run();
    }

    /**
     * Kind 10: the value (extra) run through the migrations (the list stepTask holds in first)
     * whose check in value passed, one after another.
     */
    @Override
    public ListenableFuture call() throws ExecutionException {
        SwitchedAsyncFunction stepTask = (SwitchedAsyncFunction) this.holder;
        UnknownFieldSet2 unknownFieldSet2 = ((UnknownFieldSet2) this.extra);
        int commonItemCount = size;

        List mItemSelector = (ArrayList) this.value;
        ListenableFuture commonItemCheck = Futures.immediateFuture(unknownFieldSet2);
        // Checks are awaited in order, each one blocking until its future completes. A true check
        // appends one transformAsync stage, so checks true, false, true give the chain from extra
        // two stages, each capturing the trace span current when it is added.
        for (int i = 0; i < commonItemCount; i++) {
            Future future = (Future) mItemSelector.get(i);
            if (((Boolean) com.google.common.util.concurrent.Uninterruptibles.getUninterruptibly(future)).booleanValue()) {
                // A true check with no matching migration logs an error and returns null instead
                // of a future, dropping the stages built so far.
                if (((List) stepTask.first).get(i) == null) {
                    LogUtil.error();
                    return null;
                }
                MigrationStep marker = new MigrationStep(1);
                TraceSpan source = TraceManager.current();
                commonItemCheck = Futures.transformAsync(commonItemCheck, new SwitchedAsyncFunction(4, source, marker), DirectExecutor.INSTANCE);
            }
        }
        return commonItemCheck;
    }

    @Override
    public void onResult(Object obj) {
        switch (kind) {
            case 2:
                // Kind 2: the created item joins the folder, then one folder page for each index
                // from 0 to size - 1 is dispatched, each with a callback sharing one Controller2
                // built with size.
                ItemInfo mUpdateTarget = (ItemInfo) obj;
                ((FolderMeta) this.holder).addItem(mUpdateTarget);
                Controller2 builder = new Controller2(this.size, new HoloGridController(22, this, mUpdateTarget));
                for (int i = 0; i < size; i++) {
                    ((HomeMetadataRepository) extra).dispatchItems(Collections.singletonList(ItemFactory.createFolderPage(i, mUpdateTarget.id)),
                            new MultiRoleHolder(this, mUpdateTarget, builder, 15));
                }
                return;
        }

        AppIconEntity iconResult = (AppIconEntity) obj;
        AppInfo mUpdateTarget = (AppInfo) this.extra;
        AppIconViewHolder2 mIconView = (AppIconViewHolder2) this.value;
        boolean isSame = false;
        String mIconLoadingFor = ((String) this.holder);
        int mIconGeneration = size;
        // The result is applied only if the view still shows the same load: equal generation and
        // equal current id, with two nulls counting as equal. A result for an older request is
        // dropped.
        if (mIconView.loadGeneration == mIconGeneration && (mIconLoadingFor == null ? mIconView.currentId == null : mIconLoadingFor.equals(mIconView.currentId))) {
            isSame = true;
        }
        if (isSame) {
            // A missing result or a color of 0 gets a random color through setRank; the label of a
            // LauncherAppItem is saved only when a result arrived.
            if (iconResult == null) {
                mUpdateTarget.setRank(ColorUtils.randomColor());
            }
            else {
                if (iconResult.color == 0) {
                    mUpdateTarget.setRank(ColorUtils.randomColor());
                }
                else {
                    mUpdateTarget.setRank(iconResult.color);
                }
                if (mUpdateTarget instanceof LauncherAppItem) {
                    ((LabelRepository) DaoBase.obtain(LabelRepository.class, true)).updateLabel((LauncherAppItem) mUpdateTarget, null);
                }
            }
            EventBus.runOnMainThread(new TaskRunnable4(16, this));
        }
    }

    public void drainWindow(final Window topWindow, int i) {
        // With no stream window, the connection window consumes i and flushAll shares the room
        // out. Otherwise the stream consumes i and drains as much as both its own capacity and the
        // connection capacity allow.
        if (topWindow == null) {
            ((Window) this.value).consume(i);
            flushAll();
            return;
        }
        topWindow.consume(i);
        final DeliveryProgress progress = new DeliveryProgress(0, 0);
        topWindow.drainTo(Math.min(topWindow.capacity,
                ((Window) topWindow.owner.value).capacity), progress);
        if (progress.totals > 0) {
            try {
                // flush() does not declare IOException but may still throw it
                if (false) {
                    throw (IOException) null;
                }
                ((BufferedSink) extra).flush();
            } catch (IOException e) {
                ErrorReporter.report(e);
            }
        }
    }

    public void flushAll() {

        final Windows windows = (Windows) this.holder;
        final Window winds [] = windows.getWindows();
        // Arrays.asList is backed by the array, so shuffling reorders winds itself, and the order
        // in which windows get the first share changes from call to call.
        Collections.shuffle(Arrays.asList(winds));

        // share the connection window evenly between the windows that still have data queued
        int bytesLeft = ((Window) this.value).capacity;
        int newLen = winds.length;
        int windsLeft = newLen;

        while (windsLeft > 0 && bytesLeft > 0) {
            // Shares round up, and windows that still hold data move to the front for the next
            // round. With 100 bytes and pending 10, 50 and 50, a share of 34 gives 10, 34 and 34,
            // leaving 22. Round two gives ceil(22 / 2) = 11 to each of the last two, leaving 0.
            int bytesPerWind = (int) Math.ceil((float)bytesLeft / windsLeft);
            windsLeft = 0;
            for (int i = 0; i < newLen && bytesLeft > 0; i++) {
                final Window wind = winds[i];
                int pendingMax = wind.capacity;
                final TrieBuilder byteBuf = wind.buffer;
                // The window's sendable bytes within its capacity, minus what this pass has
                // already allotted to it.
                int pending = Math.max(0, Math.min(pendingMax, byteBuf.length))
                        - wind.pending;

                int qty = Math.min(bytesLeft, Math.min(pending, bytesPerWind));
                if (qty > 0) {
                    wind.pending += qty;

                    bytesLeft -= qty;
                }

                pending = Math.max(0, Math.min(wind.capacity, byteBuf.length))
                        - wind.pending;
                if (pending > 0) {
                    winds[windsLeft++] = wind;
                }
            }
            newLen = windsLeft;
        }

        final DeliveryProgress progress = new DeliveryProgress(0, 0);
        // Each window then writes its allotment and the allotment is reset, with one flush at the
        // end if anything was written.
        for (Window w : windows.getWindows()) {
            w.drainTo(w.pending, progress);
            w.pending = 0;
        }
        if (progress.totals > 0) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                ((BufferedSink) extra).flush();
            } catch (IOException e) {
                ErrorReporter.report(e);
            }
        }

    }

    /**
     * Kind 6: value is the connection window, created with 65535, and size records the same
     * number; holder lists the stream windows and extra is the sink.
     */
    public MacKeyParams(Windows windows, BufferedSink bufferedSink) {
        this.kind = 6;

        holder = windows;
        extra = bufferedSink;
        size = 65535;
        value = new Window(this, 0, 65535, null);
    }

    public void writeChunk(boolean close, Window window, TrieBuilder trieBuilder, boolean flush) {
        com.google.common.base.Preconditions.checkNotNull(trieBuilder, "source");
        // The room to write is the smaller of the stream capacity and the connection capacity.
        // With 100 and 300 and a 250-byte chunk, 100 bytes are written now and the rest is queued.
        final int thisWind = Math.min(window.capacity, ((Window) window.owner.value).capacity);
        boolean queued = window.buffer.length > 0;

        int sizeToPush = trieBuilder.length;
        // Once anything is queued, new data goes behind it even if there is room, which keeps the
        // byte order. The close request is then kept in flag rather than sent with a partial
        // write.
        if (queued || thisWind < sizeToPush) {
            if (!queued && thisWind > 0) {
                // send what fits now
                window.writeTo(thisWind, trieBuilder, false);
            }
            // queue the remainder
            window.buffer.append(trieBuilder, trieBuilder.length);
            window.flag |= close;
        }
        else {
            window.writeTo(sizeToPush, trieBuilder, close);
        }
        if (flush) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                ((BufferedSink)extra).flush();
            } catch (IOException e) {
                ErrorReporter.report(e);
            }
        }
    }

    @Override
    public byte[] doFinal2(int size, byte[] magicKey) throws InvalidAlgorithmParameterException {
        // size from the constructor caps the tag length: with HMACSHA256, a request for 40 bytes
        // throws, while 16 returns the first 16 bytes of the 32-byte result.
        final MacThreadLocal threadLocal = ((MacThreadLocal) this.holder);

        if (size>this.size)
            throw new InvalidAlgorithmParameterException("tag size too big");

        threadLocal.get().update(magicKey);
        return Arrays.copyOf(threadLocal.get().doFinal(),size);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
