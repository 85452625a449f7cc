package unnamed;

import com.lanravik.launcher.R;

import java.util.function.Supplier;

/**
 * A settings value that is built on first get and then kept: for the classic settings it is a
 * grid pair, a TaggedHolder3 whose primary is the column count and whose secondary is the
 * row count (both CachedResourceValue). The column default depends on the device type
 * (ClassicSettings.resolveColumnCount), so it is only read when the pair is first needed, after
 * the settings object is fully built. Kind 0 is the home page grid (ClassicSettings.getDockColumns
 * and getDockRows, the home page's own grid as ItemFactory.createHomePage and AppUtils6 read it) and
 * kind 1 the dock's (dockColumnsSourceAlt). Other owners pass a factory.
 */
public final class LazySettingHolder {
    public final Object owner;
    public final int kind;
    public final Supplier factory;
    public volatile Object value;

    public LazySettingHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
        this.factory = null;
    }

    public LazySettingHolder(Supplier factory) {
        this.owner = null;
        this.kind = -1;
        this.factory = factory;
    }

    public Object get() {
        Object v = value;
        if (v == null) {
            synchronized (this) {
                v = value;
                if (v == null) {
                    v = create();
                    value = v;
                }
            }
        }
        return v;
    }

    private Object create() {
        if (factory != null) {
            return factory.get();
        }
        ClassicSettings settings = (ClassicSettings) owner;
        // Kind 0 is the home page grid (its rows default to 4), kind 1 the dock's (one row).
        CachedResourceValue columns = new CachedResourceValue(kind == 0 ? R.string.home_page_col_classic
                : R.string.dock_page_col_classic, (Object) ClassicSettings.resolveColumnCount(settings));
        CachedResourceValue rows = new CachedResourceValue(kind == 0 ? R.string.home_page_row_classic
                : R.string.dock_page_row_classic, (Object) (kind == 0 ? 4 : 1));
        // This constructor stores its first argument in secondary and its second in primary.
        return new TaggedHolder3(rows, columns, false, kind);
    }
}
