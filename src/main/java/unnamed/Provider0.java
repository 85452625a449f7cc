package unnamed;

/** The analytics provider a ComponentHost hands out (EmptyNode is one); no member of it is called. */
public interface Provider0 {
}
