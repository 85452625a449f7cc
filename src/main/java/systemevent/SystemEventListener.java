package systemevent;

/** Receives the launcher's commands ("reboot", "update_sys_ui", ...) with their data. */
public interface SystemEventListener {
    void onCommand(String command, Object data);
}
