// DispatchTask8.run's default-branch lines replaced in it by this version's twin (kind 29, the retro page's ConnectivityMonitor post from DeviceSkinSettingsPage): the first commit read a network type from ConfigHolder4.getInstance().networkType and posted a NetworkStateTask to the page; this version has neither (ConfigHolder4 only gives the retro settings) and its page reads the connection with the device status (DeviceStatusMonitor.refreshStatus + showDeviceStatus), which the branch now calls. Kept here verbatim; stays out of the build (left-out.txt).
final class DispatchTask8NetworkTypeCopy {
	public final void run() {
			ConnectivityMonitor monitor = (ConnectivityMonitor) target;
			Integer networkType = (Integer) ConfigHolder4.getInstance().networkType.getValue();
			int typeValue;
			if (networkType != null) {
				typeValue = networkType.intValue();
			} else {
				typeValue = 0;
			}

			ThreadUtils.runOnMain(new NetworkStateTask(monitor, typeValue, 2));
	}
}
