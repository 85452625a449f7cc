package dramerex;

/** Stand-in for the ads SDK's banner-ad response (a holds the loaded ad); the ads stand-in never makes one. */
public class il1 implements unnamed.AppIconSource {
    public final s51 a;

    public il1(s51 a) {
        this.a = a;
    }
}
