package androidx.activity;

// Stand-in for an androidx.activity callback under its short name: something to run once the
// pending queue it is handed to is ready.
public interface a {
    void a();
}
