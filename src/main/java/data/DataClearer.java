package data;

/**
 * Undoes a registration when run: BaseOs.bindDataCallback hands one back that clears the widget
 * data callback it stored. Nothing in the tree calls it yet, so the method's name is this file's.
 */
@FunctionalInterface
public interface DataClearer {

    void clear();
}
