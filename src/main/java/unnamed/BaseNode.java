package unnamed;

/** A node of a laid-out tree; group nodes hold the layout whose root renders them. */
public interface BaseNode {
}
