/*
 * Handles GMSG_LOG messages: the params entry "string" goes, after a prefix, to dramerex.gq0.b; a
 * missing entry appears as "null".
 */
package unnamed;

import java.util.Map;

public final class LogGmsgHandler implements GmsgHandler {

  @Override
  public final dramerex.lr0 getMessageType() {
    return dramerex.lr0.GMSG_LOG;
  }

  @Override
  public final Object handle(dramerex.ct0 payload, Map params, ContinuationBase continuation) {
    dramerex.gq0.b("Received log message: " + params.get("string"));
    return UnitSingleton.INSTANCE;
  }
}
