package presenter;

/** What drives a window's content from outside it; a window without one answers null. */
public interface Presenter {
}
