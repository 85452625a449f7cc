package unnamed;

public class CliController {
}
