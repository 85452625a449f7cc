package unnamed;

/** The item provider a kind-26 TaggedHolder2 keeps beside its RecyclerView; no member of it is called. */
public interface ItemProvider2 {
}
