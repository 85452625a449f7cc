package unnamed;

public abstract class GeneratedMessageBase {
}
