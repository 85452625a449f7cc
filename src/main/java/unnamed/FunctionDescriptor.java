/*
 * Adds five boolean flag queries to the callable descriptor contract: external, infix, inline,
 * operator and suspend.
 */
package unnamed;

public interface FunctionDescriptor extends CallableDescriptor, BaseModule {

    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();

}
