/*
 * Holds a final key, handler, payload and code, exposing payload, code and the key, as a
 * KeyPrimitive, through BaseRequestResult's getters.
 */
package unnamed;

public final class RequestBuilderResult extends BaseRequestResult {

  public final KeyWrapper key;
  public final ActionHandler handler;
  public final ByteString payload;
  public final Integer code;

  public RequestBuilderResult(KeyWrapper key, ActionHandler handler, ByteString payload, Integer
      code) {
    this.key = key;
    this.handler = handler;
    this.payload = payload;
    this.code = code;
  }

  @Override
  public final ByteString getPayload() {
    return payload;
  }

  @Override
  public final Integer getCode() {
    return code;
  }

  @Override
  public final KeyPrimitive getKey() {
    return key;
  }
}
