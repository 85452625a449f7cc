/*
 * A Stack subclass with no added members, used with raw element types.
 */
package unnamed;

import java.util.Stack;

public final class RawStack extends Stack {

}
