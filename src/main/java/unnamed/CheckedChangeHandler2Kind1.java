// Kind 1 of CheckedChangeHandler2, moved out of it: a copy of material Chip's internal checked-change listener (Chip -> ChipGroup's CheckableGroup, then the chip's own listener) that reads members the served material jar keeps private (Chip.onCheckedChangeListenerInternal and onCheckedChangeListener, here stateListener/checkedChangeListener on ConsumerAction3); nothing builds kind 1 (`grep -rn "new CheckedChangeHandler2(" src`: kinds 2, 3, 4, 5, 6, 8), so it stays out of the build (left-out.txt), with ChipSelectionStateCheckableGroupCopy that it called.
package unnamed;

import android.widget.CompoundButton;

final class CheckedChangeHandler2Kind1 {
            case 1:
                ConsumerAction3 consumerAction3 = (ConsumerAction3) owner;

                CheckedStateListener chipConsumer = consumerAction3.stateListener;
                if (chipConsumer != null) {
                    ChipSelectionState chipState = (ChipSelectionState) ((GenericAdapter) chipConsumer).target;
                    boolean shouldNotify = isChecked ? chipState.select(consumerAction3) : chipState.deselect(consumerAction3, chipState.alternateFlag);
                    if (shouldNotify) {
                        chipState.notifyListener();
                    }
                }

                CompoundButton.OnCheckedChangeListener callback = consumerAction3.checkedChangeListener;
                if (callback != null) {
                    callback.onCheckedChanged(compoundButton, isChecked);
                }
                return;
}
