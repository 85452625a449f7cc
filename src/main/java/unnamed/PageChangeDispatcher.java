/*
 * One callback class serves several screens, and the type field fixed at construction picks the
 * behavior for each event. Type 3 does the most work: an idle scroll state resyncs the adapter,
 * updates the continue button and tracks the page, and scrolling moves its progress bar.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.onboard.OnBoardPager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * Routes ViewPager2 page events by type: 0 fans out to a list of callbacks, 1 and 4 drive
 * BuiltinWallpaperFragment, 2 drives FeatureGuideDialog and 3 drives OnBoardPager. Every branch casts
 * the target, so its class must match the type.
 */
public final class PageChangeDispatcher extends ViewPager2.OnPageChangeCallback {
    public final int type;
    public final Object target;

    /**
     * Type 0 with an empty list; every event is forwarded to each callback in the list, in list
     * order.
     */
    public PageChangeDispatcher() {
        super();
        this.type = 0;
        this.target = new ArrayList(3);
    }

    /**
     * Only types 0 and 3 act on scroll-state changes; all other types ignore them.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                // Adding or removing a list callback while this loop runs raises
                // ConcurrentModificationException. It is caught and passed to ErrorThrower
                // together with the message below.
                try {
                    ArrayList list = (ArrayList) target;
                    for (Object o : list) {
                        ((ViewPager2.OnPageChangeCallback) o).onPageScrollStateChanged(state);
                    }
                } catch (ConcurrentModificationException e) {
                    ErrorThrower.throwIllegalStateWithCause("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            case 3:
                OnBoardPager onBoardPager = (OnBoardPager) target;
                // ViewPager2 state 1 is dragging, so active is true only while the user drags;
                // settling (2) and idle (0) clear it.
                onBoardPager.active = state == 1;
                if (state == 0) {
                    onBoardPager.scheduleAutoAdvance();
                    if (onBoardPager.adapter != null) {
                        ViewPager2 viewPager2 = onBoardPager.pager;
                        if (viewPager2 != null) {
                            int currentItem = viewPager2.getCurrentItem();
                            OnboardAdapter adapter = onBoardPager.adapter;
                            // Rebind the page holders when the current page changed.
                            if (adapter != null && currentItem != adapter.currentPosition) {
                                adapter.currentPosition = currentItem;
                                for (OnboardViewHolder holder : adapter.attachedHolders) {
                                    adapter.updatePlayback(holder);
                                }
                            }
                        }
                    }
                    // Example: with 4 pages, item 3 is the last and shows the start-setup text;
                    // items 0 to 2 show the continue text.
                    if (onBoardPager.pager.getCurrentItem() == onBoardPager.pager.getAdapter().getItemCount() - 1) {
                        onBoardPager.continueButton.setText(onBoardPager.getContext().getText(R.string.start_your_setup));
                    } else {
                        onBoardPager.continueButton.setText(onBoardPager.getContext().getText(R.string.dialog_continue));
                    }
                    onBoardPager.trackPage(onBoardPager.pager.getCurrentItem(), "page_idle");
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                try {
                    ArrayList list = (ArrayList) target;
                    for (Object o : list) {
                        ((ViewPager2.OnPageChangeCallback) o).onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }
                } catch (ConcurrentModificationException e) {
                    ErrorThrower.throwIllegalStateWithCause("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            case 3:
                ((OnBoardPager) target).progressBar.setProgress((int) (((position + 1) + positionOffset) * 1000.0f));
                return;
            default:
                return;
        }
    }

    @Override
    public final void onPageSelected(int position) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                try {
                    ArrayList list = (ArrayList) target;
                    for (Object o : list) {
                        ((ViewPager2.OnPageChangeCallback) o).onPageSelected(position);
                    }
                } catch (ConcurrentModificationException e) {
                    ErrorThrower.throwIllegalStateWithCause("Adding and removing callbacks during dispatch to callbacks is not supported", e);
                }
                return;
            case 1:
                // The wallpaper tab screen; BuiltinWallpaperFragment is the one that holds its
                // selection, tabs and ad refresh here (type 4 drives it the same way).
                BuiltinWallpaperFragment wallpaperTabFragment = (BuiltinWallpaperFragment) target;
                wallpaperTabFragment.saveSelection();
                wallpaperTabFragment.initialTabIndex = position;
                wallpaperTabFragment.saveSelection();
                TabLayout tabLayout = ((DnaBuiltinWallpaperLayoutBinding) wallpaperTabFragment.binding).categoryTabs;
                // A position outside the tab range yields no tab. select is called only when the
                // found tab is not already selected.
                TabLayout.Tab tabAt = (position < 0 || position >= tabLayout.getTabCount()) ? null : tabLayout.getTabAt(position);
                if (tabAt != null && !tabAt.isSelected()) {
                    tabAt.select();
                }
                // Scrolling to the tab and refreshing it run even when no tab was found for the
                // position.
                wallpaperTabFragment.scrollToTab(position);
                wallpaperTabFragment.refreshCurrentTab();
                return;
            case 2:
                FeatureGuideDialog featureGuideDialog = (FeatureGuideDialog) target;
                // The dialog's current page is pager.length; showPage redraws its dots and labels
                // for it, as goBack does.
                featureGuideDialog.pager.length = position;
                featureGuideDialog.showPage(true);
                return;
            case 4: {
                // The same steps as type 1, for BuiltinWallpaperFragment.
                BuiltinWallpaperFragment builtinFragment = (BuiltinWallpaperFragment) target;
                builtinFragment.saveSelection();
                builtinFragment.initialTabIndex = position;
                builtinFragment.saveSelection();
                TabLayout builtinTabs = ((DnaBuiltinWallpaperLayoutBinding) builtinFragment.binding).categoryTabs;
                TabLayout.Tab builtinTab = (position < 0 || position >= builtinTabs.getTabCount()) ? null : builtinTabs.getTabAt(position);
                if (builtinTab != null && !builtinTab.isSelected()) {
                    builtinTab.select();
                }
                builtinFragment.scrollToTab(position);
                builtinFragment.refreshCurrentTab();
                return;
            }
            default:
                // Every other type (3) lands here, so those targets must be OnBoardPager
                // instances.
                OnBoardPager onBoardPager = (OnBoardPager) target;
                OnboardAdapter adapter = onBoardPager.adapter;
                // Playback is refreshed only when the selected page differs from the adapter's
                // currentPosition, so reselecting the same page does nothing.
                if (adapter != null && position != adapter.currentPosition) {
                    adapter.currentPosition = position;
                    for (OnboardViewHolder holder : adapter.attachedHolders) {
                        adapter.updatePlayback(holder);
                    }
                }
                return;
        }
    }

    /**
     * With type 0 here, target must be an ArrayList of OnPageChangeCallback, because every type-0
     * branch casts and iterates it.
     */
    public PageChangeDispatcher(int type, Object target) {
        super();
        this.type = type;
        this.target = target;
    }
}
