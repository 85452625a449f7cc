/*
 * Launch step that registers the fragment's activity-result contract with a registry from the
 * factory. The returned launcher is then stored in the shared AtomicReference, where holders of
 * that reference can reach it after launch has run.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.concurrent.atomic.AtomicReference;

public final class FragmentLauncherTask extends BaseLaunchTask {

    public final Fragment fragment;
    public final RegistryFactory registryFactory;
    public final AtomicReference resultRef;
    public final ActivityContract contract;
    public final CompletionListener options;

    public FragmentLauncherTask(Fragment fragment, RegistryFactory registryFactory, AtomicReference atomicReference, ActivityContract activityContract, CompletionListener completionListener) {
        this.fragment = fragment;
        this.registryFactory = registryFactory;
        this.resultRef = atomicReference;
        this.contract = activityContract;
        this.options = completionListener;
    }

    @Override
    public final void launch() {
        // The key comes from the fragment itself, so the registration is tied to that fragment's
        // result key.
        String key = this.fragment.generateActivityResultKey();
        ActivityResultLauncherCompat launcher = ((androidx.activity.result.a) this.registryFactory.apply()).d(key, this.fragment, this.contract, this.options);
        this.resultRef.set(launcher);
    }
}
