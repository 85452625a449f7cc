/*
 * Launches an activity-result request for a registered key. It looks the key up in registry.b; if
 * an Integer is found, it adds the key to registry.d and calls registry.b with that number, the
 * contract and the input. If that call throws, the key is removed from d again and the exception
 * is rethrown. A key with no entry goes to ErrorReporter.fail.
 */
package unnamed;

public final class ResultLauncher2 extends ActivityResultRequester {
    public final int mode;
    public final androidx.activity.result.a registry;
    public final String key;
    public final ResultContract contract;

    public ResultLauncher2(androidx.activity.result.a registry, String key, ResultContract contract, int mode) {
        this.mode = mode;
        this.registry = registry;
        this.key = key;
        this.contract = contract;
    }

    @Override
    public final void launch2(Object input) {
        // Both branches run the same steps, so mode has no effect on launching.
        switch (mode) {
            case 0: {
                androidx.activity.result.a registry = this.registry;
                String str = this.key;
                ResultContract contract = this.contract;
                Integer num = (Integer) registry.b.get(str);
                if (num != null) {
                    // The key is added before the call and removed on failure, so d keeps it only
                    // after a launch that didn't throw.
                    registry.d.add(str);
                    try {
                        registry.b(num.intValue(), contract, input);
                    } catch (Exception e) {
                        registry.d.remove(str);
                        throw e;
                    }
                } else {
                    // Reached when the key has no Integer entry, meaning the launcher was never
                    // registered under this key.
                    ErrorReporter.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract,
                            " and input ", input,
                            ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                return;
            }
            default: {
                androidx.activity.result.a registry2 = this.registry;
                String str2 = this.key;
                ResultContract contract2 = this.contract;
                Integer num2 = (Integer) registry2.b.get(str2);
                if (num2 != null) {
                    registry2.d.add(str2);
                    try {
                        registry2.b(num2.intValue(), contract2, input);
                    } catch (Exception e2) {
                        registry2.d.remove(str2);
                        throw e2;
                    }
                } else {
                    ErrorReporter.fail("Attempting to launch an unregistered ActivityResultLauncher with contract ", contract2,
                            " and input ", input,
                            ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                }
                return;
            }
        }
    }
}
