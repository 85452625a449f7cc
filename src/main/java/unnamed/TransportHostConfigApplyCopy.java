// TransportHost.onSuccess(Object) (its SuccessCallback method), moved out of it with the `SuccessCallback` implements entry (line then: `... TouchSink, CompletionCallback, SuccessCallback, ErrorListener, ...`): another version's remote-config apply step (a ConfigApplier target, absent here, fed a result's value map); no TransportHost is built over a ConfigApplier (kinds 3,5,8,15,17,18,19,24,25 + AddPinShortCutActivity's form; 19 is RemoteConfigManager's completion listener, handled in onComplete), so it stays out of the build (left-out.txt).
package unnamed;

final class TransportHostConfigApplyCopy {
    @Override
    public void onSuccess(Object obj) {
        ConfigApplier configApplier = (ConfigApplier) this.target;
        // A null or non-Map value is applied as an empty map, so applyConfig always runs.
        Map map = Collections.EMPTY_MAP;
        Object value = ((SuccessResult) obj).value;
        configApplier.applyConfig(value instanceof Map ? (Map) value : map);
    }

}
