package unnamed;

// The activity hosting the Holo home, as Holo grid callbacks see it.
public interface HoloHost {
}
