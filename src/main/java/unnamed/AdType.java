/*
 * Enum of the three ad formats: native, interstitial and banner.
 */
package unnamed;

public enum AdType
{
    NATIVE, 
    INTERSTITIAL, 
    BANNER
}
