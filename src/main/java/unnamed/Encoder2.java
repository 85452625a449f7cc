/*
 * Marker interface that extends Encoder and adds no members.
 */
package unnamed;

public interface Encoder2 extends Encoder {
}
