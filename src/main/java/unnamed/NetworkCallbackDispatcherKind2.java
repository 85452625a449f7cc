// Kind 2 of NetworkCallbackDispatcher (its onBlockedStatusChanged, onCapabilitiesChanged and onLost cases), moved out of it: a copy of WorkManager's NetworkStateTracker network callback (updates the tracker's NetworkState through AppListLoader.updateValue, itself a ConstraintTracker copy); nothing builds kind 2 (`grep -rn "new NetworkCallbackDispatcher(" src --include=*.java --include=*.kt`: kinds 0 (TaggedDelegate, ManagerImpl) and 3 (AppController)) and NetworkStateTracker is constructed nowhere (`grep -rn "new NetworkStateTracker(" src`: nothing), so they stay out of the build (left-out.txt).
package unnamed;


final class NetworkCallbackDispatcherKind2 {
            case 2:
                boolean isActiveNetwork = network.equals((((NetworkStateTracker)target).connectivityManager).getActiveNetwork());
                if (!isActiveNetwork) {
                    break;
                }
                androidx.work.Logger.get();
                NetworkStateTracker out0 = (NetworkStateTracker)target;
                Object out1 = out0.cachedValue;
                NetworkState capabilities = (NetworkState)(out1 == null ? out0.loadValue() : out1);
                synchronized ((((NetworkStateTracker)target).lock)) {
                    if ((((NetworkStateTracker)target).hasNetwork) == blocked) {
                        break;
                    }
                    ((NetworkStateTracker)target).hasNetwork = blocked;
                }
                (((NetworkStateTracker)target)).updateValue(new NetworkState(
                        capabilities.connected,
                        capabilities.validated,
                        capabilities.metered,
                        capabilities.notRoaming,
                        blocked
                ));
                break;
            case 2:
                androidx.work.Logger.get();
                capabilities.toString();
                (((NetworkStateTracker)target))
                        .updateValue(
                                NetworkStateReader.getNetworkState((((NetworkStateTracker)target).connectivityManager), (((NetworkStateTracker)target).hasNetwork))
                        );
                break;
            case 2:
                androidx.work.Logger.get();
                ((NetworkStateTracker)target).updateValue(new NetworkState(false, false, false, false, false));
                break;
}
