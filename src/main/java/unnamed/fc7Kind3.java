// Kind 3 of fc7 (first commit), moved out of it: a value-store step (writes ValueHolder.value; ValueHolder here is an interface with no such field); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class fc7Kind3 {
            case 3:
                ((ValueHolder) this.payload).value = this.target;
                return;
}
