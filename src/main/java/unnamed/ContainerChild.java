package unnamed;

/** An item that sits in a container; ClampUtils.findContainer looks its container up. */
public interface ContainerChild {
}
