/*
 * IllegalStateException subtype that carries only a message.
 */
package unnamed;

public final class StateException extends IllegalStateException{
  private static final long serialVersionUID=1644750035281290266L;

  public StateException(String s){
    super(s);
  }
  
}
