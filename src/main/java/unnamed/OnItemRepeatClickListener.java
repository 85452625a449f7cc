package unnamed;

import android.view.View;

/**
 * Told when the option that is already selected in a radio group is tapped again.
 */
public interface OnItemRepeatClickListener {
    void onItemRepeatClick(View v);
}
