/*
 * Click listener whose kind picks a desk action on the DeskController: 0 undoes, 1 applies
 * DesktopCommand(0), and any other kind handles back.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public final class ViewClickHandler implements View.OnClickListener {
    public final int kind;
    public final DeskController owner;

    public ViewClickHandler(DeskController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        boolean allowed;
        switch (this.kind) {
            case 0:
                this.owner.deskView.processUndo();
                return;
            case 1:
                DeskView deskView = this.owner.deskView;
                // Any bottom bar item of type 5 blocks the command, so the click does nothing. An
                // empty bar lets it run.
                Iterator<ItemInfo> it = ((ArrayList<ItemInfo>) deskView.bottomBar.getItemInfos()).iterator();
                while (true) {
                    if (!it.hasNext()) {
                        allowed = true;
                        break;
                    } else if (it.next().itemType == 5) {
                        allowed = false;
                        break;
                    }
                }
                if (allowed) {
                    deskView.applyOperator(new DesktopCommand(0), null);
                    return;
                }
                return;
            default:
                this.owner.deskView.handleBack();
                return;
        }
    }
}
