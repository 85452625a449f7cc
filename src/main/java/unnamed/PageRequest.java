/*
 * Immutable request value that stores key parameters, options, a result code and an action
 * handler. It exposes all but the handler through BaseRequest's getters.
 */
package unnamed;

public final class PageRequest extends BaseRequest {

  public final KeyParameters request;
  public final ByteBlock options;
  public final Integer code;

  /**
   * Kept with the request but not returned by any getter here.
   */
  public final ActionHandler source;

  public PageRequest(
      KeyParameters request,
      ActionHandler source,
      ByteBlock options,
      Integer code) {
    this.request = request;
    this.source = source;
    this.options = options;
    this.code = code;
  }

  @Override
  public ByteBlock getOptions() {
    return options;
  }

  @Override
  public Integer getCode() {
    return code;
  }

  @Override
  public KeyParameters getRequest() {
    return request;
  }
}
