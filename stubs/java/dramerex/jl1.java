package dramerex;

/** Stand-in for the ads SDK's icon-ad response (a holds the loaded ad); the ads stand-in never makes one. */
public class jl1 implements unnamed.AppIconSource {
    public final s51 a;

    public jl1(s51 a) {
        this.a = a;
    }
}
