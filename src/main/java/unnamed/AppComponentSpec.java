package unnamed;

/** The spec of a component the app itself provides: AppUtils ranks it for kind 15. */
public interface AppComponentSpec extends ComponentSpec {
}
