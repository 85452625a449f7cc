// Kind 6 of SwitchRunnable2, moved out of it: a copy of a step of Cronet's Java implementation (the upload data sink's read-state advance on UploadSink, the tree's copy of JavaUploadDataSinkBase), not served (the build serves cronet-api and cronet-shared only); nothing builds kind 6 (`grep -rn "new SwitchRunnable2(" src`: literal kinds 2, 3, 5, 9, 12, 15, 19, 21, 22 and PrivateSpaceTask's 23 + kind), so it stays out of the build (left-out.txt).
package unnamed;

final class SwitchRunnable2Kind6 {
            case 6: {
                UploadSink uploadSink = (UploadSink)object;
                ++uploadSink.readState;
                return;
            }
}
