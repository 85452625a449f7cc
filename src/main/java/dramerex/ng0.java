package dramerex;

/** The result wu.b() hands back. */
public class ng0 {
}
