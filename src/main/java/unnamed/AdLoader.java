/*
 * Declares one load call that takes a request and a continuation and returns an untyped result.
 */
package unnamed;

public interface AdLoader {
  public Object load(dramerex.cb3 adRequest, Continuation continuation);
}
