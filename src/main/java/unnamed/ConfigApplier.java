package unnamed;

import java.util.Map;

/** Takes the values of a fetched remote config (TransportHost's SuccessCallback role). */
public interface ConfigApplier {
    void applyConfig(Map values);
}
