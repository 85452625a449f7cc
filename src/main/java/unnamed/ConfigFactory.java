/*
 * Implements many unrelated callback interfaces in one class, with twenty-seven shared instances
 * whose kind matches the number in their name. Only provide reads kind: 6 resolves an executor and
 * every other value goes through the Registrar. The remaining methods act the same on every
 * instance. They cover message-info lookup for ItemPresenterParams types, UTF-8 JSON reading and
 * writing of SessionConfigs with kotlinx.serialization, registration of the transport's encoders,
 * inflating a layout, building and showing a paywall dialog, closing a Resource and no-op menu
 * callbacks.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.lanravik.launcher.R;
import com.google.firebase.annotations.concurrent.Lightweight;
import com.google.firebase.components.Qualified;
import com.google.firebase.iid.Registrar;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.concurrent.Executor;

import kotlinx.serialization.json.Json;

final public class ConfigFactory
    implements
        RegistryConfigurer,
        ValueSerializer,
        MessageInfoSource,
        ContextAttachable,
        ItemProvider,
        Closer,
        Transformer3,
        ActivityViewFactory,
        MenuCallback {

    /**
     * Read only by provide: 6 selects the lightweight-executor path, and any other value selects
     * the Registrar path.
     */
    public final int kind;
    public static final ConfigFactory ID_1 = new ConfigFactory(1);
    public static final ConfigFactory ID_2 = new ConfigFactory(2);
    public static final ConfigFactory ID_3 = new ConfigFactory(3);
    public static final ConfigFactory ID_4 = new ConfigFactory(4);
    public static final ConfigFactory ID_5 = new ConfigFactory(5);
    public static final ConfigFactory ID_6 = new ConfigFactory(6);
    public static final ConfigFactory ID_7 = new ConfigFactory(7);
    public static final ConfigFactory ID_8 = new ConfigFactory(8);
    public static final ConfigFactory ID_9 = new ConfigFactory(9);
    public static final ConfigFactory ID_10 = new ConfigFactory(10);
    public static final ConfigFactory ID_11 = new ConfigFactory(11);
    /**
     * A SessionConfigs with all five fields null; getDefaultValue returns this one shared instance
     * as the serializer's default.
     */
    public static final SessionConfigs defaultValue =
            new SessionConfigs(null, null, null, null, null);
    public static final ConfigFactory ID_12 = new ConfigFactory(12);
    public static final ConfigFactory ID_13 = new ConfigFactory(13);
    public static final ConfigFactory ID_14 = new ConfigFactory(14);
    public static final ConfigFactory ID_15 = new ConfigFactory(15);
    public static final ConfigFactory ID_16 = new ConfigFactory(16);
    public static final ConfigFactory ID_17 = new ConfigFactory(17);
    public static final ConfigFactory ID_18 = new ConfigFactory(18);
    public static final ConfigFactory ID_19 = new ConfigFactory(19);
    public static final ConfigFactory ID_20 = new ConfigFactory(20);
    public static final ConfigFactory ID_21 = new ConfigFactory(21);
    public static final ConfigFactory ID_22 = new ConfigFactory(22);
    public static final ConfigFactory ID_23 = new ConfigFactory(23);
    public static final ConfigFactory ID_24 = new ConfigFactory(24);
    public static final ConfigFactory ID_25 = new ConfigFactory(25);
    public static final ConfigFactory ID_26 = new ConfigFactory(26);
    public static final ConfigFactory ID_27 = new ConfigFactory(27);

    public ConfigFactory(int id) {
        this.kind = id;
    }

    @Override
    public boolean isSupported(Class type) {
        // True for ItemPresenterParams itself and for any subclass.
        return ItemPresenterParams.class.isAssignableFrom(type);
    }

    @Override
    public MessageInfo getMessageInfo(Class type) {

        // Asks the type's registered default instance for dispatch(3). In SessionConfigMessage,
        // mode 3 becomes case 2 after the minus one and returns its MessageInfo.
        if ((ItemPresenterParams.class.isAssignableFrom(type))) {
            try {
                return (MessageInfo) ItemPresenterParams.defaultInstanceFor(type.asSubclass(ItemPresenterParams.class)).dispatch(3);
            } catch (Exception e) {
                // Any failure, including a type with no registered default instance, is reported
                // and turned into a null result rather than an exception.
                ErrorReporter5.report("Unable to get message info for " + type.getName(), e);
                return null;
            }
        }

        // Unsupported types go to Logger3.throwIllegalArgument; the null below is returned only if
        // that call comes back.
        Logger3.throwIllegalArgument(
                "Unsupported message type: " + type.getName());
        return null;
    }

    @Override
    public void onCloseMenu(MenuBuilder popupMenu, boolean dismissParent) {
    }

    /**
     * obj must be a Resource, or the cast throws ClassCastException; the Unit singleton is
     * returned to stand for no value.
     */
    @Override
    public Object close(Object obj) {
        ((Resource) obj).close();
        return UnitSingleton.INSTANCE;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menuBuilder) {
        return false;
    }

    @Override
    public Object getDefaultValue() {
        return defaultValue;
    }

    @Override
    public ValueHolder transform(ValueHolder rx2Single, Options options) {
        // Identity: the holder is returned unchanged and options is ignored.
        return rx2Single;
    }

    @Override
    public Object readFrom(InputStream input, ContextHolder options) throws SerializationException {
        try {
            // UTF-8 matches the charset that writeTo uses, so a written file reads back to the
            // same text.
            Charset charset = Charsets.UTF_8;
            Json json = Json.Default;
            // input must be a FileInputStream; a wrong stream type fails the cast inside the try
            // and so also ends in the SerializationException below.
            byte[] content = LauncherUtils2.readAllBytes((FileInputStream) input);
            return (SessionConfigs) json.decodeFromString(
                    SessionConfigs.Companion.serializer(),
                    new String(content, charset)
            );
        } catch (Exception ex) {
            // I/O errors, failed casts and malformed JSON are all wrapped in this single exception
            // type.
            throw new SerializationException("Cannot parse session configs", ex);
        }
    }

    @Override
    public Object writeTo(Object conf, OutputStream output, ContextHolder options) throws IOException {
        Json json = Json.Default;
        // Encodes to JSON text and then to UTF-8 bytes. output must be a SwitchingOutputStream
        // whose target is a FileOutputStream, or a ClassCastException is thrown. Unlike readFrom,
        // an IOException from the write propagates without being wrapped.
        byte[] payload = json.encodeToString(
                SessionConfigs.Companion.serializer(),
                (SessionConfigs) conf
            )
                .getBytes(Charsets.UTF_8);
        ((FileOutputStream) ((SwitchingOutputStream) output).target).write(payload);
        return UnitSingleton.INSTANCE;
    }

    @Override
    public void configure(EncoderConfigBuilder registry) {
        // The transport's log request and each part it holds, with its JSON encoder.
        registry.register(LogBatch.class, TransportEncoder.BATCH);
        registry.register(LogRequest.class, TransportEncoder.REQUEST);
        registry.register(ClientInfoImpl.class, TransportEncoder.CLIENT);
        registry.register(AndroidClientInfo.class, TransportEncoder.ANDROID_CLIENT);
        registry.register(LogEvent.class, TransportEncoder.EVENT);
        registry.register(EventOverride.class, TransportEncoder.COMPLIANCE);
        registry.register(OverrideInfo.class, TransportEncoder.PRIVACY_CONTEXT);
        registry.register(OverrideId.class, TransportEncoder.PREQUEST_CONTEXT);
        registry.register(NetworkConnectionInfo.class, TransportEncoder.NETWORK);
        registry.register(AttachedBytes.class, TransportEncoder.EXPERIMENTS);
    }

    @Override
    public View createView(Activity activity) {
        // Inflated with a null parent, so the root's XML layout params are not applied until the
        // caller attaches the view.
        return LayoutInflater.from(activity).inflate(
                R.layout.more_agenda_item, null);
    }

    @Override
    public void attachContext(Context targetContext) {
        // The controller is shared by the upgrade action and the dismiss listener, and its view
        // becomes the load context in the no-dialog branch.
        AppController controller =
                new AppController(targetContext, 4);
        ProFeature requestedFeature = ProFeature.WIDGET_STACK_CREATE;
        RewardRequest rewardRequest = RewardRequest.fromContext(targetContext);
        PaywallDialogBuilder paywallBuilder = new PaywallDialogBuilder(targetContext);
        String lightningIndicator = "";

        paywallBuilder.featuresText = targetContext.getString(
                R.string.widget_stack_create_paywall_title);
        paywallBuilder.ctaLabel = targetContext.getString(
                R.string.widget_stack_create_paywall_message);

        // Add upgrade button
        paywallBuilder.dialogView = new PaywallPresenter(targetContext);
        // The primary button shows the upgrade label that AppUtils3 builds from the
        // setting_upgrade2 string and runs a TaskRunnable bound to the same controller and
        // context.
        paywallBuilder.setPrimaryAction(
                AppUtils3.getUpgradeLabel(
                        targetContext,
                        targetContext.getString(R.string.setting_upgrade2)),
                null,
                new TaskRunnable(controller,
                        targetContext,
                        false,
                        8));

        paywallBuilder.setSecondaryAction(lightningIndicator, null, null);

        // Add cancel button
        paywallBuilder.cancelLabel = targetContext.getString(R.string.common_cancel);
        // No neutral action is set; only the primary, secondary and cancel buttons are configured.
        paywallBuilder.neutralAction = null;

        PaywallModel paywallConfig = paywallBuilder.build();
        // May return null; the branch below handles that case instead of showing a dialog.
        Dialog dialog = ColorUtils.createPaywallDialog(
                requestedFeature,
                rewardRequest,
                paywallConfig);
        if (dialog != null) {
            dialog.setOnDismissListener(new DialogDismissListener(
                    1,
                    controller));
        } else {
            // With no dialog, both static caches are cleared and PaywallLoader is started with the
            // controller's view as context, unless a load is already flagged as running.
            MiscUtils.cachedService = null;
            ActionDispatcher.cachedReference = null;
            // Assumes controller.view is a Context; any other type fails this cast.
            Context loadContext = (Context) controller.view;
            if (!PaywallLoader.loading) {
                PaywallLoader.load(loadContext);
            }
        }
    }

    @Override
    public Object provide(SharedStateHolder container) {
        // Kind 6 looks up the Executor qualified with Lightweight and wraps it with ArgbUtils;
        // every other kind delegates to the Registrar's component lambda.
        switch (this.kind) {
            case 6: {
                Object executor = container.get(new Qualified(Lightweight.class, Executor.class));
                return ArgbUtils.fromExecutor((Executor) executor);
            }
            default:
                return Registrar._lambda$getComponents$0$Registrar(container);
        }

    }
}
