package dramerex;

/**
 * Stand-in for the ads SDK's ad request that DialogClickListener2 kind 7 asks the user about. The
 * ads SDK is not rebuilt: the request holds nothing and nothing builds one.
 */
public final class cj1 {
}
