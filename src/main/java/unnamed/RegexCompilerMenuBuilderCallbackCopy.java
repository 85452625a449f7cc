// The MenuBuilder.Callback role of RegexCompiler (onMenuModeChange, onMenuItemSelected, and the owner's `implements MenuBuilder.Callback`), moved out of it: a copy of appcompat ActionMenuView's private MenuBuilderCallback (onMenuItemSelected -> the Toolbar's menu-item click listener and its MenuHostHelper; onMenuModeChange -> mMenuBuilderCallback) that reads members the served appcompat jar keeps private (ActionMenuView.mOnMenuItemClickListener z, mMenuBuilderCallback u; Toolbar.mMenuHostHelper G); nothing builds a RegexCompiler on an ActionMenuView (`grep -rn "new RegexCompiler(" src`: kinds 3, 5, 7, 10, 22, 23, 27, 28, 30 and the FeatureInfo[] form, none on a menu view) and nothing hands one to a MenuBuilder as its callback, so it stays out of the build (left-out.txt).
package unnamed;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

final class RegexCompilerMenuBuilderCallbackCopy {
    @Override
    public void onMenuModeChange(MenuBuilder metaMenu) {
        TaggedDelegate2 friendlyLabelProvider = ((ActionMenuView) payload).u;
        if (friendlyLabelProvider != null) {
            friendlyLabelProvider.notifyMenuChanged(metaMenu);
        }
    }


    @Override
    public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        OverflowMenuHolder z = ((ActionMenuView) payload).z;
        return z != null && ((Toolbar) ((TypedHolder2)z).payload).G.a(item);
    }

}
