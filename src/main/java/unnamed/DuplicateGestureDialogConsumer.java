/*
 * Turns a gesture direction into a confirmation dialog about a duplicate gesture setting. accept()
 * builds a themed dialog from the host fragment's context. The title is formatted from the
 * direction and one label, and the message from two labels. Cancel has no listener. Confirm runs a
 * DialogButtonListener that wraps a TaskRunnable2 holding this consumer.
 */
package unnamed;

import android.content.Context;

import com.lanravik.launcher.R;

import java.util.function.Consumer;

public final class DuplicateGestureDialogConsumer implements
        Consumer {

    public final int titleResId;
    public final DeferredTask2 owner;
    public final int firstLabelResId;
    public final int secondLabelResId;
    public final MultiPageSettingFragment host;


    public DuplicateGestureDialogConsumer(MultiPageSettingFragment host, int titleResId,
                                          int firstLabelResId, int secondLabelResId, DeferredTask2 owner) {
        this.host = host;
        this.titleResId = titleResId;
        this.firstLabelResId = firstLabelResId;
        this.secondLabelResId = secondLabelResId;
        this.owner = owner;
    }

    @Override
    public final void accept(Object direction) {
        // The direction must be a String, or the cast throws ClassCastException; the second slot
        // is filled below, before the array is passed to the title format.
        Object[] objArr = new Object[]{(String) direction, null};
        MultiPageSettingFragment mainFragment = this.host;
        Context hostContext = mainFragment.getHostContext();
        // This label appears in both the title and the message, so it is looked up once.
        String firstLabel = mainFragment.getDirectionLabel(this.titleResId);
        objArr[1] = firstLabel;
        String directionLabel =
                mainFragment.getDirectionLabel(this.firstLabelResId);
        // Passing this lets the confirm action reach the fields of this consumer when the button
        // is pressed.
        TaskRunnable2 taskRunnable2 = new TaskRunnable2(16, this);
        ThemedDialogBuilder themedDialogBuilder = new ThemedDialogBuilder(hostContext, R.style.Theme_MaterialComponents_DayNight_Dialog);
        String formatString =
                mainFragment.getFormattedString(R.string.gesture_set_duplicate_dialog_title, objArr);
        DialogParams alertParams = (DialogParams) themedDialogBuilder.params;
        alertParams.title = formatString;
        alertParams.message = mainFragment.getFormattedString(R.string.gesture_set_duplicate_dialog_msg,
                firstLabel, directionLabel);
        themedDialogBuilder.setNegativeButton(R.string.common_cancel, null);
        themedDialogBuilder.setPositiveButton(R.string.confirm,
                new DialogButtonListener(4, taskRunnable2));
        themedDialogBuilder.show();

    }

}
