package unnamed;

/** The hooks an activity keeps on its decor view (tag desk_activity_hooks); only looked up so far. */
public interface DeskHooks {
}
