// Kind 11 of TaskRunnable4, moved out of it: another version's presenter refresh (reads SignatureVerifier.presenter as a ViewController with refreshView(); this version's SignatureVerifier is Tink's verifier and ViewController has neither); no `new TaskRunnable4(` passes 11, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable4Kind11 {
            case 11: {
                SignatureVerifier remembered = (SignatureVerifier) payload;

                ViewController controller = (ViewController) remembered.presenter;
                controller.refreshView();
                break;
            }
}
