package unnamed;

/**
 * The transport backend registry role: MultiModeHandler (kind 18) lists it and finds backends by
 * name (loadBackendFactory), and ColorQuantizer hands one to the transport scheduler it builds.
 * Nothing calls a member through it yet.
 */
public interface BackendLookup {
}
