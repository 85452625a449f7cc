package unnamed;

/**
 * Makes the one repository of a class for LauncherDatabase.getRepository.
 */
public interface RepositoryFactory {
    AsyncDataStore create();
}
