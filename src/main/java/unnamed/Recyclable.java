package unnamed;

/** Marks a page or view that its host may keep and reuse (SavableView adds what it saves). */
public interface Recyclable {
}
