package unnamed;

import androidx.lifecycle.Observer;

/** An observer that a FragmentObserver wraps; LiveData hands it each new value through onChanged. */
public interface ObserverOwner extends Observer<Object> {
}
