package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The app's one service container, {@link #instance}. It is itself the service registry (one
 * instance per class, made on first request).
 */
public class AppContainer extends ServiceRegistry2 {
    public static final AppContainer instance = new AppContainer();

    /** Reads and writes item data (widget, stack and shortcut records) as JSON. */
    public final JsonCodec codec = new JsonCodec();
    /** Dock listeners told when the launcher reloads; guarded by the container. */
    public final ArrayList listeners = new ArrayList();
    /** Workspace modules that follow launcher changes (they add themselves); guarded by the container. */
    public final ArrayList modules = new ArrayList();
    /** The wallpaper state as last read by the launcher activity. */
    public Object wallpaperState;
    /** Set from the product config when it is applied (AppConfig). */
    public static volatile boolean analyticsEnabled;
    public static volatile ModeVariantProvider modeVariantProvider;

    // Shared services that callers read as fields.
    public final Object info = get(InfoDao.class);
    /** The alphabetic index of app labels (section names, collator, sort keys). */
    public final Object eventBus = new ResourceHolder(Locale.getDefault());
    public final Object labelIndexer = get(LabelIndexer.class);
    public final Object uiHost = get(UiHost.class);

    /** Whether the current locale lays text out right to left. */
    public boolean isRtl() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    public JsonCodec getCodec() {
        return codec;
    }

    /** Item records to and from their JSON text. */
    public static final class JsonCodec {
        private final Gson gson = new Gson();

        public String toJson(Object value) {
            return gson.toJson(value);
        }

        public <T> T fromJson(Class<T> type, String json) {
            return gson.fromJson(json, type);
        }

    }
}
