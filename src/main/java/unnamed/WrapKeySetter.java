/*
 * A callback contract for receiving a WrapKey through setWrapKey.
 */
package unnamed;

public interface WrapKeySetter {
  void setWrapKey(WrapKey data);
}
