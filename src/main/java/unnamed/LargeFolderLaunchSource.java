package unnamed;

/**
 * A view of a large folder that names the launch source of its apps itself.
 */
public interface LargeFolderLaunchSource {
    LaunchSourceToken getLargeFolderLaunchSourceTokenForBridge();
}
