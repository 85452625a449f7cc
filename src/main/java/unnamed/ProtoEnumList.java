package unnamed;

/** The list behind a repeated enum field of a lite message (see dramerex.uu). */
public interface ProtoEnumList extends ProtoIntList {
}
