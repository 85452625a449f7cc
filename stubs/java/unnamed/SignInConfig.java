package unnamed;

/** Stand-in for Play services' sign-in options (sign-in is not rebuilt here): the sign-in API's options type. */
public final class SignInConfig {
}
