/*
 * Supplies the ContextChain builder on request.
 */
package unnamed;

public interface BuilderProvider {
	ContextChain getBuilder();
}
