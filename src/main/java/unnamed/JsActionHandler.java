package unnamed;

import org.json.JSONObject;

/** A named command with JSON arguments sent from a bridged web page; true when handled. */
public interface JsActionHandler {
    boolean handleAction(JSONObject args, String command);
}
