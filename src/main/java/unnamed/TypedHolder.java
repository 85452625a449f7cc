/*
 * Stores two untyped slots, primary and secondary, whose types and meaning depend on kind and on
 * the constructor used. It implements many callback interfaces, so one object can act as a small
 * closure for many call sites. Groups of methods share a slot layout. setTracked and runAllSafely
 * use a key set and a list of recorded runnables. ensureCapacity, insertGap, removeGap and
 * clearAll use an int array padded with -1 plus a list of position markers. takeCallback,
 * setPostCallback, unmarkPending and remove2 use pooled per-view-holder records. addListener,
 * getListeners and purgeCleared use listener lists drained through a reference queue. Methods cast
 * the slots to the types they expect, so call them only on an instance built with the matching
 * layout.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.util.SparseIntArray;
import android.view.WindowInsetsAnimation;

import androidx.core.graphics.Insets;
import com.lanravik.launcher.R;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.settings.Settings;
import com.google.firebase.crashlytics.internal.settings.SettingsController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.ShortBufferException;

import org.json.JSONException;
import org.json.JSONObject;

public final class TypedHolder implements CipherOperation, ThrowingTask, IconDaoBase, ActionListener2, ImageLoadHandler, TaskChain, WidgetProviderHost, RunnableTask4, ResultCallback3, MessageMarker, ObjectProvider,
        ConfigureCallback {
    /**
     * Selects the slot layout in the int constructor and picks the branch taken by runTask and
     * toString; 23 prints as Bounds and 21 runs the preview-transition path.
     */
    public final int kind;
    /**
     * Meaning depends on kind, for example a key set, an int array, a KeyedMap, a listener map, an
     * operator table or a lazily created File.
     */
    public Object primary;
    /**
     * The companion slot to primary, such as a runnable list, a marker list, an IdentityList, a
     * ReferenceQueue or the fallback operator group.
     */
    public Object secondary;
    /** The rewarded gate's flow (a FlowController) that RewardDialogTask's upgrade button launches. */
    public Object target;

    /**
     * Gives the slots fresh containers for the layouts this class manages itself. Any kind not
     * listed gets the key set and runnable list used by setTracked. 18 gets the view-holder record
     * map. 19 gets the listener map with its reference queue. 27 gets the status cache with the
     * Play services checker. 28 gets the operator table.
     */
    public TypedHolder(int constKind)
    {
        this.kind = constKind;
        switch (constKind) {
        default:
            this.primary = new LinkedHashSet<>();
            this.secondary = new ArrayList<>();
            break;
        case 18:
            this.primary = new KeyedMap(0);
            this.secondary = new IdentityList();
            break;
        case 19:
            this.primary = new ConcurrentHashMap<>();
            this.secondary = new ReferenceQueue<>();
            break;
        case 27:
            this.primary = new SparseIntArray();
            this.secondary = GoogleApiAvailabilityLight.getInstance();
            break;
        case 28:
            this.primary = new HashMap<>();
            // Fallback group for operators that are not registered below
            this.secondary = new OperatorGroup(6);
            // Groups 0 to 5 and 7 are registered by operator id; group 6 is only reached through
            // the fallback in resolveNode.
            OperatorGroup og0 = new OperatorGroup(0);
            og0.operators.add(Operator.BITWISE_AND);
            og0.operators.add(Operator.BITWISE_LEFT_SHIFT);
            og0.operators.add(Operator.BITWISE_NOT);
            og0.operators.add(Operator.BITWISE_OR);
            og0.operators.add(Operator.BITWISE_RIGHT_SHIFT);
            og0.operators.add(Operator.BITWISE_UNSIGNED_RIGHT_SHIFT);
            og0.operators.add(Operator.BITWISE_XOR);
            this.registerOperators(og0);
            OperatorGroup og1 = new OperatorGroup(1);
            og1.operators.add(Operator.EQUALS);
            og1.operators.add(Operator.GREATER_THAN);
            og1.operators.add(Operator.GREATER_THAN_EQUALS);
            og1.operators.add(Operator.IDENTITY_EQUALS);
            og1.operators.add(Operator.IDENTITY_NOT_EQUALS);
            og1.operators.add(Operator.LESS_THAN);
            og1.operators.add(Operator.LESS_THAN_EQUALS);
            og1.operators.add(Operator.NOT_EQUALS);
            this.registerOperators(og1);
            OperatorGroup og2 = new OperatorGroup(2);
            og2.operators.add(Operator.APPLY);
            og2.operators.add(Operator.BLOCK);
            og2.operators.add(Operator.BREAK);
            og2.operators.add(Operator.CASE);
            og2.operators.add(Operator.DEFAULT);
            og2.operators.add(Operator.CONTINUE);
            og2.operators.add(Operator.DEFINE_FUNCTION);
            og2.operators.add(Operator.FN);
            og2.operators.add(Operator.IF);
            og2.operators.add(Operator.QUOTE);
            og2.operators.add(Operator.RETURN);
            og2.operators.add(Operator.SWITCH);
            og2.operators.add(Operator.TERNARY);
            this.registerOperators(og2);
            OperatorGroup og3 = new OperatorGroup(3);
            og3.operators.add(Operator.AND);
            og3.operators.add(Operator.NOT);
            og3.operators.add(Operator.OR);
            this.registerOperators(og3);
            OperatorGroup og4 = new OperatorGroup(4);
            og4.operators.add(Operator.FOR_IN);
            og4.operators.add(Operator.FOR_IN_CONST);
            og4.operators.add(Operator.FOR_IN_LET);
            og4.operators.add(Operator.FOR_LET);
            og4.operators.add(Operator.FOR_OF);
            og4.operators.add(Operator.FOR_OF_CONST);
            og4.operators.add(Operator.FOR_OF_LET);
            og4.operators.add(Operator.WHILE);
            this.registerOperators(og4);
            OperatorGroup og5 = new OperatorGroup(5);
            og5.operators.add(Operator.ADD);
            og5.operators.add(Operator.DIVIDE);
            og5.operators.add(Operator.MODULUS);
            og5.operators.add(Operator.MULTIPLY);
            og5.operators.add(Operator.NEGATE);
            og5.operators.add(Operator.POST_DECREMENT);
            og5.operators.add(Operator.POST_INCREMENT);
            og5.operators.add(Operator.PRE_DECREMENT);
            og5.operators.add(Operator.PRE_INCREMENT);
            og5.operators.add(Operator.SUBTRACT);
            this.registerOperators(og5);
            OperatorGroup og7 = new OperatorGroup(7);
            og7.operators.add(Operator.ASSIGN);
            og7.operators.add(Operator.CONST);
            og7.operators.add(Operator.CREATE_ARRAY);
            og7.operators.add(Operator.CREATE_OBJECT);
            og7.operators.add(Operator.EXPRESSION_LIST);
            og7.operators.add(Operator.GET);
            og7.operators.add(Operator.GET_INDEX);
            og7.operators.add(Operator.GET_PROPERTY);
            og7.operators.add(Operator.NULL);
            og7.operators.add(Operator.SET_PROPERTY);
            og7.operators.add(Operator.TYPEOF);
            og7.operators.add(Operator.UNDEFINED);
            og7.operators.add(Operator.VAR);
            this.registerOperators(og7);
        }
    }

    /**
     * Gathers matches first and then calls removeAll once. The CopyOnWriteArrayList iterator works
     * on a snapshot, and one bulk removal copies the backing array once rather than once per
     * match. Returns false when nothing matched, without touching the list.
     */
    public static boolean removeMatching(CopyOnWriteArrayList xs, Predicate p) {
        List removed = null;
        for (Object x : xs) {
            if (p.test(x)) {
                if (removed == null) {
                    removed = new ArrayList<>();
                }
                removed.add(x);
            }
        }
        return removed != null && xs.removeAll(removed);
    }

    /**
     * Runs the recorded runnables from newest to oldest, so later changes are handled before
     * earlier ones. A RuntimeException or OutOfMemoryError from one entry is dropped, and the loop
     * moves on to the next.
     */
    public static void runAllSafely(TypedHolder h) {
        ArrayList<Runnable> actions = (ArrayList) h.secondary;
        for (int i = actions.size() - 1; i >= 0; i--) {
            try {
                actions.get(i).run();
            } catch (RuntimeException | OutOfMemoryError catchAll) {
                continue;
            }
        }
    }

    /**
     * Adapts a CachedResourceValue to setTracked. The current value is read before the write as
     * the value to record, and the write goes through trySetValue, so a rejected value is neither
     * applied nor recorded.
     */
    public static boolean setValue(final TypedHolder h, final CachedResourceValue key, Object value) {
        Objects.requireNonNull(key);
        ValueSetter fk = new ValueSetter() {
            @Override
            public final boolean set(Object v) {
                return key.trySetValue(v);
            }
        };
        return h.setTracked(fk, key.getValue(), value, key.key);
    }

    /**
     * Serializes each field of the response to JSON and writes it to a temp file in the files
     * directory. It then renames the temp file onto the path from getInstallationFile, so that
     * file is only replaced once the whole JSON is written. A JSON error, a write error or a
     * failed rename ends the method without throwing.
     */
    public void persistInstallation(final InstallationResponse installationResponse) {
        try {
            JSONObject json = new JSONObject();
            json.put("Fid", installationResponse.fid);
            // Status is stored as an ordinal number; readInstallation maps it back through
            // MathUtils.handleOrder(5).
            json.put("Status", MathUtils.ordinalOf(installationResponse.status));
            json.put("AuthToken", installationResponse.authToken);
            json.put("RefreshToken", installationResponse.refreshToken);
            json.put("TokenCreationEpochInSecs", installationResponse.tokenCreationEpochInSecs);
            json.put("ExpiresInSecs", installationResponse.expiresInSecs);
            json.put("FisError", installationResponse.fisError);
            AppInstance firebaseApp = (AppInstance) this.secondary;
            firebaseApp.ensureAlive();
            File tmpFile = File.createTempFile("PersistedInstallation", "tmp", firebaseApp.applicationContext.getFilesDir());
            try (FileOutputStream out = new FileOutputStream(tmpFile)) {
                out.write(json.toString().getBytes("UTF-8"));
            }
            if (tmpFile.renameTo(this.getInstallationFile())) {
                return;
            }
            throw new IOException("unable to rename the tmpfile to PersistedInstallation");
        } catch (JSONException | IOException ignored) {
        }
    }

    /**
     * Opens a gap of length entries at startIndex and fills it with -1. For example, with a
     * 10-entry array, startIndex 3 and length 2, entries 3..7 move to 5..9, the old entries 8 and
     * 9 are dropped, and 3 and 4 become -1.
     */
    public void insertGap(int startIndex, int length) {
        int[] arr = (int[]) this.primary;
        // Only acts when the array exists and startIndex lies inside it; otherwise positions
        // beyond the end are treated as already empty.
        if (arr != null && startIndex < arr.length) {
            ensureCapacity(startIndex + length);
            System.arraycopy((int[]) this.primary, startIndex, (int[]) this.primary, startIndex + length, ((int[])this.primary).length - startIndex - length);
            Arrays.fill((int[]) this.primary, startIndex, startIndex + length, -1);
            List<RangeMarker> rangeMarkers = (ArrayList) this.secondary;
            if (rangeMarkers != null) {
                for (int i = rangeMarkers.size() - 1; i >= 0; i--) {
                    RangeMarker rangeMarker = ((ArrayList<RangeMarker>) this.secondary).get(i);
                    // Markers at or after the gap shift right by length, so in the example a
                    // marker at 3 becomes 5 and one at 2 stays.
                    if (rangeMarker.position >= startIndex) {
                        rangeMarker.position += length;
                    }
                }
            }
        }
    }

    /**
     * The reverse of insertGap. With 10 entries, startIndex 3 and length 2, entries 5..9 move down
     * to 3..7, and the freed tail entries 8 and 9 become -1.
     */
    public void removeGap(int startIndex, int length) {
        int[] arr = (int[]) this.primary;
        if (arr != null) {
            if (startIndex < arr.length) {
                ensureCapacity(startIndex + length);
                System.arraycopy((int[]) this.primary, startIndex + length, (int[]) this.primary, startIndex, ((int[])this.primary).length - startIndex - length);
                int[] primary = (int[]) this.primary;
                Arrays.fill(primary, primary.length - length, primary.length, -1);
                List<RangeMarker> rangeMarkers = (ArrayList) this.secondary;
                if (rangeMarkers != null) {
                    for (int i = rangeMarkers.size() - 1; i >= 0; i--) {
                        RangeMarker rangeMarker = ((ArrayList<RangeMarker>) this.secondary).get(i);
                        // Markers inside the removed range [3, 5) are dropped from the list.
                        // Markers at 5 or later move back by length. Iterating from the end keeps
                        // indices valid while entries are removed.
                        if (rangeMarker.position >= startIndex) {
                            if (rangeMarker.position < startIndex + length) {
                                ((ArrayList) this.secondary).remove(i);
                            } else {
                                rangeMarker.position -= length;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Detaches the controller only if it is the very instance currently held, compared by
     * reference, so a newer controller is not cleared. The refresh runs in either case.
     */
    public void unregister(RewardedAccessController rewardedAccessController) {
        MultiTypeHelper it = (MultiTypeHelper) this.secondary;
        if ((RewardedAccessController) it.secondary == rewardedAccessController) {
            it.secondary = null;
        }
        ((Refreshable) this.primary).refresh();
    }

    /**
     * Hands out the pre (flag 4) or post (flag 8) info stored for a view holder and clears that
     * flag. For example, a record with flags 0xC asked for 4 returns preInfo and keeps flag 8.
     * Asking again for 4 returns null, because the bit is already clear.
     */
    public final ViewSpan takeCallback(ViewHolderBase viewHolderBase, int i) {
        final ViewSpan matchCallback;
        final KeyedMap map = (KeyedMap) this.primary;
        ViewSpan matchCallback2 = null;
        final int indexOfKeyIp = map.indexOfKey(viewHolderBase);
        if (indexOfKeyIp >= 0) {
            final CallbackRecord callbackRecord = (CallbackRecord) map.valueAt(indexOfKeyIp);
            if (callbackRecord != null) {
                int flags = callbackRecord.flags;
                if ((flags & i) != 0) {
                    flags = (callbackRecord.flags = (flags & ~i));
                    // Any flag value other than exactly 4 or 8 whose bits match the record is
                    // reported as an illegal argument and yields null.
                    if (i == 4) {
                        matchCallback = callbackRecord.preInfo;
                    } else if (i == 8) {
                        matchCallback = callbackRecord.postInfo;
                    } else {
                        ErrorReporter.illegalArgument("Must provide flag PRE or POST");
                        return null;
                    }
                    matchCallback2 = matchCallback;
                    // Once neither the pre nor the post bit remains, the record leaves the map and
                    // is cleared before going back to the pool, so a reused record starts empty.
                    if ((flags & 0xC) == 0x0) {
                        map.removeAt(indexOfKeyIp);
                        final CallbackRecord callbackRecord2 = callbackRecord;
                        callbackRecord2.preInfo = null;
                        callbackRecord2.postInfo = null;
                        callbackRecord2.flags = 0;
                        CallbackRecord.POOL.release(callbackRecord);
                    }
                }
            }
        }
        return matchCallback2;
    }

    /**
     * Reads the whole installation file in 16 KiB chunks and parses it as JSON. A missing file, a
     * read error or invalid JSON falls back to an empty object, so every field takes the default
     * passed to its opt call.
     */
    public InstallationResponse readInstallation() {
        JSONObject jsonObject;
        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        final byte[] array = new byte[16384];
        try (final FileInputStream inputStream = new FileInputStream(this.getInstallationFile())) {
            while (true) {
                final int read = inputStream.read(array, 0, 16384);
                if (read < 0) {
                    break;
                }
                buffer.write(array, 0, read);
            }
            jsonObject = new JSONObject(buffer.toString());
        }
        catch (IOException | JSONException ex) {
            jsonObject = new JSONObject();
        }
        String fid = jsonObject.optString("Fid", null);
        int statusIndex = jsonObject.optInt("Status", 0);
        String authToken = jsonObject.optString("AuthToken", null);
        String refreshToken = jsonObject.optString("RefreshToken", null);
        long tokenCreationEpochInSecs = jsonObject.optLong("TokenCreationEpochInSecs", 0L);
        long expiresInSecs = jsonObject.optLong("ExpiresInSecs", 0L);
        String fisError = jsonObject.optString("FisError", null);
        int defaultStatus = InstallationResponse.DEFAULT_FLAGS;
        // Bit 1: expiresInSecs set, bit 2: tokenCreationEpochInSecs set
        byte setFlags = (byte) ((byte) (0 | 2) | 1);
        // The stored ordinal indexes the table from handleOrder(5). An empty or unreadable file
        // gives index 0, and a value of 0 from the table leads to the null-pointer report and a
        // null result below.
        int registrationStatus = MathUtils.handleOrder(5)[statusIndex];
        if (registrationStatus != 0) {
            byte builtFlags = (byte) ((byte) (setFlags | 2) | 1);
            if (builtFlags == 3 && registrationStatus != 0) {
                return new InstallationResponse(registrationStatus, expiresInSecs, tokenCreationEpochInSecs, fid, authToken, refreshToken, fisError);
            }
            StringBuilder missing = new StringBuilder();
            if (registrationStatus == 0) {
                missing.append(" registrationStatus");
            }
            if ((builtFlags & 1) == 0) {
                missing.append(" expiresInSecs");
            }
            if ((builtFlags & 2) == 0) {
                missing.append(" tokenCreationEpochInSecs");
            }
            ErrorReporter.illegalState(MathUtils.concat("Missing required properties:", missing));
            return null;
        }
        ErrorReporter.nullPointer("Null registrationStatus");
        return null;
    }

    /**
     * Clears only bit 1 of the record and leaves the pre and post bits and the stored infos in
     * place. A holder with no record is ignored.
     */
    public void unmarkPending(ViewHolderBase viewHolderBase) {
        final KeyedMap map = (KeyedMap) this.primary;
        final ViewHolderBase viewHolderBase2 = viewHolderBase;
        final CallbackRecord callbackRecord = (CallbackRecord) map.get(viewHolderBase2);
        if (callbackRecord == null) {
            return;
        }
        callbackRecord.flags &= 0xFFFFFFFE;
    }

    /**
     * Tombstones the holder's entry in the IdentityList rather than compacting it. The garbage
     * flag tells the list to compact later. The search runs from the end and stops at the first
     * match.
     */
    public void remove2(ViewHolderBase viewHolder) {
        IdentityList identityList = (IdentityList) this.secondary;
        for (int i = identityList.size() - 1; i >= 0; i--) {
            if (viewHolder == identityList.valueAt(i)) {
                if (identityList.values[i] != IntUtils.lock) {
                    identityList.values[i] = IntUtils.lock;
                    identityList.garbage = true;
                }
                break;
            }
        }
        KeyedMap keyedMap = (KeyedMap) this.primary;
        // Any callback record for the holder is removed, cleared and returned to the pool, just as
        // takeCallback does once both flags are consumed.
        CallbackRecord callbackRecord = (CallbackRecord) keyedMap.remove(viewHolder);
        if (callbackRecord != null) {
            callbackRecord.flags = 0;
            callbackRecord.preInfo = null;
            callbackRecord.postInfo = null;
            CallbackRecord.POOL.release(callbackRecord);
        }
    }

    /**
     * Returns true without calling the setter when old and new values are equal, so no-op changes
     * are not recorded. After a successful write it appends a runnable built from the setter and
     * the old value to the list that runAllSafely replays. A non-empty key goes into the
     * insertion-ordered set, which keeps one entry per key.
     */
    public boolean setTracked(ValueSetter setter, Object object, Object object2, String str) {
        if (Objects.equals(object, object2)) {
            return true;
        }
        boolean set = setter.set(object2);
        if (set) {
            ((ArrayList) this.secondary).add(new TaggedRunnable(6, setter, object));
            if (!TextUtils.isEmpty(str)) {
                ((LinkedHashSet) this.primary).add(str);
            }
        }
        return set;
    }

    /** setTracked for a plain setter, whose write always lands (so it is recorded for undo). */
    public <T> boolean setTracked(ValueWriter<T> writer, T oldValue, T newValue, String key) {
        return setTracked((ValueSetter) value -> {
            writer.set((T) value);
            return true;
        }, oldValue, newValue, key);
    }

    /**
     * Maps each operator's id, as a decimal string, to its group. An id registered in two groups
     * ends up mapped to the later one.
     */
    public void registerOperators(OperatorGroup operatorGroup) {
        ArrayList<Operator> operators = operatorGroup.operators;
        for (Operator operator : operators) {
            String str = Integer.valueOf(operator.id).toString();
            ((HashMap) this.primary).put(str, operatorGroup);
        }
    }

    /**
     * Values other than function calls are returned unchanged. A call is evaluated by the group
     * registered for its name, so the name must equal an operator id string; unknown names go to
     * the group in secondary.
     */
    public ScriptValue resolveNode(ScriptContext scriptContext, ScriptValue scriptValue) {
        // Fails on a null context.
        scriptContext.getClass();
        if (!(scriptValue instanceof FunctionCall)) {
            return scriptValue;
        }
        FunctionCall functionNode = (FunctionCall) scriptValue;
        ArrayList value = functionNode.args;
        String str = functionNode.name;
        HashMap hashMap = (HashMap) this.primary;
        OperatorGroup operatorGroup = hashMap.containsKey(str) ? (OperatorGroup) hashMap.get(str) : (OperatorGroup) this.secondary;
        return operatorGroup.evaluate(str, scriptContext, value);
    }

    @Override
    public byte[] doFinal2(int opMode, byte[] dataIn) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, ShortBufferException {
        if (dataIn.length <= 64) {
            CipherOperation smallCipher = (CipherOperation) this.primary;
            return smallCipher.doFinal2(opMode, dataIn);
        }
        MultiTypeHelper multiTypeHelper = (MultiTypeHelper) this.secondary;
        return multiTypeHelper.doFinal2(opMode, dataIn);
    }

    /**
     * Moves the cursor to the end of its items under the cursor's own lock, so threads that also
     * synchronize on the cursor see a consistent position.
     */
    public void reset() {
        ArrayCursor cursor = (ArrayCursor) this.primary;
        synchronized(cursor) {
            cursor.position = cursor.items.length;
        }
    }

    @Override
    public final void onWidgetSelected(int p) {
        ((WidgetRestorePlaceholder) this.secondary).restoreWidget((LauncherWidgetManager)this.primary, p, true);
    }

    @Override
    public void onImageLoaded(final BitmapRecycler bitmapRecycler, final Bitmap bitmap) {
        try {
            final IOException exception = ((ExceptionHolder) this.secondary).exception;
            if (exception != null) {
                if (bitmap != null) {
                    bitmapRecycler.recycle(bitmap);
                }
                throw exception;
            }
        }
        catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Accepts a container only if it is non-null, its layout id is not 10000, its state is 0 and
     * it is shown. Its global visible rect must also be non-empty and contain the folder view's
     * visibleRect. On a match it sets the shared boolean flag in primary, which lets the caller
     * learn that some candidate matched.
     */
    public boolean isViewVisible(final Object o) {
        final WindowContainerView windowContainerView = (WindowContainerView) o;
        final PrivateSpaceFolderView containerView = (PrivateSpaceFolderView) this.secondary;
        if (windowContainerView != null && windowContainerView.containerController.getLayoutId() != 10000 && windowContainerView.state == 0 && windowContainerView.isShown()) {
            // Reuses the folder view's tempRect rather than allocating a Rect for each candidate.
            final Rect d = containerView.tempRect;
            if (windowContainerView.getGlobalVisibleRect(d) && d.width() > 0 && d.height() > 0 && d.contains(containerView.visibleRect)) {
                ((boolean[])this.primary)[0] = true;
                return true;
            }
        }
        return false;
    }

    public void dispatchString(String str) {
        ThemePreviewFragment themePreviewFragment = (ThemePreviewFragment) this.secondary;
        Dialog2 dialog = (Dialog2) this.primary;
        themePreviewFragment.importFont(str, dialog);
    }

    @Override
    public Object execute2(com.google.android.gms.tasks.Task taskResult) {
        MultiTypeHelper multiTypeHelper = (MultiTypeHelper) this.primary;
        Pair pair = (Pair) this.secondary;
        synchronized (multiTypeHelper) {
            ((PendingSet) multiTypeHelper.secondary).remove(pair);
        }
        return taskResult;
    }

    public void onEmpty() {
    }

    @Override
    public com.google.android.gms.tasks.Task loadSettings(Object obj) throws InterruptedException, ExecutionException, JSONException {
        Void unused = (Void) obj;
        SettingsController settingsController = (SettingsController) this.secondary;
        ExecutorService executor = ((CrashlyticsWorkers) this.primary).network.getExecutor();

        Callable callable = new TaskCallable(7, this);

        Future<JSONObject> submit = executor.submit(callable);

        JSONObject jSONObject = submit.get();
        if (jSONObject != null) {
            Settings parseSettingsJson = settingsController.settingsJsonParser.parseSettingsJson(jSONObject);
            settingsController.cachedSettingsIo.writeCachedSettings(parseSettingsJson.expiresAtMillis, jSONObject);
            settingsController.logSettings(jSONObject, "Loaded settings: ");
            settingsController.setStoredBuildInstanceIdentifier(settingsController.settingsRequest.instanceId);
            settingsController.settings.set(parseSettingsJson);
            ((TaskCompleter) settingsController.settingsTask.get()).setResult(parseSettingsJson);
        }
        return com.google.android.gms.tasks.Tasks.forResult(null);
    }

    @Override
    public void showConfigureError() {
        ApkSigningBlockVerifier.dispatchIntEvent(R.string.configure_error);
    }

    /**
     * Purges collected references first, so stale entries do not pile up. The item is wrapped in a
     * CleanupReference registered with the shared queue, and purgeCleared later drains that queue.
     * computeIfAbsent creates the owner's list on first use.
     */
    public void addListener(Object obj, final DraggableItem draggableItem) {
        Objects.requireNonNull(obj);
        Objects.requireNonNull(draggableItem);
        purgeCleared();
        Function function = new ListFactory(15);

        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.primary;
        ((CopyOnWriteArrayList) concurrentHashMap.computeIfAbsent(obj, function)).add(new CleanupReference(obj, draggableItem, (ReferenceQueue) this.secondary));
    }

    /**
     * Gets a pooled record on first use for the holder, stores the post info and sets flag 8,
     * which takeCallback(holder, 8) later consumes.
     */
    public void setPostCallback(ViewHolderBase forKey, ViewSpan viewSpan) {
        KeyedMap keyedMap = (KeyedMap) this.primary;
        CallbackRecord callbackRecord = (CallbackRecord) keyedMap.get(forKey);
        if (callbackRecord == null) {
            callbackRecord = CallbackRecord.obtain();
            keyedMap.put(forKey, callbackRecord);
        }
        callbackRecord.postInfo = viewSpan;
        callbackRecord.flags |= 8;
    }

    /**
     * Sets the shared cancel flag before cancelling the future, and cancel(false) does not
     * interrupt a run already in progress. A running task can therefore see the flag and stop by
     * itself.
     */
    public void cancel2() {
        ((CancelFlag)this.primary).cancelled = true;
        ((ScheduledFuture)this.secondary).cancel(false);
    }

    @Override
    public void runTask() {
        // Kind 21 moves the transition's items under the item in primary, notifies a change for
        // the helper's item, and posts the panel update to the UI thread. Every other kind runs
        // the wrapped task and then notifies the store.
        switch (this.kind) {
        case 21:
            final MultiTypeHelper multiTypeHelper = (MultiTypeHelper) this.secondary;
            final LauncherItemEntity itemBase = (LauncherItemEntity) multiTypeHelper.primary;
            final PreviewTransition previewTransition = (PreviewTransition) multiTypeHelper.secondary;

            final Iterator iterator = ((ArrayList)previewTransition.items).iterator();
            while (iterator.hasNext()) {
                ((WorkspaceManager)previewTransition.store).addChild(((LauncherItemEntity)this.primary).id, (LauncherItemEntity)iterator.next());
            }
            ((WorkspaceManager)previewTransition.store).notifyChanged(itemBase.id);
            final PreviewPanel panel = (PreviewPanel) previewTransition.panel;
            UiThread.post(new TaggedRunnable(12, panel, itemBase));
            return;

        default:
            final RunnableTask4 task = (RunnableTask4) this.primary;
            task.runTask();
            final WorkspaceManager itemStore = (WorkspaceManager)this.secondary;
            itemStore.changeNotifier.notifyChanged();
        }
    }

    /**
     * Marks every slot as empty while keeping the array's capacity, and drops the marker list, so
     * insertGap and removeGap skip marker updates afterwards.
     */
    public void clearAll() {
        if (this.primary != null) {
            Arrays.fill((int[]) this.primary, -1);
        }
        this.secondary = null;
    }

    @Override
    public String toString() {
        switch (kind) {
        case 23:
            return "Bounds{lower=" + this.primary + " upper=" + this.secondary + "}";
        }
        return super.toString();
    }

    /**
     * Drains the reference queue until poll returns null. Each reference is removed from its
     * owner's list. An emptied list is removed with remove(key, value), so a list that another
     * thread has just replaced for the same key is left in place.
     */
    public void purgeCleared() {
        ConcurrentHashMap<Object, CopyOnWriteArrayList<Object>> concurrentHashMap = (ConcurrentHashMap) this.primary;
        while (true) {
            CleanupReference cleanupReference = (CleanupReference) ((ReferenceQueue) this.secondary).poll();
            if (cleanupReference == null) {
                return;
            }
            Object obj = cleanupReference.ownerKey;
            CopyOnWriteArrayList<Object> copyOnWriteArrayList = concurrentHashMap.get(obj);
            if (copyOnWriteArrayList == null) {
                continue;
            }

            TypedHolder.removeMatching(copyOnWriteArrayList, new MultiMatchPredicate(0, cleanupReference));
            if (!copyOnWriteArrayList.isEmpty()) {
                continue;
            }
            concurrentHashMap.remove(obj, copyOnWriteArrayList);
        }
    }

    /**
     * Grows the array so that index i is valid, filling new slots with -1. From null, i = 4
     * allocates max(4, 10) + 1 = 11 entries. An 11-entry array asked for i = 30 doubles to 22 and
     * then to 44, copies the old entries and fills 11..43 with -1.
     */
    public void ensureCapacity(int i) {
        int[] iArr = (int[]) this.primary;
        if (iArr == null) {
            this.primary = new int[Math.max(i, 10) + 1];
            Arrays.fill((int[]) this.primary, -1);
        } else if (i >= iArr.length) {
            int length = iArr.length;
            while (length <= i) {
                length *= 2;
            }
            int[] iArr2 = new int[length];
            System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
            this.primary = iArr2;
            int[] iArr3 = (int[]) this.primary;
            Arrays.fill(iArr3, iArr.length, iArr3.length, -1);
        }
    }

    /**
     * Purges first, then builds a snapshot for the owner through CollectingPredicate; the
     * removeMatching pass also drops any entries that predicate matches. An owner with no list
     * gets an empty list. Emptied lists are removed from the map, and callers get an unmodifiable
     * copy.
     */
    public List getListeners(Object obj) {
        purgeCleared();
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) this.primary;
        CopyOnWriteArrayList copyOnWriteArrayList = (CopyOnWriteArrayList) concurrentHashMap.get(obj);
        if (copyOnWriteArrayList == null) {
            return Collections.EMPTY_LIST;
        }
        ArrayList arrayList = new ArrayList(copyOnWriteArrayList.size());
        removeMatching(copyOnWriteArrayList, new CollectingPredicate(0, arrayList));
        if (copyOnWriteArrayList.isEmpty()) {
            concurrentHashMap.remove(obj, copyOnWriteArrayList);
        }
        return Collections.unmodifiableList(arrayList);
    }

    /**
     * Lazily resolves the file path with double-checked locking on this instance. The preferred
     * location is the no-backup files directory. If no file is there yet, a file with the same
     * name in the regular files directory is moved over by renaming.
     */
    public File getInstallationFile() {
        if (this.primary == null) {
            synchronized (this) {
                if (this.primary == null) {
                    String formatted = "PersistedInstallation." + ((AppInstance) this.secondary).getPersistenceKey() + ".json";
                    AppInstance firebaseApp = (AppInstance) this.secondary;
                    firebaseApp.ensureAlive();
                    Context context = firebaseApp.applicationContext;
                    final File noBackupFilesDir = context.getNoBackupFilesDir();
                    final File file = new File(noBackupFilesDir, formatted);
                    this.primary = file;
                    if (file.exists()) {
                        return (File)this.primary;
                    }

                    AppInstance firebaseApp2 = (AppInstance) this.secondary;
                    firebaseApp2.ensureAlive();
                    final Context context2 = firebaseApp2.applicationContext;
                    final File filesDir = context2.getFilesDir();
                    final File file3 = new File(filesDir, formatted);
                    // If that move fails, this call returns the old location. primary already
                    // holds the no-backup path, so later calls return that path.
                    if (file3.exists() && !file3.renameTo((File)this.primary)) {
                        String message = "Unable to move the file from back up to non back up directory";
                        Log.e("PersistedInstallation", message, new IOException(message));
                        return file3;
                    }
                    return (File)this.primary;
                }
            }
        }
        return (File)this.primary;
    }

    public void onClose() {
    }

    /**
     * Headers live in one flat list of alternating name and value entries. Names and values may
     * only contain characters 32 to 126; anything else, including tab, is reported with its index,
     * and nothing is added.
     */
    public void addHeader(String str, String str2) {
        ArrayList headers = ((Metadata) this.secondary).entries;
        if (!str.isEmpty()) {
            int length = str.length();
            int i = 0;
            for (int i2 = 0; i2 < length; i2++) {
                char charAt = str.charAt(i2);
                if (charAt <= 31 || charAt >= 127) {
                    ErrorReporter.illegalArgument(String.format(Locale.US, "Unexpected char %#04x at %d in header name: %s", Integer.valueOf((int) charAt), Integer.valueOf(i2), str));
                    return;
                }
            }
            if (str2 != null) {
                int length2 = str2.length();
                for (int i3 = 0; i3 < length2; i3++) {
                    char charAt2 = str2.charAt(i3);
                    if (charAt2 <= 31 || charAt2 >= 127) {
                        ErrorReporter.illegalArgument(String.format(Locale.US, "Unexpected char %#04x at %d in header value: %s", Integer.valueOf((int) charAt2), Integer.valueOf(i3), str2));
                        return;
                    }
                }
                // Removes every existing pair whose name matches case-insensitively. The two
                // removals shift the list left, and the i -= 2 cancels the step so the next pair
                // is checked. For example, adding "accept" to [Accept, a, X, b] leaves [X, b] and
                // then appends accept with the trimmed value.
                while (i < headers.size()) {
                    if (str.equalsIgnoreCase((String) headers.get(i))) {
                        headers.remove(i);
                        headers.remove(i);
                        i -= 2;
                    }
                    i += 2;
                }
                headers.add(str);
                headers.add(str2.trim());
                return;
            }
            ErrorReporter.illegalArgument("value == null");
            return;
        }
        ErrorReporter.illegalArgument("name is empty");
    }

    @Override
    public void onResult(Object obj) {
        LauncherItemEntity launcherItemEntity = (LauncherItemEntity) obj;
        WorkspaceManager.postEvent((WorkspaceManager) this.secondary, 5001, launcherItemEntity);
        ResultCallback3 resultCallback3 = (ResultCallback3) this.primary;
        if (resultCallback3 != null) {
            resultCallback3.onResult(launcherItemEntity);
        }
    }

    /**
     * Leaves both slots null; ensureCapacity treats a null primary as an array to allocate on
     * first use.
     */
    public TypedHolder(int kind, boolean dummy) {
        this.kind = kind;
    }

    /**
     * Kind 26 stores the app-ops context in primary and the lazy provider in secondary.
     */
    public TypedHolder(
            AppOpsContext appOpsContext0,
            LazyProvider ctx,
            ComponentOptions flagProvider) {
        kind = 26;
        primary = appOpsContext0;
        secondary = ctx;
    }

    /**
     * The first argument goes to secondary and the second to primary, the reverse of the (int,
     * Object, Object) constructor below.
     */
    public TypedHolder(Object s, Object p, boolean kind1, int kind) {
        this.kind = kind;
        this.secondary = s;
        this.primary = p;
    }

    public TypedHolder(int kind, Object a, Object b) {
        this.kind = kind;
        this.primary = a;
        this.secondary = b;
    }

    /**
     * Kind 14 pairs the cancel flag with its scheduled future for cancel2, and the future must not
     * be null.
     */
    public TypedHolder(
            CancelFlag primary,
            ScheduledFuture secondary) {
        kind = 14;
        this.primary = primary;
        Checks.checkNotNull(secondary, "future");
        this.secondary = secondary;
    }

    /**
     * Kind 23 keeps the animation's lower and upper bounds as compat Insets, which toString
     * prints.
     */
    public TypedHolder(WindowInsetsAnimation.Bounds bounds) {
        kind = 23;
        primary = Insets.toCompatInsets(bounds.getLowerBound());
        secondary = Insets.toCompatInsets(bounds.getUpperBound());
    }

    /**
     * Kind 22 keeps the string in primary and the list in secondary.
     */
    public TypedHolder(String primary, long p1, long p2, ArrayList secondary) {
        kind = 22;
        this.primary = primary;
        if (p1 > 0L) {
            int order = p2 < p1 ? -1 : p2 == p1 ? 0 : 1;
        }
        this.secondary = secondary;
    }

    public TypedHolder(ChannelSource primary, ChannelSink secondary) {
        kind = 8;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Kind 0 builds two CachedResourceValue entries from consecutive argument pairs, one in each
     * slot.
     */
    public TypedHolder(int settingKey, int settingValue, int defaultValue, int secondaryKey) {
        kind = 0;

        CachedResourceValue presetItem = new CachedResourceValue(
                settingKey,
                Integer.valueOf(settingValue));
        this.primary = presetItem;

        CachedResourceValue secondaryItem = new CachedResourceValue(
                defaultValue,
                Integer.valueOf(secondaryKey));
        this.secondary = secondaryItem;
    }

    /**
     * Kind 1 keeps the app instance in secondary and leaves primary null until getInstallationFile
     * caches the resolved file there.
     */
    public TypedHolder(AppInstance firebaseApp) {
        kind = 1;

        this.secondary = firebaseApp;
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Java does not check the cast at runtime, so a checked exception passes through
        // unchanged. The RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Clients that do not require Play services get 0 at once. Otherwise the status is cached per
     * minimum APK version in the SparseIntArray in primary, with -1 meaning not cached. Every read
     * and write of the cache holds the array's lock.
     */
    public int getPlayServicesStatus(Context context, com.google.android.gms.common.internal.BaseGmsClient scopedClient) {
        AppUtils3.checkNotNull(context);
        AppUtils3.checkNotNull(scopedClient);
        if (!scopedClient.requiresGooglePlayServices()) {
            return 0;
        }
        int minApkVersion = scopedClient.getMinApkVersion();
        int value;
        Object lock = this.primary;
        synchronized (lock) {
            // Try cache if possible
            value = ((SparseIntArray)this.primary).get(minApkVersion, -1);
        }

        if (value != -1) {
            return value;
        }

        // Cache entry is empty, so do lookup and store cache
        Object synchronizedLock2 = this.primary;
        synchronized (synchronizedLock2) {
            int i = 0;

            // A higher cached version that is available also satisfies this one
            Object pAvail = this.primary;
            while (i < ((SparseIntArray)pAvail).size()) {
                int keyAt = ((SparseIntArray)pAvail).keyAt(i);
                // A status of 0 already cached for a higher minimum version is reused. For
                // example, with {12000000: 0} cached, a request for 11000000 gets 0 without asking
                // the checker, and the 0 is then cached for 11000000.
                if (keyAt > minApkVersion && ((SparseIntArray)pAvail).get(keyAt) == 0) {
                    value = 0;
                    break;
                }
                i++;
            }
            if (value == -1) {
                GoogleApiAvailabilityLight pAvail2 = (GoogleApiAvailabilityLight) secondary;
                value = pAvail2.isGooglePlayServicesAvailable(context, minApkVersion);
            }
            ((SparseIntArray)this.primary).put(minApkVersion, value);
        }
        return value;
    }
}
