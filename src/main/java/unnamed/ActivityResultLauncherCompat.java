/*
 * Launches an activity-result request through a registry, keyed by a string. launch looks the key
 * up in registry.b; if that lookup gives null, it throws IllegalStateException. Otherwise it adds
 * the key to registry.d and calls registry.b with the integer found, the contract and the input.
 * Every value of kind takes the same steps. unregister hands the key to registry.f.
 */
package unnamed;

public final class ActivityResultLauncherCompat implements ResultLauncher {
    public final androidx.activity.result.a registry;
    public final String key;
    public final ActivityContract contract;
    public final int kind;

    public ActivityResultLauncherCompat(androidx.activity.result.a registry, String s, ActivityContract activityContract, int i) {
        this.kind = i;
        this.registry = registry;
        this.key = s;
        this.contract = activityContract;

    }

    @Override
    public final void launch(Object object) {
        int kind = this.kind;
        String key = this.key;
        androidx.activity.result.a registry = this.registry;
        ActivityContract contract = this.contract;
        switch (kind) {
            case 0:
                Integer requestCode = registry.b.get(key);
                if (requestCode != null) {
                    // The key is added before the call and removed again if the call throws, so a
                    // failed launch does not leave the key in registry.d. The exception is then
                    // rethrown to the caller.
                    registry.d.add(key);
                    try {
                        registry.b(requestCode, contract, object);
                    } catch (Exception error) {
                        registry.d.remove(key);
                        throw error;
                    }
                } else {
                    throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract
                            + " and input " + object
                            + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                return;
            default:
                Integer reqCode = registry.b.get(key);
                if (reqCode != null) {
                    registry.d.add(key);
                    try {
                        registry.b(reqCode, contract, object);
                    } catch (Exception e1) {
                        registry.d.remove(key);
                        throw e1;
                    }
                } else {
                    throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract " + contract
                            + " and input " + object
                            + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                return;
        }
    }

    /**
     * Only the intent is forwarded; the integer used comes from looking the key up in the
     * registry.
     */
    @Override
    public final void launch(android.content.Intent intent, int requestCode) {
        launch((Object) intent);
    }

    public void unregister() {
        String k = this.key;
        this.registry.f(k);
    }


}
