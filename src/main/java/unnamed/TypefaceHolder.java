package unnamed;

import android.content.Context;

public final class TypefaceHolder {
    public final StyleSettings typefaceSettings = new StyleSettings();

    public final void applyTypeface(Context context, int tokenId) {
        typefaceSettings.drawable = LauncherBackupUtils.getIconDrawable(context, tokenId);
    }
}
