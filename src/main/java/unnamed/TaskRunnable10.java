package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class TaskRunnable10 implements TouchListener, Runnable {
    public final int kind;
    public final BaseItemFactory target;
    public final BaseViewHolder payload;
    // Kind 13 only: the edit page whose unlock card was clicked, and its host.
    public final EditCustomizePage page;
    public final Loadable host;
    // Kind 9 only: the BackgroundTask3 (kind 2) that loaded the icon, and the icon.
    public final BackgroundTask3 task;
    public final Drawable icon;

    public TaskRunnable10(BaseItemFactory listener, BaseViewHolder holder, int kind) {
        this.kind = kind;
        this.target = listener;
        this.payload = holder;
        this.page = null;
        this.host = null;
        this.task = null;
        this.icon = null;
    }

    /** Kind 9: an EditCustomizePage icon-pack option's icon, loaded off the main thread. */
    public TaskRunnable10(int kind, BackgroundTask3 task, Drawable icon) {
        this.kind = kind;
        this.target = null;
        this.payload = null;
        this.page = null;
        this.host = null;
        this.task = task;
        this.icon = icon;
    }

    /** Kind 13: EditCustomizePage's unlock, posted 120 ms after the card's click. */
    public TaskRunnable10(int kind, EditCustomizePage page, Loadable host) {
        this.kind = kind;
        this.target = null;
        this.payload = null;
        this.page = page;
        this.host = host;
        this.task = null;
        this.icon = null;
    }

    /** Kind 21: the installed icon packs (package -> pack) that an edit dialog's icon-pack list load (BackgroundTask2 type 1) read. */
    public BackgroundTask2 listTask;
    public HashMap packs;

    public TaskRunnable10(int kind, BackgroundTask2 listTask, HashMap packs) {
        this.kind = kind;
        this.target = null;
        this.payload = null;
        this.page = null;
        this.host = null;
        this.task = null;
        this.icon = null;
        this.listTask = listTask;
        this.packs = packs;
    }

    @Override
    public final void run() {
        if (kind == 21) {
            // One row per pack in the list (primary); a tap closes the list (tertiary) and shows
            // that pack's icon for the app in the editor's (quaternary) preview.
            LinearLayout list = (LinearLayout) listTask.primary;
            Context context = (Context) listTask.secondary;
            AdEditorController controller = (AdEditorController) listTask.quaternary;
            list.removeAllViews();
            if (packs.isEmpty()) {
                TextView empty = new TextView(context);
                empty.setText(R.string.no_icon_packs_installed);
                empty.setGravity(Gravity.CENTER);
                list.addView(empty);
                return;
            }
            for (Object value : packs.values()) {
                common.AppDataRepository.IconPack pack = (common.AppDataRepository.IconPack) value;
                TextView row = new TextView(context);
                row.setText(pack.name == null ? pack.packageName : pack.name);
                row.setTextSize(16.0f);
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setOnClickListener(v -> {
                    ((DialogView) listTask.tertiary).onDismissRequested();
                    ComponentName cn = ComponentName.unflattenFromString(String.valueOf(controller.item.getComponentString()));
                    ThreadUtils.executeCached(() -> {
                        Bitmap bitmap = cn != null && pack.load() ? pack.source.getIconForComponent(cn, null, false) : null;
                        ThreadUtils.runOnMain(() -> {
                            if (bitmap != null && !controller.dirty) {
                                controller.imageView.setImageBitmap(bitmap);
                            }
                        });
                    });
                });
                list.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils5.dpToPx(56.0f)));
            }
            return;
        }
        if (kind == 9) {
            // Shown only if the view is still there and the page has not rendered again since the
            // load started (the task's number is that render's viewGeneration).
            ImageView view = (ImageView) ((WeakReference) task.extra).get();
            if (view != null && ((EditCustomizePage) task.target).viewGeneration == task.number) {
                view.setImageDrawable(icon);
            }
            return;
        }
        if (kind != 13 || host.getAliveActivity() == null) {
            return;
        }
        // The style reward dialog; its grant stores the access expiry that the page's
        // isStyleLocked reads (ResourceHolder over a StyleAccessState, first the activity).
        android.app.Activity activity = host.getAliveActivity();
        StyleEditState.INSTANCE.styleState.showRewardedDialog(RewardRequest.fromActivity(activity), new ResourceHolder(new StyleAccessState(), activity, page, 0));
    }

    @Override
    public final void onReset() {
        switch (this.kind) {
            case 0:
                BaseViewHolder holder = this.payload;
                ((ListItemFactory) this.target).callback.onItemReset(holder.view, holder.getPosition());
                return;
            default:
                BaseItemFactory factory = this.target;
                BaseViewHolder holder2 = this.payload;
                factory.callback.onItemReset(holder2.view, holder2.getPosition());
                return;
        }
    }

    @Override
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                BaseViewHolder holder = this.payload;
                ((ListItemFactory) this.target).callback.onItemFinish(holder.view, holder.getPosition());
                return;
            default:
                BaseItemFactory factory = this.target;
                BaseViewHolder holder2 = this.payload;
                factory.callback.onItemFinish(holder2.view, holder2.getPosition());
                return;
        }
    }
}
