package unnamed;

import android.graphics.HardwareRenderer;
import android.graphics.PixelFormat;
import android.graphics.RenderNode;
import android.hardware.HardwareBuffer;
import android.media.ImageReader;
import android.view.ViewTreeObserver;

/**
 * RenderNode and HardwareRenderer calls (API 29 and later), plus the snackbar timeout used with
 * the accessibility timeout on the same API level.
 */
public final class RenderNodeFactory {

    private RenderNodeFactory() {
    }

    public static RenderNode create() {
        return new RenderNode("launcher");
    }

    public static RenderNode createRenderNode() {
        return create();
    }

    public static void setBounds(RenderNode node, int width, int height) {
        node.setPosition(0, 0, width, height);
    }

    /**
     * A reader for one GPU-rendered RGBA frame.
     */
    public static ImageReader createImageReader(int width, int height) {
        return ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1,
                HardwareBuffer.USAGE_GPU_SAMPLED_IMAGE | HardwareBuffer.USAGE_GPU_COLOR_OUTPUT);
    }

    /**
     * Nothing has to be set up process-wide before a HardwareRenderer is made; kept as the step
     * that callers run first.
     */
    public static void prepareRenderer() {
    }

    public static HardwareRenderer createRenderer() {
        HardwareRenderer renderer = new HardwareRenderer();
        renderer.setLightSourceAlpha(0f, 0f);
        return renderer;
    }

    /**
     * The request waits until the frame is presented, so the reader has it when syncAndDraw
     * returns.
     */
    public static HardwareRenderer.FrameRenderRequest wrapRenderRequest(HardwareRenderer.FrameRenderRequest request) {
        return request.setWaitForPresent(true);
    }

    public static int executeRenderRequest(HardwareRenderer.FrameRenderRequest request) {
        return request.syncAndDraw();
    }

    public static void cancelPendingCallback(ViewTreeObserver observer, Runnable callback) {
        observer.unregisterFrameCommitCallback(callback);
    }

    /**
     * Snackbar duration to milliseconds: a positive duration is used as is, -1 (short) is 1500,
     * 0 (long) is 2750, and -2 (indefinite) stays -2.
     */
    public static int toMillis(int duration) {
        if (duration > 0) {
            return duration;
        }
        if (duration == -1) {
            return 1500;
        }
        if (duration == 0) {
            return 2750;
        }
        return duration;
    }
}
