package unnamed;

/**
 * The consent form that is shown once the consent information has been updated.
 */
public interface ConsentForm {
}
