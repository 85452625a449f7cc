/*
 * Builds the private space dialog content: it inflates a layout, binds five required views, sizes
 * itself, sets the texts, and wires up the lock button and the app list adapter. While attached,
 * it listens for profile availability broadcasts. Each attach either starts a serial background
 * task, when private space is supported and the profile state is 2, or dismisses the dialog.
 * receiverRegistered keeps registration and unregistration paired across repeated attach and
 * detach.
 */
package unnamed;

import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

public final class PrivateSpaceDialogView extends FrameLayout {
    public final BaseActivity activity;
    public final CommonDialog callback;
    public final PrivateSpaceAdapter adapter;
    public final GridLayoutResult binding;
    public final DispatchingReceiver receiver;
    public boolean receiverRegistered;

    public PrivateSpaceDialogView(ComponentContext componentContext, CommonDialog callback) {
        super((BaseActivity) componentContext);
        this.receiver = new DispatchingReceiver(14, this);
        this.activity = (BaseActivity) componentContext;
        this.callback = callback;
        // The layout is inflated without attaching and then added explicitly, so this FrameLayout
        // is its parent.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.minimal_private_space_dialog, this, false);
        addView(root);

        int missingId;

        RecyclerView recyclerView = (RecyclerView)ViewFinder2.findViewByIdRecursive(root, R.id.app_list);

        // Each lookup runs only after the previous view was found, so missingId names the first
        // view that is absent.
        if (recyclerView == null) {
            missingId = R.id.app_list;
        } else {
            TextView textView = (TextView)ViewFinder2.findViewByIdRecursive(root, R.id.desc);

            if (textView == null) {
                missingId = R.id.desc;
            } else {
                TextView textView1 = (TextView)ViewFinder2.findViewByIdRecursive(root, R.id.empty_view);

                if (textView1 == null) {
                    missingId = R.id.empty_view;
                } else {
                    TextView textView2 = (TextView)ViewFinder2.findViewByIdRecursive(root, R.id.lock_button);

                    if (textView2 == null) {
                        missingId = R.id.lock_button;
                    } else {
                        TextView textView3 = (TextView)ViewFinder2.findViewByIdRecursive(root, R.id.title);

                        if (textView3 == null) {
                            missingId = R.id.title;
                        } else {
                            // The layout root must be a LinearLayout, or this cast throws.
                            LinearLayout linearLayout = (LinearLayout) root;
                            this.binding = new GridLayoutResult(linearLayout, recyclerView, textView, textView1, textView2, textView3);
                            DispatchTask8 task = new DispatchTask8(4, callback);
                            this.adapter = new PrivateSpaceAdapter(componentContext, task);
                            // Height is 72% of the screen, capped at 560dp and never below 320dp.
                            // At density 2.0, a 2000px screen gives 1440, which is capped to 1120;
                            // an 800px screen gives 576, which is raised to the 640 minimum, so
                            // the minimum wins over the cap.
                            int heightPixels = this.activity.displayMetrics.heightPixels;
                            int maxHeight = AppUtils5.dipToPx(560.0f);
                            int minHeight = AppUtils5.dipToPx(320.0f);
                            int scaled = (int) (((float) heightPixels) * 0.72f);
                            if (scaled < maxHeight) {
                                maxHeight = scaled;
                            }
                            int max = Math.max(minHeight, maxHeight);
                            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, max));
                            textView3.setText(R.string.private_space_dialog_title);
                            textView.setText(R.string.private_space_surface_desc_unlocked);
                            textView1.setText(R.string.private_space_surface_empty);
                            textView2.setText(R.string.private_space_action_lock_and_close);
                            GradientDrawable gradientDrawable = new GradientDrawable();
                            gradientDrawable.setCornerRadius((float) AppUtils5.dipToPx(14.0f));
                            gradientDrawable.setColor(-14737633);
                            textView2.setBackground(gradientDrawable);
                            ClickHandler3 clickListener = new ClickHandler3(6, this);
                            textView2.setOnClickListener(clickListener);
                            getContext();
                            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
                            recyclerView.setAdapter(this.adapter);
                            // List changes run without item animations.
                            recyclerView.setItemAnimator(null);
                            return;
                        }
                    }
                }
            }
        }

        // Reports the resource name of the first missing view; if report returns, throw null
        // raises a NullPointerException, so construction does not complete.
        ErrorReporter3.report("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        throw null;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // A second attach without a detach does not register the receiver again.
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.MANAGED_PROFILE_AVAILABLE");
            filter.addAction("android.intent.action.MANAGED_PROFILE_UNAVAILABLE");
            filter.addAction("android.intent.action.MANAGED_PROFILE_UNLOCKED");
            filter.addAction("android.intent.action.PROFILE_AVAILABLE");
            filter.addAction("android.intent.action.PROFILE_UNAVAILABLE");
            util.LayoutUtils.registerReceiver(this.getContext(), this.receiver, filter);
            receiverRegistered = true;
        }
        int profileState = PrivateSpaceHelper.getProfileState();
        // Any other profile state, or a device without private space support, dismisses the dialog
        // at once, and the receiver stays registered until detach.
        if (PrivateSpaceHelper.isPrivateSpaceSupported() && profileState == 2) {
            DispatchTask8 task = new DispatchTask8(5, this);
            ThreadUtils.executeSerial(task);
            return;
        }
        this.callback.dismiss();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (receiverRegistered) {
            // The flag is reset so that the next attach registers again.
            AnalyticsLogger.unregisterReceiver(this.getContext(), this.receiver);
            receiverRegistered = false;
        }
    }

}
