// Kinds 1 and 18 of CapturingRunnable, moved out of it (with the methods only they call): another version's steps whose classes and members this version lacks (ClassicHomeView's pageManager/transition page animation with PageContainer.prepare/animateTo; search-entry publishing through DispatchRunnable6 payloads); nothing in this version builds these kinds (`grep -rn "new CapturingRunnable(" src`: literal kinds 3, 8, 29, 11, 14, 26, the (inner, thread) form 4 and the no-arg form 23), so they stay out of the build (left-out.txt). Kinds 24 and 25 are back in CapturingRunnable.
package unnamed;

final class CapturingRunnableKinds {
   /**
    * Publishes the entries under key, then completes the pending group.
    */
   private final void dispatchPendingEntries() {
      DispatchRunnable6 dispatcher = (DispatchRunnable6) this.thirdPayload;
      LinkedHashMap entries = (LinkedHashMap) this.firstPayload;
      String key = (String) this.secondPayload;
      List list = (List) entries.get(key);
      // A missing or empty list publishes nothing, but complete() still runs.
      if (list != null && !list.isEmpty()) {
         ((SearchHost) ((SearchModel) ((SyncEngine) ((DispatchRunnable6) dispatcher.secondPayload).secondPayload).target).host).provider.publish(key, list);
      }

      ((PendingTaskGroup) dispatcher.firstPayload).complete();
   }

         case 1:
            {
               CompletionTask onDone = (CompletionTask) this.firstPayload;
               ClassicHomeView pageHost = (ClassicHomeView) this.thirdPayload;
               PageContainer container = pageHost.pageManager;
               if (container == null) {
                  container = null;
               }
               // Without a container or transition, onDone runs at once, so the completion fires
               // on both paths.
               if (container != null && pageHost.transition != null) {
                  container.prepare();
                  pageHost.layoutDock(pageHost.getWidth(), pageHost.getHeight(), pageHost.colorScheme);
                  MultiModeHandler transition = pageHost.transition;
                  ViewSpan span = (ViewSpan) this.secondPayload;
                  ((PageContainer) transition.first).animateTo(span, onDone);
               } else {
                  onDone.run();
               }
               return;
            }
         case 18:
            this.dispatchPendingEntries();
            return;

}
