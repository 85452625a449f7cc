package dramerex;

import java.io.OutputStream;

/**
 * Stand-in for the ad SDK's coded output: the stream the varint writers write bytes to. The ads
 * SDK is not rebuilt.
 */
public class vg3 {
    public final OutputStream a;

    public vg3(OutputStream a) {
        this.a = a;
    }
}
