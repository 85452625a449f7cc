package unnamed;

/** Opens connections one at a time: the one being opened, the one waiting, and a serial queue for the steps. */
public class ConnectionController {
    public Object activeConnection;
    public Object pendingConnection;
    public String lastStep;

    /** Queues a step on the serial executor; name says which step it is. */
    public void dispatch(Runnable step, String name) {
        lastStep = name;
        ThreadUtils.executeSerial(step);
    }
}
