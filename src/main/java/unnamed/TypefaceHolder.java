/*
 * Sets the icon on its MenuItemState to the drawable that NumberUtils.getDrawable returns for
 * tokenId.
 */
package unnamed;

import android.content.Context;

public final class TypefaceHolder {
    public final MenuItemState typefaceSettings = new MenuItemState();

    public final void applyTypeface(Context context, int tokenId) {
        typefaceSettings.icon = NumberUtils.getDrawable(context, tokenId);
    }
}
