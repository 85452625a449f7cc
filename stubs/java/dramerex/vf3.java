package dramerex;

/**
 * Stand-in for the ad SDK's long flag value. The ads SDK is not rebuilt.
 */
public final class vf3 {
    public final long value;

    public vf3(long value) {
        this.value = value;
    }
}
