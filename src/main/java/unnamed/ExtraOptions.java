package unnamed;

/**
 * The options argument of MultiRoleAdapter's (PostHolder, ExtraOptions) form, which does not keep it.
 */
public interface ExtraOptions {
}
