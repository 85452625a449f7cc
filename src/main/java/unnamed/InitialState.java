package unnamed;

/** The state AppController variant 11 starts in (nothing builds that variant yet). */
public enum InitialState {
    DEFAULT
}
