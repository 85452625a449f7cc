/*
 * Clears one task slot on a DeferredTaskHost and then calls its runner: kind 0 uses the primary
 * slot, any other kind the secondary.
 */
package unnamed;

public final class ResetRunnable implements Runnable{
  public final int kind;
  public final DeferredTaskHost target;

  public ResetRunnable(DeferredTaskHost target, int kind){
    this.kind=kind;
    this.target=target;
  }

 @Override
 public final void run(){
    switch(kind){
    case 0:
      target.primaryTask=null;
      target.runPrimary();
      break;
    default:
      target.secondaryTask=null;
      target.runSecondary();
    }
  }
  
}
