package unnamed;

/**
 * Makes the one repository of a class for LauncherDatabase.getRepository (an AsyncDataStore or a
 * DaoBase table store).
 */
public interface RepositoryFactory {
    Object create();
}
