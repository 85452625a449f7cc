package unnamed;

public abstract class StateListener {
    public abstract void onAttach(EventSource eventSource);

    public abstract void onDetach(EventSource eventSource);
}
