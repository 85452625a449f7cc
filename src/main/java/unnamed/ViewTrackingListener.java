/*
 * Callbacks that each add basic, view-specific or extra tracking entries to a passed HashMap.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.HashMap;

public interface ViewTrackingListener {
    void fillBasicInfo(HashMap params);

    void fillViewInfo(HashMap param, Context context, View view);

    void fillExtraInfo(HashMap param);
}
