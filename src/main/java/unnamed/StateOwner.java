package unnamed;

/** The parameters a ResultState key is made with; ResultState hands them back as its StateLayout. */
public class StateOwner extends StateLayout {
}
