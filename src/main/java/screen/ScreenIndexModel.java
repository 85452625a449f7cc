package screen;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The index of the home page shown, shared by the page scroller, the page indicator and the
 * launcher, which observe it. Unset until the first page is shown.
 */
public class ScreenIndexModel extends ViewModel {
    private final MutableLiveData<Integer> indexData = new MutableLiveData<>();

    public MutableLiveData<Integer> getIndexData() {
        return indexData;
    }

    /** The index shown, 0 while unset. */
    public int getCurrentIndex() {
        Integer index = indexData.getValue();
        return index == null ? 0 : index;
    }
}
