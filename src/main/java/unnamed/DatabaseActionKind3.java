// Kind 3 of DatabaseAction.invoke, moved out of it: a copy of kotlinx.coroutines' callbackFlow send step (cancels the StandaloneJob, then offers to ChannelWrapperJob, the tree's copy of the library's ProducerCoroutine/BufferedChannel; kotlinx-coroutines-core is served); nothing builds this kind (the only construction is DataStore's new DatabaseAction(8, ...)), so it stays out of the build (left-out.txt).
package unnamed;

final class DatabaseActionKind3 {
            // The job is cancelled before the event is offered.
            case 3:
                ContinuationJob job = (StandaloneJob) this.$target;
                ChannelWrapperJob channelWrapperJob = (ChannelWrapperJob) this.$argument;
                EventData eventData = (EventData) obj;
                job.cancel(null);
                ((ChannelSender) channelWrapperJob).offer(eventData);
                return Unit.INSTANCE;
}
