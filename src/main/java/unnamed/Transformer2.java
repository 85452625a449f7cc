package unnamed;

/**
 * Maps one Element to another. The single abstract method allows a lambda.
 */
public interface Transformer2 {
   Element transform(Element element);
}
