/*
 * Supplies a Bundle for saved-state saving in one of two modes, chosen by kind. The registry
 * constructor registers this object under the androidx.savedstate.Restarter key and saves its set
 * of class names. The activity constructor wraps an AppCompatActivity, and its mode saves an empty
 * bundle.
 */
package unnamed;

import androidx.savedstate.SavedStateRegistry;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashSet;

public final class RestarterStateProvider implements BundleSource {
    // 0: source is the host activity, 1: source is the set of classes to restore
    public final int kind;
    public final Object source;

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                Bundle bundle = new Bundle();
                ((AppCompatActivity) this.source).getDelegate().getClass();
                return bundle;
            default:
                Bundle restoreBundle = new Bundle();
                // Copied into an ArrayList because Bundle stores string lists as ArrayList. The
                // LinkedHashSet keeps insertion order and holds no duplicates.
                restoreBundle.putStringArrayList("classes_to_restore", new ArrayList((LinkedHashSet) this.source));
                return restoreBundle;
        }
    }

    public RestarterStateProvider(SavedStateRegistry registry) {
        kind = 1;
        source = new LinkedHashSet<>();
        registry.registerSavedStateProvider("androidx.savedstate.Restarter", this);
    }

    public RestarterStateProvider(AppCompatActivity source) {
        kind = 0;
        this.source = source;
    }
}
