/*
 * One class implements many small interfaces, and its int type chooses the behaviour of run,
 * provide and transform. The static constants are shared instances by type. The three-argument
 * constructor makes one-off tasks whose run reads first and second. The other interface methods
 * behave the same for every instance. Static helpers cover a gesture gate, lazy unknown-field
 * stores, and parsing one unknown protobuf field by wire type, recursing into groups.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.lanravik.launcher.R;
import com.google.firebase.annotations.concurrent.Blocking;
import com.google.firebase.iid.Registrar;

import java.io.IOException;
import java.util.concurrent.Executor;

import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface;
import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public final class TaskDispatcher implements ServiceFactory, ElementKey, ContextInitializer, ItemProvider, WebViewFactoryBridge, WebViewEntry, ServiceLocator3, CompositeTask, AppStarter, Runnable {
    /**
     * Shared instances carry only their type code and no arguments, so the same object is handed
     * to every caller that needs that behaviour.
     */
    public static final TaskDispatcher TYPE_1 = new TaskDispatcher(1);
    public static final TaskDispatcher TYPE_2 = new TaskDispatcher(2);
    public static final TaskDispatcher TYPE_3 = new TaskDispatcher(3);
    public static final TaskDispatcher TYPE_4 = new TaskDispatcher(4);
    public static final TaskDispatcher TYPE_5 = new TaskDispatcher(5);
    public static final TaskDispatcher TYPE_6 = new TaskDispatcher(6);
    public static final TaskDispatcher TYPE_8 = new TaskDispatcher(8);
    public static final IndexedHandler HANDLER_1 = new IndexedHandler(1);
    public static final IndexedHandler HANDLER_0 = new IndexedHandler(0);
    public static final TaskDispatcher TYPE_10 = new TaskDispatcher(10);
    public static final TaskDispatcher TYPE_11 = new TaskDispatcher(11);
    public static final TaskDispatcher TYPE_12 = new TaskDispatcher(12);
    public static final TaskDispatcher TYPE_14 = new TaskDispatcher(14);
    public static final TaskDispatcher TYPE_15 = new TaskDispatcher(15);
    public static final TaskDispatcher TYPE_16 = new TaskDispatcher(16);
    public static final TaskDispatcher TYPE_17 = new TaskDispatcher(17);
    public static final TaskDispatcher TYPE_18 = new TaskDispatcher(18);
    public static final TaskDispatcher TYPE_19 = new TaskDispatcher(19);
    public static final TaskDispatcher TYPE_20 = new TaskDispatcher(20);
    public static final TaskDispatcher TYPE_21 = new TaskDispatcher(21);
    public static final TaskDispatcher TYPE_22 = new TaskDispatcher(22);
    public static final TaskDispatcher TYPE_23 = new TaskDispatcher(23);
    public static final TaskDispatcher TYPE_24 = new TaskDispatcher(24);
    public static final TaskDispatcher TYPE_25 = new TaskDispatcher(25);
    public static final TaskDispatcher TYPE_26 = new TaskDispatcher(26);
    public static final TaskDispatcher TYPE_27 = new TaskDispatcher(27);
    /** The context key of a data store's running update (NestedUpdateContext). */
    public static final TaskDispatcher updatingKey = new TaskDispatcher(7);

    /**
     * Chooses the branch in run, provide and transform. A type with no case in run does nothing.
     * In provide it takes the Registrar path, and in transform it closes the body and returns
     * null.
     */
    public final int type;
    // The posted-task form's two arguments.
    public Object first;
    public Object second;

    /** Queues a task on the background executor. */
    public static void dispatch(Runnable task) {
        ThreadUtils.executeSerial(task);
    }

    public TaskDispatcher(int type) {
        this.type = type;
    }

    public TaskDispatcher(int type, Object first, Object second) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        // The casts of first and second throw ClassCastException if the task was built with
        // different argument types.
        switch (type) {
            case 3:
                // A cached typeface, handed straight to the waiting consumer.
                ((java.util.function.Consumer) first).accept(second);
                return;
            case 4:
                // Runs once HandlerSet has loaded the font: the consumer gets the typeface.
                ((java.util.function.Consumer) second).accept(((HandlerSet) first).themeDeleter);
                return;
            case 14:
                // The drawer's load, on the database queue: its categories go to the dispatcher
                // (first is the label repository the dispatcher loads the apps from next).
                ((ResultsCallback) second).onResults(com.lanravik.adapter.databse.LauncherDatabase.getInstance(false).getAppCategoryDao().getAllCategories());
                return;
            case 8:
                ((IconShapePanel) first).deleteCustomShape((ShapeModel) second);
                return;
            // 23 (MultiRoleHolder2 drop): what it does is shown nowhere; not written.
        }
    }


    // boolean gate
    public static Boolean evaluateGate(ComponentContext LauncherActivity, GateEntry isTrue, int callback) {
        // Never returns TRUE. Callback 2 gives FALSE unless the gesture type is 4 and the entry is
        // visible. Callback 8 gives FALSE unless the gesture type is 3 and the entry is active.
        // Every other case returns null, which leaves the decision to the caller.
        switch (callback) {
            case 2:
                if (((BaseLauncherActivity) LauncherActivity).launcherHost.touchController.gestureType != 4 ||
                        !isTrue.isVisible()) {
                    return Boolean.FALSE;
                }
                break;

            case 8:
                if (((BaseLauncherActivity) LauncherActivity).launcherHost.touchController.gestureType != 3 ||
                        !isTrue.isActive()) {
                    return Boolean.FALSE;
                }
                break;
        }
        return null;
    }


    public static UnknownFieldStore getUnknownFields(Object message) {
        ItemPresenterParams generatedMessage = (ItemPresenterParams) message;
        UnknownFieldStore unknownFieldSet = generatedMessage.unknownFields;
        // Copy-on-write: the shared EMPTY store is replaced by a new store on first use, so EMPTY
        // is never modified. Later calls return the store already installed.
        if (unknownFieldSet == UnknownFieldStore.EMPTY) {
            unknownFieldSet = UnknownFieldStore.create();
            generatedMessage.unknownFields = unknownFieldSet;
        }
        return unknownFieldSet;
    }


    public static boolean parseUnknownField(int depth, TagReader tagReader, Object fieldsObj) throws IOException {
        CodedInputStream inputStream = tagReader.source;
        CodedInputStream codedInput = inputStream;
        int tag = tagReader.tag;
        // A protobuf tag packs the wire type in its low three bits and the field number above
        // them. Example: tag 26 (0x1A) is field 3 with wire type 2, length-delimited.
        int fieldNumber = tag >>> 3;
        int wireType = tag & 0x7;

        if (wireType == 0) { // VARINT
            tagReader.checkWireType(0);
            long value = codedInput.readUInt64();
            ((UnknownFieldStore) fieldsObj).addField(fieldNumber << 3, value);
            return true;

        } else if (wireType == 1) { // FIXED64
            tagReader.checkWireType(1);
            long value = codedInput.readFixed64();
            ((UnknownFieldStore) fieldsObj).addField((fieldNumber << 3) | 1, value);
            return true;

        } else if (wireType == 2) { // LENGTH_DELIMITED
            ByteBlock value = tagReader.readBytes();
            ((UnknownFieldStore) fieldsObj).addField((fieldNumber << 3) | 2, value);
            return true;

        } else if (wireType == 3) { // START_GROUP
            UnknownFieldStore subFields = UnknownFieldStore.create();
            // A group in field 3 must close with tag (3 << 3) | 4 = 28.
            int endTag = (fieldNumber << 3) | 4;
            int recursionDepth = depth + 1;
            // A group nested 100 levels deep is rejected and logged rather than parsed.
            if (recursionDepth >= 100) {
                ErrorReporter5.logMessage("Protocol message had too many levels of nesting.  May be malicious.  Use setRecursionLimit() to increase the recursion depth limit.");
                return false;
            }
            while (true) {
                // Nested fields are read until the input ends (nextTag returns Integer.MAX_VALUE)
                // or a nested call returns false, as the group's END_GROUP does at depth > 0. The
                // last tag read must then equal endTag, or the group is rejected.
                int nextTag = tagReader.nextTag();
                if (nextTag == Integer.MAX_VALUE) {
                    break; // EOF
                }
                if (!parseUnknownField(recursionDepth, tagReader, subFields)) {
                    break; // end group or malformed
                }
            }
            int currentTag = tagReader.tag;
            if (endTag != currentTag) {
                ErrorReporter5.logMessage("Protocol message end-group tag did not match expected tag.");
                return false;
            }
            if (subFields.mutable) {
                // The finished group store is marked immutable before it is attached to the
                // parent.
                subFields.mutable = false;
            }
            ((UnknownFieldStore) fieldsObj).addField((fieldNumber << 3) | 3, subFields);
            return true;

        } else if (wireType == 4) { // END_GROUP
            // Inside a group, END_GROUP returns false to stop the caller's loop. At depth 0 there
            // is no open group, so it is logged as a mismatch.
            if (depth != 0) {
                return false;
            }
            ErrorReporter5.logMessage("Protocol message end-group tag did not match expected tag.");
            return false;

        } else if (wireType == 5) { // FIXED32
            tagReader.checkWireType(5);
            int value = codedInput.readFixed32();
            ((UnknownFieldStore) fieldsObj).addField((fieldNumber << 3) | 5, value);
            return true;
        }
        // Wire types 6 and 7 reach here; they are logged and the field is rejected.
        ErrorReporter5.logUnexpected();
        return false;
    }


    @Override
    public ProtoMessageInfo findService(Class messageType) {
        // Only GeneratedMessage2 subclasses are served: the default instance's dynamicMethod(3)
        // result is cast to ProtoMessageInfo. Any exception on that path is logged and gives null.
        // Other classes are logged and also give null. hasService uses the same class test.
        if (GeneratedMessage2.class.isAssignableFrom(messageType)) {
            try {
                Class<GeneratedMessage2> generatedMessageClass = messageType.asSubclass(GeneratedMessage2.class);
                GeneratedMessage2 defaultInstance = GeneratedMessage2.getDefaultInstance(generatedMessageClass);
                return (ProtoMessageInfo) defaultInstance.dynamicMethod(3);

            } catch (Exception e) {
                ErrorReporter5.logException("Unable to get message info for " + messageType.getName(), e);
                return null;
            }
        }
        Logger3.log("Unsupported message type: " + messageType.getName());
        return null;
    }

    @Override
    public boolean hasService(Class messageType) {
        return GeneratedMessage2.class.isAssignableFrom(messageType);
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        throw new UnsupportedOperationException(
                "This should never happen, if this method was called it means we're trying to reach into WebView APK code"
                        + " on an incompatible device. This most likely means the current method is being called too early, or"
                        + " is being called on start-up rather than lazily");
    }

    @Override
    public View getActivityView(Activity HxActivity) {
        // Returns null for every activity.
        return null;
    }


    // Shows the paywall dialog for creating app drawer folders
    @Override
    public void init(Context arg) {
        // Builds the drawer-folder paywall. The primary action uses the upgrade label with a
        // CheckRunnable(arg, 3). The secondary action has an empty label and no listener, the
        // neutral action is cleared, and the cancel label comes from common_cancel. The finished
        // model goes to createPaywallDialog with APP_DRAWER_FOLDER_CREATE and a reward request
        // built from the same context.
        ProFeature proFeature = ProFeature.APP_DRAWER_FOLDER_CREATE;

        RewardRequest rewardRequest = RewardRequest.fromContext(arg);
        PaywallDialogBuilder builder = new PaywallDialogBuilder(arg);

        String SETTING_UPGRADE = arg.getString(R.string.setting_upgrade2);
        CharSequence upgradeLabel = AppUtils3.getUpgradeLabel(arg, SETTING_UPGRADE);

        String TITLE = arg.getString(R.string.app_drawer_folder_create_paywall_title);
        builder.featuresText = TITLE;
        String MESSAGE = arg.getString(R.string.app_drawer_folder_create_paywall_message);
        builder.ctaLabel = MESSAGE;
        AnimatedIconView listener = new AnimatedIconView(arg, 0);
        builder.dialogView = listener;
        builder.setPrimaryAction(upgradeLabel, null, new CheckRunnable(arg, 3));
        builder.setSecondaryAction("", null, null);
        String CANCEL = arg.getString(R.string.common_cancel);
        builder.cancelLabel = CANCEL;
        builder.neutralAction = null;
        PaywallModel paywallDialog = builder.build();

        ColorUtils.createPaywallDialog(proFeature, rewardRequest, paywallDialog);
    }


    @Override
    public ProfileStoreBoundaryInterface getProfileStore() {
        throw new UnsupportedOperationException(
                "This should never happen, if this method was called it means we're trying to reach into WebView APK code "
                        + "on an incompatible device. This most likely means the current method is being called too early, or"
                        + " is being called on start-up rather than lazily");
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        throw new UnsupportedOperationException(
                "This should never happen, if this method was called it means we're trying to reach into WebView APK code "
                        + "on an incompatible device. This most likely means the current method is being called too early, or"
                        + " is being called on start-up rather than lazily");
    }

    public static final String[] EMPTY_STRINGS = new String[0];

    @Override
    public String[] getFeatures() {
        // One shared zero-length array answers every call, so no features are ever reported.
        return EMPTY_STRINGS;
    }


    @Override
    public Object provide(SharedStateHolder computationProvider) {
        switch (type) {
            case 6:
                // Type 6 takes the executor qualified with Firebase's @Blocking from the component
                // container. getClass() throws if that executor is null. Guava's sequential
                // executor then runs the submitted tasks one at a time, in order, on that pool.
                Object executor = computationProvider.get(
                        com.google.firebase.components.Qualified.qualified(
                                com.google.firebase.annotations.concurrent.Blocking.class,
                                java.util.concurrent.Executor.class));
                executor.getClass();
                return com.google.common.util.concurrent.MoreExecutors.newSequentialExecutor((java.util.concurrent.Executor) executor);
            default:
                return Registrar._lambda$getComponents$1$Registrar(computationProvider);
        }
    }


    @Override
    public void startup(AppController appController, CallbackAdapter2 policy) {
        throw new UnsupportedOperationException(
                "This should never happen, if this method was called it means we're trying to reach into WebView APK code on "
                        + "an incompatible device. This most likely means the current method is being called too early, or is "
                        + "being called on start-up rather than lazily");
    }


    @Override
    public Object transform(Object state) throws java.io.IOException {
        switch (this.type) {
            case 1:
                okhttp3.ResponseBody sourceHolder = (okhttp3.ResponseBody) state;
                try {
                    // Type 1 reads the whole body into memory and returns a new ResponseBody with
                    // the same media type and length over that buffer. The finally block closes
                    // the original even when reading throws.
                    okio.Buffer body = new okio.Buffer();
                    sourceHolder.source().readAll(body);
                    okhttp3.MediaType mediaType = sourceHolder.contentType();
                    long length = sourceHolder.contentLength();
                    return okhttp3.ResponseBody.create(mediaType, length, body);
                } finally {
                    sourceHolder.close();
                }

            default:
                okhttp3.ResponseBody sourceHolder2 = (okhttp3.ResponseBody) state;
                sourceHolder2.close();
                return null;
        }
    }


    @Override
    public com.google.android.gms.tasks.Task extractPayload(Object payload) {
        BaseBundle bundle = (Bundle) payload;
        // A bundle holding "google.messenger" yields a completed task with a null result. Any
        // other bundle, including null, becomes the task's result itself.
        return bundle != null && bundle.containsKey("google.messenger") ?
                IconEditHelper.completedTask(null) :
                IconEditHelper.completedTask(bundle);
    }

}
