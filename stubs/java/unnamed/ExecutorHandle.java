package unnamed;

/** Stand-in for the User Messaging Platform's executor handle that its Dagger factories pass on (ExecutorDefaults.DEFAULT). */
public final class ExecutorHandle {
}
