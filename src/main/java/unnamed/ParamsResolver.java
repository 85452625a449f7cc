/*
 * Single-method contract that turns a map of parameters into a result.
 */
package unnamed;

import java.util.Map;

public interface ParamsResolver
{
    Object resolve(Map params);
}
