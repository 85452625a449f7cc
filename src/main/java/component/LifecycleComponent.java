package component;

import android.app.Activity;

/** A part of the dna home that follows its activity: attached on create, detached on destroy. */
public interface LifecycleComponent {
    void attach(Activity activity);

    void detach(Activity activity);
}
