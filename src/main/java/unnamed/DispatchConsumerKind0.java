// Kind 0 of DispatchConsumer's onFormDismissed, moved out of it: a copy of the Play consent form's dismissal hand-off (PairHandler.handle, which this version lacks; the consent SDK internals are not served); nothing in this version builds a kind-0 instance for that role (the (AppBridge, Map) constructor has no caller), so it stays out of the build (left-out.txt).
final class DispatchConsumerKind0 {
			case 0:
				PairHandler.handle((PairHandler) obj, idLabelPair);
				return;
}
