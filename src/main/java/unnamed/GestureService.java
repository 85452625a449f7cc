package unnamed;

/**
 * One of the app-wide services that AppComponents registers in its service container by class.
 */
public final class GestureService {
}
