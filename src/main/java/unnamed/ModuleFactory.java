/*
 * One method that yields a ModuleFactory for a given class and ModuleScope.
 */
package unnamed;

public interface ModuleFactory {
    ModuleFactory create2(Class cls, ModuleScope moduleScope);
}
