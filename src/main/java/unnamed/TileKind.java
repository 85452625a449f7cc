package unnamed;

/** What a metro tile shows. Stored by name, matched without regard to case. */
public enum TileKind {
    APP,
    FOLDER,
    WIDGET,
    CLOCK,
    NOTIFICATION,
    PHOTO,
    MUSIC,
    WEATHER,
    AGENDA,
    BATTERY,
    COUNTDOWN,
    PEOPLE
}
