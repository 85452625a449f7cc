/*
 * Contract that turns a boolean into a result, with a resume callback passed alongside it.
 */
package unnamed;

public interface BooleanResultProvider {

    Object resolve(boolean value, ResumeCallback continuation);
}
