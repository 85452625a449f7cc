package unnamed;

// What a window host shows as its content; pages that hold launcher items are ItemPages.
public interface HostContent {
}
