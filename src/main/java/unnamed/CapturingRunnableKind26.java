// Kind 26 of CapturingRunnable, moved out of it: a copy of grpc's SynchronizationContext scheduled-runnable step (run() and toString()); its only builder is ThreadAffinityExecutor.schedule (a grpc SynchronizationContext copy that nothing builds; grpc-api is served), so it stays out of the build (left-out.txt).
final class CapturingRunnableKind26 {
   // run():
         case 26:
            ((ThreadAffinityExecutor) this.thirdPayload).execute((ScheduledRunnable) this.firstPayload);
            return;
   // toString():
      // Kind 26 describes itself through secondPayload, which must then be a Runnable. Other kinds
      // use the default text.
         case 26:
            return ((Runnable) this.secondPayload).toString() + "(scheduled in SynchronizationContext)";
}
