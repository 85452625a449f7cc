/*
 * Click callback that receives only the clicked view, with no position or item.
 */
package unnamed;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View target);
}
