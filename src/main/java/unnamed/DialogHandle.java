package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * A dialog without a title, for panels that bring their own layout.
 */
public class DialogHandle extends Dialog {
    public DialogHandle(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
