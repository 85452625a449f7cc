/*
 * Analytics event for a service start that also records the listed services and an optional
 * collector flag, and reads and writes both as JSON.
 */
package unnamed;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * {@link StartServiceLog} 代表一个服务启动事件。
 */
public final class StartServiceLog extends Event {

    public ArrayList services;
    public Boolean oneCollectorEnabled = null;

    @Override
    public void readFromJson(JSONObject jsonObject) throws JSONException {
        super.readFromJson(jsonObject);
        services = AnimatorListenerBase.readList(jsonObject, "services");
        // A missing key leaves the flag null, which keeps "absent" distinct from false.
        oneCollectorEnabled = jsonObject.has("isOneCollectorEnabled") ? jsonObject.getBoolean("isOneCollectorEnabled") : null;
    }

    @Override
    public void writeToJson(JSONStringer jsonStringer) throws JSONException {
        super.writeToJson(jsonStringer);
        AnimatorListenerBase.writeList(jsonStringer, "services", services);
        AnimatorListenerBase.writeValue(jsonStringer, "isOneCollectorEnabled", oneCollectorEnabled);
    }

    @Override
    public String getEventName() {
        return "startService";
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || StartServiceLog.class != obj.getClass()) return false;
        // Equality combines the base event fields with the services list only; oneCollectorEnabled
        // is not compared.
        if (!super.equals(obj)) return false;

        StartServiceLog log = (StartServiceLog) obj;
        return services != null ? services.equals(log.services) : log.services == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Hashes the same fields that equals compares, so equal logs get equal hashes.
        result = 31 * result + (services != null ? services.hashCode() : 0);
        return result;
    }

}
