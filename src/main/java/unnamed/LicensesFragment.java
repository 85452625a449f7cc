/*
 * Settings page that lists open-source licenses. setupViews resets the page and hands the loading
 * to a MultiTaskRunnable on a parallel executor, and detachFrom sets the loading flag before the
 * base detach. createBinding inflates the layout and builds a LicensesBinding only when all three
 * required child views are found.
 */
package unnamed;

import binding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

/**
 * Displays the open-source licenses.
 */
public final class LicensesFragment extends BaseSettingsPage {
    public volatile boolean loading;

    @Override
    public final void setupViews() {
        // Reset on every setup and set true in detachFrom; the field is volatile, so other threads
        // see each change.
        loading = false;
        clearClickActions();
        ((LicensesBinding) binding).licenseList.removeAllViews();
        ((LicensesBinding) binding).emptyState.setVisibility(View.GONE);

        // The application context is passed instead of the page's own, so the task does not hold
        // the page's context.
        Context context = getContext().getApplicationContext();
        ThreadUtils.executeParallel(new MultiTaskRunnable(this, context, false, 2));
    }

    @Override
    public final void detachFrom() {
        loading = true;
        super.detachFrom();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.about_licenses_layout, null, false);
        // Tracks which view was being looked up, for the error message below
        int missingId = R.id.empty_state;
        TextView emptyState = (TextView) ViewBindings.findChildViewById(view, R.id.empty_state);
        if (emptyState != null) {
            // Each step moves missingId to the next view to look up, so when group_host is absent
            // the message names group_host. group_host is only checked for presence and is not
            // kept in the binding.
            missingId = R.id.group_host;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.group_host) != null) {
                missingId = R.id.license_list;
                LinearLayoutCompat licenseList = (LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.license_list);
                if (licenseList != null) {
                    return new LicensesBinding((DnaDampedNestContainer) view, emptyState, licenseList);
                }
            }
        }
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final int getLayoutId() {
        return R.string.about_open_source_licenses;
    }
}
