/*
 * Serves several unrelated jobs, chosen by constructor, and each constructor stores different
 * objects in the shared Object fields target, primary and secondary. The Context constructor backs
 * a cached version lookup in which primary holds the version code string and secondary the version
 * name. The dialog constructor drives a result dialog through the InfoDao views kept in secondary.
 * The FolderController constructor builds a pair of 250 ms ValueAnimators, the grid constructor
 * serves onResult, and the last constructor only stores strings. Methods cast the fields to the
 * types their own constructor stored, so calling one on an instance built by another constructor
 * fails with ClassCastException.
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
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class ExpandableDialogController implements DeleteCallback, ResultCallback3 {
    public final Object target;
    public int value;
    public Object primary;
    public Object secondary;
    public int contentType;

    /**
     * Only target is set here; primary and secondary stay null until loadVersionInfo fills them,
     * and value keeps its default of 0.
     */
    public ExpandableDialogController(Context context) {
        this.contentType = 0;
        this.target = context;
    }

    /**
     * contentType starts at -1, so the first showContentType call for any real type builds an icon
     * view.
     */
    public ExpandableDialogController(Context context, Dialog dialog, InfoDao infoDao) {
        this.value = 0;
        this.contentType = -1;
        this.target = context;
        this.primary = dialog;
        this.secondary = infoDao;
    }

    public ExpandableDialogController(FolderController folderController) {
        this.target = folderController;
        // The travel distance is 50 dp converted to pixels, kept in value so that both animators
        // share it.
        int dipToPx = AppUtils5.dipToPx(50.0f);
        this.value = dipToPx;
        // The enter animator runs from the distance down to 0 and the exit animator from 0 up to
        // it, each over 250 ms; they differ only in the interpolator factor (0.7 against 1.5) and
        // in the listener's second argument (0 against 1).
        ValueAnimator enterAnimator = ValueAnimator.ofInt(dipToPx, 0);
        this.primary = enterAnimator;
        enterAnimator.setDuration(250L);
        ((ValueAnimator) this.primary).setInterpolator(InterpolatorFactory.getInterpolator(0.7f));
        ((ValueAnimator) this.primary).addUpdateListener(new AnimationUpdateListener(this, 0));
        ValueAnimator exitAnimator = ValueAnimator.ofInt(0, this.value);
        this.secondary = exitAnimator;
        exitAnimator.setDuration(250L);
        ((ValueAnimator) this.secondary).setInterpolator(InterpolatorFactory.getInterpolator(1.5f));
        ((ValueAnimator) this.secondary).addUpdateListener(new AnimationUpdateListener(this, 1));
    }

    public ExpandableDialogController(GridLayoutResult gridLayoutResult, Runnable taskRunnable4, HomeMetadataRepository homeMetadataRepository, int value, int contentType) {
        this.target = gridLayoutResult;
        this.primary = taskRunnable4;
        this.secondary = homeMetadataRepository;
        this.value = value;
        this.contentType = contentType;
    }

    public ExpandableDialogController(int value, int contentType, String target, String primary, String secondary) {
        this.target = target;
        this.value = value;
        this.primary = primary;
        this.secondary = secondary;
        this.contentType = contentType;
    }

    /**
     * Returns the sender id when it is set. Otherwise the application id is returned whole unless
     * it starts with "1:", in which case its second colon-separated segment is used, e.g.
     * "1:1234:android:ab" gives "1234". "1:" on its own splits into a single part, and "1::x" has
     * an empty second part; both give null.
     */
    public static String resolveSenderId(AppInstance appInstance) {
        appInstance.ensureActive();
        AppOptions firebaseConfig = appInstance.config;
        String senderId = firebaseConfig.senderId;
        if (senderId != null) {
            return senderId;
        }
        appInstance.ensureActive();
        String applicationId = firebaseConfig.applicationId;
        if (!applicationId.startsWith("1:")) {
            return applicationId;
        }
        String[] parts = applicationId.split(":");
        if (parts.length < 2) {
            return null;
        }
        String projectNumber = parts[1];
        if (projectNumber.isEmpty()) {
            return null;
        }
        return projectNumber;
    }

    /**
     * Starts a 220 ms AutoTransition on the dialog root, which animates the view changes that
     * follow in the same frame. Callers must therefore change their views after this call, as
     * showResult does.
     */
    public final void animateContentChange() {
        TransitionSet transitionSet = new AutoTransition();
        transitionSet.setDuration(220L);
        TransitionManager.beginDelayedTransition((LinearLayout) ((InfoDao) this.secondary).root, transitionSet);
    }

    /**
     * Flag 0 requests only the basic package info. A missing package is logged as a warning under
     * the FirebaseInstanceId tag and yields null; the 23 in the builder capacity is the length of
     * the fixed message text.
     */
    public final PackageInfo getPackageInfo(String packageName) {
        try {
            return ((Context) this.target).getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            String message = String.valueOf(e);
            int length = message.length();
            Log.w("FirebaseInstanceId",
                    new StringBuilder(length + 23).append("Failed to find package ").append(message).toString());
            return null;
        }
    }

    /**
     * Loads lazily under the instance lock, which loadVersionInfo shares, so concurrent callers
     * load the info once. If the package cannot be found, primary stays null and every later call
     * tries again.
     */
    public final synchronized String getVersionCode() {
        if (((String) this.primary) == null) {
            loadVersionInfo();
        }
        return (String) this.primary;
    }

    /**
     * Fills both cached fields together from the app's own package; when the info is null, both
     * fields keep their previous values.
     */
    public final synchronized void loadVersionInfo() {
        PackageInfo info = getPackageInfo(((Context) this.target).getPackageName());
        if (info != null) {
            this.primary = Integer.toString(info.versionCode);
            this.secondary = info.versionName;
        }
    }

    /**
     * The classic shell's root is stored (DispatchRunnable4 17): its dock, home and glance
     * containers are added, and one ReleaseCounter, sized from the layout lists (first: dock apps,
     * second: home apps, fourth: launcher apps), runs the done task when every item is stored.
     */
    @Override
    public final void onResult(Object result) {
        GridLayoutResult gridLayoutResult = (GridLayoutResult) this.target;
        // size = first + second + 3, plus 2 when there are launcher apps or 1 when there are
        // none. E.g. 4 dock apps, 2 home apps and no launchers give 10.
        int size = ((ArrayList) gridLayoutResult.first).size() + 3 + ((ArrayList) gridLayoutResult.second).size();
        if (!((ArrayList) gridLayoutResult.fourth).isEmpty()) {
            size += 2;
        } else {
            size += 1;
        }
        ReleaseCounter releaseCounter = new ReleaseCounter(size, new DelegatingHandler(7, this));
        // All three items are created from the stored root's id, and each reports to the same
        // counter.
        LauncherItemEntity homeMetadata = (LauncherItemEntity) result;
        ((HomeMetadataRepository) this.secondary).addItem(ItemFactory.createNamedItem(201, homeMetadata.id, "DOCK"), new ShellStepCallback(this, releaseCounter, 0));
        ((HomeMetadataRepository) this.secondary).addItem(ItemFactory.createNamedItem(200, homeMetadata.id, "HOME"), new DynamicHolder(0, this, releaseCounter));
        ((HomeMetadataRepository) this.secondary).addItem(ItemFactory.createGlancePage(homeMetadata.id), new ShellStepCallback(this, releaseCounter, 1));
    }

    public final void setButtonsEnabled(boolean enabled) {
        ((LinearLayout) ((InfoDao) this.secondary).primaryButton).setEnabled(enabled);
        ((LinearLayout) ((InfoDao) this.secondary).secondaryButton).setEnabled(enabled);
        ((TextView) ((InfoDao) this.secondary).doneButton).setEnabled(enabled);
    }

    /**
     * The arguments are View visibility values for the primary, secondary and done buttons, in
     * that order; showResult passes 8, 8, 0, which are GONE, GONE and VISIBLE.
     */
    public final void setButtonsVisibility(int primaryVisibility, int secondaryVisibility, int doneVisibility) {
        ((LinearLayout) ((InfoDao) this.secondary).primaryButton).setVisibility(primaryVisibility);
        ((LinearLayout) ((InfoDao) this.secondary).secondaryButton).setVisibility(secondaryVisibility);
        ((TextView) ((InfoDao) this.secondary).doneButton).setVisibility(doneVisibility);
    }

    /**
     * heightDp is converted to pixels with the target Context first; setLayoutParams is called
     * again so that the new height requests a layout pass.
     */
    public final void setContainerHeight(int heightDp) {
        FrameLayout frameLayout = (FrameLayout) ((InfoDao) this.secondary).iconContainer;
        ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
        layoutParams.height = AppUtils3.dpToPx((Context) this.target, heightDp);
        frameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds only when the type has changed or the container is empty; otherwise the existing
     * icon view is kept. The new StatusIconView2 replaces all the children and fills the container
     * in both directions.
     */
    public final void showContentType(int type) {
        FrameLayout frameLayout = (FrameLayout) ((InfoDao) this.secondary).iconContainer;
        int current = this.contentType;
        if (current == type && frameLayout.getChildCount() > 0) {
            return;
        }
        this.contentType = type;
        frameLayout.removeAllViews();
        frameLayout.addView(new StatusIconView2((Context) this.target, type), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Puts the dialog into its final state. It becomes dismissable by the back key and by an
     * outside touch, and the transition starts before any view changes so that they animate. The
     * texts are then set and the secondary action is cleared, leaving only the done button shown
     * and enabled above a 104 dp icon area.
     */
    public final void showResult(int type, String title, String content) {
        Dialog dialog = (Dialog) this.primary;
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        animateContentChange();
        this.value = 4;
        ((TextView) ((InfoDao) this.secondary).titleView).setText(title);
        ((TextView) ((InfoDao) this.secondary).contentView).setText(content);
        String string = ((Context) this.target).getString(R.string.done);
        ((TextView) ((InfoDao) this.secondary).doneButton).setText(string);
        ((PaywallDialogFactory) ((InfoDao) this.secondary).dialogFactory).secondaryAction = null;
        showContentType(type);
        setContainerHeight(104);
        setButtonsVisibility(8, 8, 0);
        setButtonsEnabled(true);
    }
}
