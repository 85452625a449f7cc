/*
 * Holds one process-wide SdkComponent instance, created when this class initializes.
 */
package unnamed;

public abstract class AdsSdkHolder {

    public static final dramerex.SdkComponent sharedInstance = new dramerex.SdkComponent();
}
