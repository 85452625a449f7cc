package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lanravik.launcher.R;

/**
 * A callback about one app component. Kind 5 receives the app's label (from LabelLookupTask) for
 * a popup's share action and opens the share chooser with the share_app text, the label and the
 * app's store address, as the drawer's share action does.
 */
public final class ComponentTask implements Consumer3 {
    public final int kind;
    public final Object owner;
    public final ComponentName component;

    public ComponentTask(int kind, Object owner, ComponentName component) {
        this.kind = kind;
        this.owner = owner;
        this.component = component;
    }

    @Override
    public void accept(Object value) {
        switch (kind) {
            case 5: {
                String label = (String) value;
                Context ctx = (Context) ((ShortcutActionTask) owner).resizer.contextHolder;
                String title = ctx.getString(R.string.share_app);
                String message = title + " - " + label
                        + "\nhttps://play.google.com/store/apps/details?id=" + component.getPackageName();
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, message);
                ctx.startActivity(Intent.createChooser(sendIntent, title));
                return;
            }
            default:
                return;
        }
    }
}
