/*
 * Abstract base with an empty body that joins the DatabaseConnection and Observable2 contracts,
 * leaving every method for subclasses.
 */
package unnamed;

public abstract
class AbstractEventSource implements DatabaseConnection, Observable2 { }
