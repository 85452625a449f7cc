package unnamed;

/** The scope a ModuleFactory creates its module in (ModuleFactory.create2). */
public interface ModuleScope {
}
