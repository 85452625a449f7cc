/*
 * Makes two kinds of view accessible, chosen by mode. In mode 0 the source is an AppListView, and
 * its section sidebar is exposed as an adjustable control. In any other mode the source is a
 * TextInputLayout, and its edit text labels the node. onInitializeAccessibilityNodeInfo reports
 * the current section from the sidebar thumb's label. performAccessibilityAction moves that same
 * index, scrolls the list and moves the thumb, so both methods read one section list.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.List;

public final class AccessibilityHelper
extends View.AccessibilityDelegate {
    /**
     * An AppListView in mode 0 and a TextInputLayout otherwise; the casts below depend on mode
     * matching the object passed in.
     */
    public final Object source;
    public final int mode;

    public AccessibilityHelper(int mode, Object source) {
        this.mode = mode;
        this.source = source;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo info) {
        // Mode 0 presents the sidebar as a SeekBar whose progress is the section index. Other
        // modes keep the platform's node info.
        switch (this.mode) {
            case 0: {
                super.onInitializeAccessibilityNodeInfo(view, info);
                info.setClassName("android.widget.SeekBar");
                info.setContentDescription(view.getContentDescription());
                AppListView appListView = (AppListView) this.source;
                // Example: with 26 section titles and the thumb on the third, the range is 0 to 25
                // and the current value is 2. A label not in the list, or no sections at all,
                // reports 0.
                info.setRangeInfo(AccessibilityNodeInfo.RangeInfo.obtain(0, 0.0f,
                        Math.max(0, appListView.getSectionTitles().size() - 1),
                        Math.max(0, appListView.getSectionTitles().indexOf(appListView.sideBar.getThumbLabel()))));
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS);
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD);
                info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD);
                return;
            }
            default: {
                super.onInitializeAccessibilityNodeInfo(view, info);
                EditText editText = ((TextInputLayout) this.source).getEditText();
                if (editText != null) {
                    info.setLabeledBy(editText);
                }
                return;
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle arguments) {
        switch (this.mode) {
            case 0: {
                AppListView appListView = (AppListView) this.source;
                List titles = appListView.getSectionTitles();
                TrackThumbView sideBar = appListView.sideBar;
                // A thumb label missing from the titles counts as index 0, so a forward step then
                // goes to 1.
                int index = Math.max(0, titles.indexOf(sideBar.getThumbLabel()));
                boolean handled = false;
                // 4096 and 8192 are the platform ids of the scroll-forward and scroll-backward
                // actions advertised above.
                if (action == 4096) {
                    index++;
                } else if (action == 8192) {
                    index--;
                } else {
                    if (action != android.R.id.accessibilityActionSetProgress || arguments == null) {
                        return super.performAccessibilityAction(view, action, arguments);
                    }
                    // The float progress is rounded, so 2.6 selects section 3.
                    index = Math.round(arguments.getFloat("android.view.accessibility.action.ARGUMENT_PROGRESS_VALUE"));
                }
                // An out-of-range target, such as a forward step from the last section, changes
                // nothing and reports the action as unhandled.
                if (index >= 0 && index < appListView.getSectionTitles().size()) {
                    String title = (String) appListView.getSectionTitles().get(index);
                    int position = appListView.sectionMap.indexOf(title);
                    // A title absent from sectionMap leaves the list where it is, yet the thumb
                    // still moves below.
                    if (position >= 0) {
                        appListView.layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                    sideBar.setThumb(index);
                    handled = true;
                }
                return handled;
            }
            default: {
                return super.performAccessibilityAction(view, action, arguments);
            }
        }
    }
}
