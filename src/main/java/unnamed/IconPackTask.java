/*
 * Runs one of two actions chosen by mode. Mode 0 shows a toast with the search-icon-pack text. Any
 * other mode reads the applied icon pack's package, records it in IconPackHolder.selected as a
 * CachedToken, and sets the host's title.
 */
package unnamed;

import android.text.TextUtils;

import com.lanravik.launcher.R;

public final class IconPackTask implements Runnable {
    public final int mode;
    public final IconPackHost host;

    public IconPackTask(IconPackHost iconPackHost, int mode) {
        this.mode = mode;
        this.host = iconPackHost;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ArgbUtils.showToast(this.host.getContext(), this.host.getContext().getString(R.string.search_icon_pack));
                break;
            default:
                IconPackManager query = IconPackHost.getAppQuery();
                String key = query.getAppliedIconPackPkg(false);
                // If no pack is applied (empty or null key), nothing is recorded and the title is
                // left unchanged.
                if (!TextUtils.isEmpty(key)) {
                    IconPackEntity entity = this.host.iconPacks.get(key);
                    // A pack missing from the host's map is rebuilt from the package key and the
                    // applied theme name, and its timestamp is whatever a new IconPackEntity
                    // holds.
                    if (entity == null) {
                        entity = new IconPackEntity();
                        entity.pkgName = key;
                        entity.name = query.getAppliedIconThemeName();
                    }
                    String str = entity.pkgName;
                    String str2 = entity.name;
                    long j = entity.timestamp;
                    // An entity with an empty package name clears the selection instead of
                    // recording a token.
                    if (TextUtils.isEmpty(str)) {
                        IconPackHolder.selected = null;
                    }
                    else {
                        IconPackHolder.selected = new CachedToken(j, str, str2);
                    }
                    this.host.setTitleRes(R.string.icon_pack_resources_title);
                    break;
                }
                break;
        }
    }
}
