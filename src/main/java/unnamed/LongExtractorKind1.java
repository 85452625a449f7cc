// Kind 1 of LongExtractor, moved out of it: another version's size key (ImageKey.descriptor.byteCount; this version's ImageKey is an app-label key with no descriptor, no twin found); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class LongExtractorKind1 {
            case 1:
                return ((ImageKey) e).descriptor.byteCount;
}
