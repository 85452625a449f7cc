package androidx.activity.result;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import unnamed.ActivityContract;
import unnamed.ActivityResultLauncherCompat;
import unnamed.CompletionListener;
import unnamed.TaskResult;

// Stand-in for androidx's ActivityResultRegistry under its short name: it gives each key a
// request code (b), records the launched keys (d), and hands results back to the callback that
// registered the key. Subclasses start the activity in b(int, Object, Object).
public abstract class a {
    /** Request code by key. */
    public final Map<String, Integer> b = new HashMap<>();
    /** Keys launched and still waiting for a result. */
    public final ArrayList<String> d = new ArrayList<>();

    private final Map<Integer, String> keys = new HashMap<>();
    private final Map<String, ActivityContract> contracts = new HashMap<>();
    private final Map<String, CompletionListener> callbacks = new HashMap<>();
    private final Random random = new Random();

    /** Starts the activity (or request) for a launched key. */
    public abstract void b(int requestCode, Object contract, Object input);

    /** Registers a key and returns its launcher. */
    public final ActivityResultLauncherCompat d(String key, Object owner, ActivityContract contract, CompletionListener callback) {
        if (!b.containsKey(key)) {
            int code;
            do {
                code = random.nextInt(0x7fff0000) + 0x10000;
            } while (keys.containsKey(code));
            b.put(key, code);
            keys.put(code, key);
        }
        contracts.put(key, contract);
        callbacks.put(key, callback);
        return new ActivityResultLauncherCompat(this, key, contract, 0);
    }

    /** Unregisters a key. */
    public final void f(String key) {
        d.remove(key);
        Integer code = b.remove(key);
        if (code != null) {
            keys.remove(code);
        }
        contracts.remove(key);
        callbacks.remove(key);
    }

    /** Hands a result to the key's callback; false when no key has this request code. */
    public final boolean a(int requestCode, int resultCode, Intent data) {
        String key = keys.get(requestCode);
        if (key == null) {
            return false;
        }
        d.remove(key);
        ActivityContract contract = contracts.get(key);
        CompletionListener callback = callbacks.get(key);
        if (contract != null && callback != null) {
            callback.onComplete((TaskResult) contract.parseResult(data, resultCode));
        }
        return true;
    }
}
