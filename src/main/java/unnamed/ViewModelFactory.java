package unnamed;

/** Makes view models of a given class. */
public interface ViewModelFactory {
    ViewModel create(Class cls, OrderedRegistry extras);

    ViewModel createWithoutExtras(Class cls);
}
