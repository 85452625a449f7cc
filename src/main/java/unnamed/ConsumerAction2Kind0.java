// Kind 0 of ConsumerAction2, moved out of it: another version's step that runs a ResultHolder2 (execute(), a member no ResultHolder2 role here has); nothing builds ConsumerAction2(0) (builders pass 1-5), so it stays out of the build (left-out.txt).
package unnamed;

final class ConsumerAction2Kind0 {
            case 0 -> ((ResultHolder2) value).execute();
}
