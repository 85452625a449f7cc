package unnamed;

public interface Callback {
   void onUpdate(Transition2 transition);

   /**
    * By default, simply forwards to onTransition.
    */
   default void dispatchTransition(Transition2 transition) {
      this.onTransition(transition);
   }

   void onTransition(Transition2 transition);

   void onStart();

   void onStop();

   void onFinish(Transition2 transition);
}
