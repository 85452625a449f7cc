package unnamed;

/**
 * Ad stand-in: a native-ad response as the ads SDK hands it to AdLoadResults (a banner response,
 * dramerex.il1, or an icon response, dramerex.jl1). No ad network is reached, so none is ever made.
 */
public interface AppIconSource {
}
