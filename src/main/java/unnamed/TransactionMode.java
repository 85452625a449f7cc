package unnamed;

/**
 * Transaction locking mode.
 */
public enum TransactionMode {
  DEFERRED,
  IMMEDIATE,
  EXCLUSIVE
}
