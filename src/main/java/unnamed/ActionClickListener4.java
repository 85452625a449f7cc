/*
 * Click handler whose action code picks the response: code 1 posts a SideSheetPostRunnable, built
 * with kind 0 and the owner's activity, onto the main thread, while code 0, code 2 and any other
 * code call the owner's handleTap.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener4 implements View.OnClickListener
{

    public final int action;
    public final PrivateSpaceFolderView owner;
    public ActionClickListener4(PrivateSpaceFolderView owner, int action) {
        this.action = action;
        this.owner = owner;
    }
    
    @Override
    public void onClick(View v) {

        switch ( this.action ) {
            case 0: {
                owner.handleTap();
                return;
            } 
        case 1: {
            BaseActivity activity = owner.activity;
            ThreadUtils.runOnMainThread(new SideSheetPostRunnable(0, activity));
            return;
        }
            case 2: {
                owner.handleTap();
                return;
            }
            default :{
                owner.handleTap();
                return;
            }
        }
    }
}
