/*
 * Serves several unrelated jobs through the same five fields, whose types depend on which
 * constructor built the instance, and each method casts them back. Built from a Context, it looks
 * up its own package and caches the version code and name in primary and holder. Built from an
 * AlphabetHelper, it keeps two 250 ms animators between zero and a 50 dp height. Built with a
 * Dialog and an InfoDao, it drives that dialog's texts, buttons and icon area. Built from a
 * Request, it acts as the result callback that writes the first dock, home and glance rows.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class AppVersionController implements ResultCallback3 {

    /**
     * Picks an id in three steps: the project id when set; otherwise the application id unless it
     * starts with "1:"; otherwise the second colon-separated part, so "1:123:x" gives "123". An id
     * of just "1:" splits into one part and gives null, and so does "1::x", whose second part is
     * empty.
     */
    public static String getAppIdFromOptions(AppInstance firebaseApp) {
        firebaseApp.checkNotDeleted();
        AppOptions options = firebaseApp.options;
        String projectId = options.projectId;
        if (projectId != null) {
            return projectId;
        }

        firebaseApp.checkNotDeleted();
        String str = options.applicationId;
        if (!str.startsWith("1:")) {
            return str;
        }
        String[] split = str.split(":");
        if (split.length < 2) {
            return null;
        }
        String projectNumber = split[1];
        return projectNumber.isEmpty()
                ? null : projectNumber;
    }

    public final Object context;
    /**
     * Hold, per constructor, two ValueAnimators, a BackgroundTask and HomeMetadataRepository, a
     * Dialog and InfoDao, or the cached version code and name.
     */
    public Object primary;
    public Object holder;
    public int peekHeight;
    public int currentMode = 0;

    public AppVersionController(Context context) {
        this.context = context;
    }

    public AppVersionController(AlphabetHelper context) {
        this.context = context;
        // The inline assignment keeps the 50 dp height in pixels in peekHeight so the reverse
        // animator below can reuse it; the two animators differ only in direction, interpolator
        // value and listener tag 0 or 1.
        this.primary = ValueAnimator.ofInt(peekHeight = DisplayUtils.dpToPxInt(50), 0);
        ((ValueAnimator) this.primary).setDuration(250);
        ((ValueAnimator) this.primary).setInterpolator(InterpolatorCache.getPathInterpolator(0.7f));
        ((ValueAnimator) this.primary).addUpdateListener(new ControllerAnimatorListener(this, 0));
        this.holder = ValueAnimator.ofInt(0, peekHeight);
        ((ValueAnimator) this.holder).setDuration(250);
        ((ValueAnimator) this.holder).setInterpolator(InterpolatorCache.getPathInterpolator(1.5f));
        ((ValueAnimator) this.holder).addUpdateListener(new ControllerAnimatorListener(this, 1));
    }

    /** Brings the launcher back after a dialog over it has gone: the startup dialogs it held back run again. */
    public static void restore(com.lanravik.launcher.one.home.DnaLauncher launcher) {
        if (launcher.isActiveAndRunning()) {
            launcher.showPendingDialogs();
        }
    }

    public void animateLayoutChange() {
        TransitionSet transition = new AutoTransition();
        transition.setDuration(220L);
        // Needs an InfoDao in holder. Changes made to the root after this call animate over 220
        // ms, which is why showDialog calls it before editing texts and visibilities.
        TransitionManager.beginDelayedTransition((LinearLayout) ((InfoDao) this.holder).root, transition);
    }

    /**
     * Lazy and synchronized with loadVersionInfo. If the package lookup failed, primary stays
     * null, so null is returned and the lookup runs again on the next call.
     */
    public synchronized String getVersion() {
        if (this.primary == null) {
            loadVersionInfo();
        }
        return (String) this.primary;
    }

    public PackageInfo getPackageInfo2(String packageName) {
        try {
            return ((Context) context).getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            // The capacity 23 is the length of the fixed prefix, so the builder is sized for the
            // prefix plus the exception text.
            int n = String.valueOf(nameNotFoundException).length();
            Log.w("FirebaseInstanceId", new StringBuilder(23 + n).append("Failed to find package ").append(nameNotFoundException).toString());
            return null;
        }
    }

    public synchronized void loadVersionInfo() {
        PackageInfo packageInfo = this.getPackageInfo2(((Context) this.context).getPackageName());
        if (packageInfo != null) {
            // A version code of 42 is cached as the string "42"; nothing changes when the lookup
            // returned null.
            this.primary = Integer.toString(packageInfo.versionCode);
            this.holder = packageInfo.versionName;
        }
    }

    public void setButtonsEnabled(boolean enabled) {
        InfoDao binding = (InfoDao) this.holder;
        ((LinearLayout) binding.primaryButton).setEnabled(enabled);
        ((LinearLayout) binding.secondaryButton).setEnabled(enabled);
        ((TextView) binding.doneButton).setEnabled(enabled);
    }

    @Override
    public void onResult(Object result) {
        LauncherItemEntity item = (LauncherItemEntity) result;
        HomeMetadataRepository dao = (HomeMetadataRepository) this.holder;
        Request source = (Request) this.context;

        // The counter expects one release per list entry plus fixed extras: with 4 primary and 10
        // secondary apps it is 4 + 10 + 3 + 1 = 18, or 19 when the optional list is non-empty.
        int primaryCount = source.primaryList.size();
        int total = source.secondaryList.size() + 3 + primaryCount;
        int expected = !source.optionalList.isEmpty() ? total + 2 : total + 1;

        ReleaseCounter counter = new ReleaseCounter(expected, new TaggedWrapper2(9, this));
        // The rows are stored by the classic shell's first-layout steps (ExpandableDialogController):
        // the request's lists are its dock apps, home apps and launcher apps.
        ExpandableDialogController layout = new ExpandableDialogController(new GridLayoutResult(source.primaryList, source.secondaryList, new ArrayList(), source.optionalList, 7), (BackgroundTask) this.primary, dao, this.peekHeight, this.currentMode);
        // All three inserts share one counter, so their callbacks count toward the same expected
        // total.
        dao.addItem(ItemFactory.createNamedItem(201, item.id, "DOCK"), new ShellStepCallback(layout, counter, 0));
        // Unlike the other two inserts, the HOME row reports through a DynamicHolder rather than a
        // ShellStepCallback.
        dao.addItem(ItemFactory.createNamedItem(200, item.id, "HOME"), new DynamicHolder(0, layout, counter));
        dao.addItem(ItemFactory.createGlancePage(item.id), new ShellStepCallback(layout, counter, 1));
    }

    public void setButtonVisibility(int rightVisibility, int leftVisibility, int applyVisibility) {
        InfoDao binding = (InfoDao) this.holder;
        ((LinearLayout) binding.primaryButton).setVisibility(rightVisibility);
        ((LinearLayout) binding.secondaryButton).setVisibility(leftVisibility);
        ((TextView) binding.doneButton).setVisibility(applyVisibility);
    }

    /**
     * Converts the value from dp to pixels before setting it, and needs iconContainer to already
     * have layout params.
     */
    public void setHeight(int dp) {
        View container = (FrameLayout) ((InfoDao) this.holder).iconContainer;
        ViewGroup.LayoutParams params = container.getLayoutParams();
        params.height = AppUtils5.dipToPx(dp);
        container.setLayoutParams(params);
    }

    /**
     * The transition starts before any view is changed so all the changes animate together; the
     * end state is a cancelable dialog with only the done button shown and enabled.
     */
    public void showDialog(int contentMode, String title, String summary) {
        Dialog dialog = (Dialog) this.primary;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        this.animateLayoutChange();
        this.peekHeight = 4;
        InfoDao binding = (InfoDao) this.holder;
        ((TextView) binding.titleView).setText(title);
        ((TextView) binding.contentView).setText(summary);
        summary = ((Context) this.context).getString(R.string.done);
        ((TextView) binding.doneButton).setText(summary);
        ((PaywallDialogFactory) binding.dialogFactory).secondaryAction = null;
        this.setContentMode(contentMode);
        this.setHeight(104);
        // 8 and 0 are View.GONE and View.VISIBLE: both action buttons are hidden and the done
        // button is shown.
        this.setButtonVisibility(8, 8, 0);
        this.setButtonsEnabled(true);
    }

    public void setContentMode(int newMode) {
        FrameLayout container = (FrameLayout) ((InfoDao) this.holder).iconContainer;
        // Rebuilds the spinner only when the mode changes or the container is empty; calling twice
        // with mode 2 leaves the first spinner in place.
        if (this.currentMode != newMode || container.getChildCount() <= 0) {
            this.currentMode = newMode;
            container.removeAllViews();
            container.addView(new LoadingSpinnerView((Context) this.context, newMode), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Instances built this way are what onResult expects: a Request in context, a BackgroundTask
     * in primary and a HomeMetadataRepository in holder.
     */
    public AppVersionController(Request request,
                                BackgroundTask task,
                                HomeMetadataRepository config,
                                int peekHeight,
                                int currentMode) {
        this.context = request;
        this.primary = task;
        this.holder = config;
        this.peekHeight = peekHeight;
        this.currentMode = currentMode;
    }

    /**
     * Starting currentMode at -1 makes the first setContentMode call with any other mode rebuild
     * the spinner, apart from the empty-container check.
     */
    public AppVersionController(Context context, Dialog dialog, InfoDao handlers) {
        this.currentMode = -1;
        this.context = context;
        this.primary = dialog;
        this.holder = handlers;
    }
}
