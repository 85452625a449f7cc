package unnamed;

/**
 * Builds a new settings page each time one is opened; registered per page id.
 */
public interface PageFactory {
    Dismissable create();
}
