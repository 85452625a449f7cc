/*
 * Keeps a list of palette colour resource ids and, on each bind, replaces paletteColors with their
 * resolved ints, one per id. Eleven ids give eleven colours, which replace the six starting
 * values. Colours are read with no theme. showComingSoon only sends a fixed message.
 */
package unnamed;

import android.content.Context;

import com.lanravik.launcher.R;

public final class ColorPaletteAdapter extends BaseAction {
    public final int[] paletteResIds = {R.color.reda200, R.color.pink900, R.color.purple300, R.color.deeppurple700, R.color.indigo700, R.color.lightblue700, R.color.cyan900, R.color.teal700, R.color.green800, R.color.yellow900, R.color.deeporange600};
    public int[] paletteColors = {-65536, -16711936, -16776961, -256, -16711681, -65281};

    public ColorPaletteAdapter(Context context) {
        super(context);
    }

    @Override
    public final void bind(WindowHost windowHost, LauncherItemEntity appInfo) {
        super.bind(windowHost, appInfo);
        this.paletteColors = new int[this.paletteResIds.length];
        for (int i = 0; i < this.paletteColors.length; i++) {
            this.paletteColors[i] = getResources().getColor(this.paletteResIds[i], null);
        }
    }

    @Override
    public final void showComingSoon() {
        ApkSigningBlockVerifier.dispatchStringEvent("Coming soon in a future update!");
    }
}
