// TransportHost.selectItem(int) (an @Override of no interface here), moved out of it: another version's style-picker step (CallbackAdapter target whose target is a FragmentHost; FragmentHost.selectStyle); no TransportHost is built over a CallbackAdapter (kinds 3,5,8,15,17,18,19,24,25 + AddPinShortCutActivity's form) and nothing calls selectItem on one, so it stays out of the build (left-out.txt). The same edit dropped the stale `ProgressListener` entry from TransportHost's implements list (line then: `... ItemProvider, Transformer, ProgressListener, TouchSink, ...`): TransportHost never had onStateChanged/onIndexChanged/onProgress, and nothing hands a TransportHost to a ProgressListener slot.
package unnamed;

final class TransportHostStylePickCopy {
    @Override
    public void selectItem(int i) {
        ((FragmentHost) ((CallbackAdapter) this.target).target).selectStyle(i, 1);
    }

}
