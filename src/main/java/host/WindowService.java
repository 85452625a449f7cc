package host;

/**
 * The launcher's window service: the launcher activity builds it (createWindowService) in onCreate
 * once its display metrics are filled, and hands it out through HostActivity.getWindowService.
 * Nothing in the tree calls a method on it yet, so none is declared.
 */
public interface WindowService {
}
