// Kind 12 of TaskRunnable4, moved out of it: a copy of grpc-core's ManagedChannelImpl idle-timer cancel posted by LbHelperImpl (the tree's SubchannelHelper, left out), reading ManagedChannelImpl's private state (ChannelCore: scheduler, pendingRefresh); only SubchannelHelper.reset, which nothing builds, posts `new TaskRunnable4(12, this)`, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable4Kind12 {
            case 12: {
                SubchannelHelper view = (SubchannelHelper) payload;

                ChannelCore controller = view.channel;
                controller.scheduler.cancel();

                if (controller.pendingRefresh) {
                    controller.view.refreshState();
                }
                break;
            }
}
