// Kind 4 of MultiTypeHelper (case 4 of get()), moved out of it: a Dagger-style factory step of Google's Phenotype client (ConfigClient(context, ConfigStore), never written, from a ContextHolder with a context field that the tree's ContextHolder, a coroutine continuation, is not); no served jar holds it and nothing builds this kind (no constructor sets kind 4 and no caller passes 4), so it stays out of the build (left-out.txt).
package unnamed;

import android.content.Context;

final class MultiTypeHelperKind4 {

    public Object get() {
        switch (this.kind) {
            case 4:
                Context context = (Context) ((ContextHolder) this.primary).context;
                ConfigStore store = (ConfigStore) ((InstanceSource) this.secondary).get();
                return new ConfigClient(context, store);
        }
    }
}
