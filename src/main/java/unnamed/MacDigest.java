/*
 * Bundles several unrelated behaviours in one class, chosen by the constructor that sets kind,
 * with payload, tagSize, macHolder and callback reinterpreted per kind. Kind 6 computes truncated
 * HMAC tags with a per-thread Mac held in macHolder. Kind 10 chains asynchronous migration steps
 * in call. Kind 3, kind 1 and the default path of dispatch create home pages or apply a loaded
 * icon colour. onDragOver moves a paged space to a drop target, and kind 7 supplies toString. Each
 * method casts the fields to the types its own kind stored, so calling it on another kind fails at
 * a cast.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeoutException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MacDigest implements DeleteCallback, PageDragListener, CryptoTransform, ChildVisitor, FutureProvider {

    public static MacDigest instance;
    public final int kind;
    public Object callback;
    public int tagSize;
    public final Object macHolder;
    public Object payload;

    /**
     * Kind 4 keeps only the application context, not the context passed in, so the object does not
     * hold a shorter-lived context such as an activity; tagSize starts at 0.
     */
    public MacDigest(Context context) {
        this.kind = 4;
        this.tagSize = 0;
        macHolder = context.getApplicationContext();
    }

    public MacDigest(String algorithm, SecretKeySpec key) {
        this.kind = 6;
        this.macHolder = new MacThreadLocal(new MacKeyParams(algorithm, key));
        try {
            if (!AppUtils2.isFipsBuild(2)) {
                ErrorReporter3.reportError("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
                throw null;
            } else {
                callback = algorithm;
                payload = key;
                // Keys shorter than 16 bytes are refused; for example a 10-byte SecretKeySpec
                // throws InvalidAlgorithmParameterException, which leaves the constructor
                // unchecked through the catch below.
                if (key.getEncoded().length < 16) {
                    throw new InvalidAlgorithmParameterException("key size too small, need at least 16 bytes");
                } else {
                    int switchReg0;
                    // Names are compared exactly, so only these upper-case spellings match;
                    // "HmacSHA256" falls through to -1 and throws NoSuchAlgorithmException.
                    if (algorithm.equals("HMACSHA1")) {
                        switchReg0 = 0;
                    } else if (algorithm.equals("HMACSHA224")) {
                        switchReg0 = 1;
                    } else if (algorithm.equals("HMACSHA256")) {
                        switchReg0 = 2;
                    } else if (algorithm.equals("HMACSHA384")) {
                        switchReg0 = 3;
                    } else if (algorithm.equals("HMACSHA512")) {
                        switchReg0 = 4;
                    } else {
                        switchReg0 = -1;
                    }
                    // tagSize becomes the full output length in bytes of the chosen hash, for
                    // example 32 for HMACSHA256, and later caps how many bytes process may return.
                    switch (switchReg0) {
                        case 0:
                            tagSize = 20;
                            break;
                        case 1:
                            tagSize = 28;
                            break;
                        case 2:
                            tagSize = 32;
                            break;
                        case 3:
                            tagSize = 48;
                            break;
                        case 4:
                            tagSize = 64;
                            break;
                        default:
                            throw new NoSuchAlgorithmException("unknown Hmac algorithm: " + algorithm);
                    }

                    // ThreadLocal.get runs the thread-local's initial-value setup now, on the
                    // constructing thread, so a failure there is raised by this constructor
                    // through the catch rather than on first use.
                    MacThreadLocal mt = (MacThreadLocal) macHolder;
                    (mt).get();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw in front only tells Java that this path ends.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor for callers that pick kind directly; no field is checked against kind,
     * so the caller must pass the types that kind's methods cast to.
     */
    public MacDigest(final Object payload, final int tagSize, final Object macHolder, final Object callback, final int kind) {
        this.kind = kind;
        this.payload = payload;
        this.tagSize = tagSize;
        this.macHolder = macHolder;
        this.callback = callback;
    }

    @Override
    public byte[] process(int n, final byte[] array) throws InvalidAlgorithmParameterException {
        final ThreadLocal macHolder = (MacThreadLocal) this.macHolder;
        // An n above tagSize, such as 40 for HMACSHA256, is rejected instead of letting
        // Arrays.copyOf pad the tag with zeros.
        if (n > tagSize) {
            throw new InvalidAlgorithmParameterException("tag size too big");
        }
        ((Mac) (macHolder).get()).update(array);
        return Arrays.copyOf(((Mac) (macHolder).get()).doFinal(), n);
    }

    /**
     * Uses payload as the listener and callback as a Runnable. A timeout and any other error are
     * logged under different event codes, and the callback runs in both cases.
     */
    public void onBillingOverrideError(final Throwable t) {
        if (t instanceof TimeoutException) {
            ((BillingListener) this.payload).logEvent(102, 28, BillingStatus.ERROR_RESULT);
            BillingLogger.warn("BillingClientTesting", t, "Asynchronous call to Billing Override Service timed out.");
        } else {
            ((BillingListener) this.payload).logEvent(95, 28, BillingStatus.ERROR_RESULT);
            BillingLogger.warn("BillingClientTesting", t, "An error occurred while retrieving billing override.");
        }
        ((Runnable) this.callback).run();
    }

    /**
     * Kind 10: the value (callback) run through the migrations (the list switchedAsyncFunction
     * holds in first) whose check in payload passed, one after another.
     */
    @Override
    public ListenableFuture call() {
        final SwitchedAsyncFunction switchedAsyncFunction = (SwitchedAsyncFunction) this.macHolder;
        final Sink sink = (Sink) this.callback;
        // Only the first tagSize entries are considered, so both the check list and the list in
        // first must hold at least that many.
        final int tagSize = this.tagSize;
        final ArrayList<Future> list = (ArrayList<Future>) this.payload;
        ListenableFuture listenableFuture = Futures.immediateFuture(sink);
        for (int i = 0; i < tagSize; ++i) {
            // getUnchecked blocks until each check finishes; a check future that failed throws
            // unchecked from here.
            if ((Boolean) Futures.getUnchecked(list.get(i))) {
                // A passed check with no migration at index i is reported, and call then returns
                // null instead of a future.
                if (((List) switchedAsyncFunction.first).get(i) == null) {
                    ErrorReporter3.reportFailure();
                    return null;
                }
                final MigrationStep callback = new MigrationStep(1);
                final TraceSpan traceNode = TraceManager.current();
                // Each passing step is chained onto the previous future on the inline executor, so
                // the steps run in index order, each after the one before completes. For example,
                // with checks true, false, true, two steps are chained.
                listenableFuture = Futures.transformAsync(listenableFuture, new SwitchedAsyncFunction(4, traceNode, callback), InlineExecutor.INSTANCE);
            }
        }
        // With no passing checks this is the already-completed future holding sink.
        return listenableFuture;
    }

    @Override
    public void dispatch(final Object o) {
        boolean matches = true;
        switch (this.kind) {
            // Any kind other than 1 and 3 takes this branch.
            default: {
                final AppIconEntity appIconEntity = (AppIconEntity) o;
                final AppInfo appItem = (AppInfo) this.callback;
                final IconTextViewHolder rowHolder = (IconTextViewHolder) this.payload;
                final String s = (String) this.macHolder;
                final int tagSize = this.tagSize;
                // The result is applied only if the holder still shows the same request:
                // requestCounter must equal tagSize, and currentKey must equal the string in
                // macHolder, with two nulls counting as equal. Otherwise the result is dropped.
                if (rowHolder.requestCounter != tagSize || (s != null && !s.equals(rowHolder.currentKey)) || (s == null && rowHolder.currentKey != null)) {
                    matches = false;
                }
                if (matches) {
                    // A missing entity and a stored colour of 0 both fall back to the application
                    // accent colour; only a non-null entity leads to the CalendarWidget refresh.
                    if (appIconEntity == null) {
                        appItem.setRank(ColorUtils3.getAccentColor(CoreApplication.instance));
                    } else {
                        final int accent = appIconEntity.color;
                        if (accent == 0) {
                            appItem.setRank(ColorUtils3.getAccentColor(CoreApplication.instance));
                        } else {
                            appItem.setRank(accent);
                        }
                        if (appItem instanceof CalendarWidget) {
                            ((CalendarWidget) appItem).refresh();
                        }
                    }
                    // The follow-up work is posted to the main thread, with this object handed to
                    // the ActionListener.
                    ThreadUtils.runOnMain(new ActionListener(10, this));
                    return;
                }
                break;
            }
            case 3: {
                // Kind 3 first reports the loaded metadata, then inserts tagSize home pages
                // numbered 0 to tagSize - 1 under the metadata id. All inserts share one
                // ReleaseCounter built with tagSize, and its MultiDelegate receives this object
                // and the metadata.
                final LauncherItemEntity homeMetadata = (LauncherItemEntity) o;
                ((HomeLoadListener) this.macHolder).onLoaded(homeMetadata);
                final int tagSize2 = this.tagSize;
                final ReleaseCounter resultCallback5 = new ReleaseCounter(tagSize2, new MultiDelegate(29, this, homeMetadata));
                for (int i = 0; i < tagSize2; ++i) {
                    ((HomeMetadataRepository) this.callback).insert(ItemFactory.createHomePage(i, homeMetadata.id), new ResourceHolder(this, homeMetadata, resultCallback5, 20));
                }
                return;
            }
            case 1: {
                final AppIconEntity appIconEntity2 = (AppIconEntity) o;
                final AppInfo appItem2 = (AppInfo) this.callback;
                final LabelIconRowHolder labelIconRowHolder = (LabelIconRowHolder) this.payload;
                final String s2 = (String) this.macHolder;
                final int tagSize3 = this.tagSize;
                // Same staleness rule as the default branch, read from boundToken and boundKey on
                // a LabelIconRowHolder.
                if (labelIconRowHolder.boundToken != tagSize3 || (s2 != null && !s2.equals(labelIconRowHolder.boundKey)) || (s2 == null && labelIconRowHolder.boundKey != null)) {
                    matches = false;
                }
                if (matches) {
                    if (appIconEntity2 == null) {
                        appItem2.setRank(ColorUtils3.getAccentColor(CoreApplication.instance));
                    } else {
                        final int accent2 = appIconEntity2.color;
                        appItem2.setRank((accent2 == 0) ? ColorUtils3.getAccentColor(CoreApplication.instance) : accent2);
                        if (appItem2 instanceof CalendarWidget) {
                            ((CalendarWidget) appItem2).refresh();
                        }
                    }
                    ThreadUtils.runOnMain(new ObfuscatedTaskRunner(20, this));
                    return;
                }
                break;
            }
        }
    }

    @Override
    public boolean onDragOver(final View view, final int page, final int extra) {
        final ArrayList list = (ArrayList) this.callback;
        // Kind 2 (BaseSpace.inflateMorePages): payload the space, macHolder the touch state.
        final BaseSpace container = (BaseSpace) this.payload;
        boolean handled = false;
        // A drop onto the view that is being dragged is ignored.
        if (((DragController2) ((PlayerScope) this.macHolder).dragController).activeView == view) {
            return false;
        }
        final int currentPageIndex = container.getCurrentPageIndex();
        // Pages before tagSize and views that are not DockGridLayout are refused; with tagSize 1,
        // page 0 is never a target.
        if (page < this.tagSize || !(view instanceof DockGridLayout)) {
            return false;
        }
        final DockGridLayout target = (DockGridLayout) view;
        // dropAtEnd's result replaces the contents of the shared list in callback. A non-empty
        // result stays in that list, and the method returns false without moving pages.
        final List resolved = ((CardAdapter) ((PlayerScope) this.macHolder).cardAdapter).dropAtEnd(target, list);
        list.clear();
        if (!ListUtils.isEmpty(resolved)) {
            list.addAll(resolved);
            return false;
        }
        // Only a different page is scrolled to. The tracker index is set and updated before the
        // snap, and both the snap and the listener use the tracker's index after update.
        if (currentPageIndex != page) {
            final MatchCountUtil scroller = container.pageTracker;
            scroller.currentIndex = page;
            scroller.update();
            container.snapToPage(scroller.currentIndex, 320);
            final ProgressListener listener = (ProgressListener) scroller.listener;
            if (listener != null) {
                listener.onIndexChanged(scroller.currentIndex);
            }
        }
        // True is returned both when the page changed and when the drop was already on the current
        // page.
        handled = true;
        return handled;
    }

    @Override
    public boolean applyToChild(final View view, final int index, final int rank) {
        // Visiting a child runs the same drag checks, with index as the page.
        return onDragOver(view, index, rank);
    }

    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 7: {
                // Kind 7 prints macHolder/tagSize(callback) followed by the list; for "a", 3, "b"
                // and a null list this gives a/3(b)[].
                return (String) this.macHolder + "/" + this.tagSize + "(" + (String) this.callback + ")" + (List) this.payload;
            }
        }
    }

    /**
     * Kind 3 constructor for dispatch; tagSize is the number of home pages to create.
     */
    public MacDigest(HomeLoadListener macHolder, int tagSize, HomeMetadataRepository callback, HomeLoadRequest payload) {
        this.kind = 3;
        this.macHolder = macHolder;
        this.tagSize = tagSize;
        this.callback = callback;
        this.payload = payload;
    }

    /**
     * Kind 10 constructor for call; tagSize is how many checks to read, and payload is the list of
     * check futures.
     */
    public MacDigest(SwitchedAsyncFunction switchedAsyncFunction, Sink sink, int tagSize, ArrayList payload) {
        this.kind = 10;
        this.macHolder = switchedAsyncFunction;
        this.callback = sink;
        this.tagSize = tagSize;
        this.payload = payload;
    }

    public MacDigest(Context context, ScheduledExecutorService callback) {
        this.kind = 0;
        // ServiceConnector receives this before tagSize, callback and macHolder are assigned, so
        // anything it reads from them during its own construction sees default values.
        this.payload = new ServiceConnector(this);
        this.tagSize = 1;
        this.callback = callback;
        this.macHolder = context.getApplicationContext();
    }

    public MacDigest(String macHolder, int tagSize, String s, List payload) {
        this.kind = 7;
        this.macHolder = macHolder;
        this.tagSize = tagSize;
        this.callback = s;
        // A null list is stored as Collections.EMPTY_LIST, so toString never meets null; otherwise
        // the result of ServiceLocator2.immutableCopy is stored.
        if (payload == null) {
            this.payload = Collections.EMPTY_LIST;
        } else {
            this.payload = ServiceLocator2.immutableCopy(payload);
        }
    }

    /**
     * Builds either dispatch variant: kind 1 expects a LabelIconRowHolder as payload, and other
     * kinds except 3 expect an IconTextViewHolder. macHolder and tagSize are the key and counter
     * the row must still show.
     */
    public MacDigest(ViewHolder2 payload, String macHolder, int tagSize, AppInfo callback, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.macHolder = macHolder;
        this.tagSize = tagSize;
        this.callback = callback;
    }

    // Rethrows checked exceptions from the constructor without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
