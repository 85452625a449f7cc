/*
 * Three named transport priority levels, declared as DEFAULT, VERY_LOW, HIGHEST.
 */
package unnamed;

public enum TransportPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
