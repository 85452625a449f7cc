/*
 * For each entry of the inherited map, notifyMetadataChanged builds a dramerex.s2 from the name
 * onAdMetadataChanged, the entry's key and value, and the Bundle. It launches each one as a
 * separate coroutine in the inherited ProducerScope and returns Unit at once; an empty map
 * launches nothing.
 */
package unnamed;

import android.os.Bundle;

import java.util.Map;
import java.util.Set;

public final class MetadataChangeNotifier extends dramerex.uh0 implements MetadataListener {
    public MetadataChangeNotifier(ProducerScope scope, Map map) {
        super(scope, map);
    }

    @Override
    public final Object notifyMetadataChanged(Bundle v, Continuation ex) {
        for (Map.Entry entry : (Set<Map.Entry>) this.b.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            ProducerScope scope = this.a;
            dramerex.s2 event = new dramerex.s2("onAdMetadataChanged", key, value, null, v);
            dramerex.l53 task = new dramerex.l53(event, null);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, null, task, 2);
        }

        return Unit.INSTANCE;
    }
}
