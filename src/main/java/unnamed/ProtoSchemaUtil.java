/*
 * Looks up optional full protobuf runtime classes by reflection once, at class load, and merges
 * unknown fields between lite messages. The static block stores null for each class or schema that
 * cannot be loaded or built, while liteSchema is always a fresh UnknownFieldsHandler.
 * mergeUnknownFields appends the second message's unknown fields after the first's, and replaces a
 * default set with a new mutable copy rather than writing into it.
 */
package unnamed;

import java.util.Arrays;

public abstract class ProtoSchemaUtil {

	public static final UnknownFieldsHandler unknownFieldsSchema;

	public static final UnknownFieldsHandler liteSchema;
	public static final Class<?> generatedMessageClass;

	static {
		generatedMessageClass = getGeneratedMessageClass();
		unknownFieldsSchema = getUnknownFieldSetSchema();
		liteSchema = new UnknownFieldsHandler();
	}

	private static Class<?> getGeneratedMessageClass() {
		try {
			return Class.forName("com.google.protobuf.GeneratedMessageV3");
		} catch (Throwable t) {
			// The full protobuf runtime is not present.
			return null;
		}
	}

	private static UnknownFieldsHandler getUnknownFieldSetSchema() {
		Class<?> clazz;
		try {
			clazz = Class.forName("com.google.protobuf.UnknownFieldSetSchema");
		} catch (Throwable t) {
			return null;
		}
		// Any failure here yields null rather than failing class initialization: a missing public
		// no-arg constructor, a throwing constructor, or a class that is not an
		// UnknownFieldsHandler.
		try {
			return (UnknownFieldsHandler) clazz.getConstructor().newInstance();
		} catch (Throwable t) {
			return null;
		}
	}

	public static void mergeUnknownFields(
			UnknownFieldsHandler schema, Object messageValue, Object otherMessageValue) {
		LiteMessage message = (LiteMessage) messageValue;
		UnknownFieldSet2 unknownFields = message.unknownFields;
		UnknownFieldSet2 otherUnknownFields = ((LiteMessage) otherMessageValue).unknownFields;
		UnknownFieldSet2 unknownFieldSetLiteInstance = UnknownFieldSet2.DEFAULT_INSTANCE;

		// When the other message's set equals the default instance it has nothing to add, so the
		// message keeps its own set.
		if (!unknownFieldSetLiteInstance.equals(otherUnknownFields)) {
			if (unknownFieldSetLiteInstance.equals(unknownFields)) {
				// Make a copy and extend with capacity of otherUnknownFields
				int count = unknownFields.count + otherUnknownFields.count;
				int[] tags = Arrays.copyOf(unknownFields.tags, count);
				System.arraycopy(otherUnknownFields.tags, 0, tags, unknownFields.count, otherUnknownFields.count);
				Object[] values = Arrays.copyOf(unknownFields.values, count);
				System.arraycopy(
						otherUnknownFields.values, 0, values, unknownFields.count, otherUnknownFields.count);
				unknownFields = new UnknownFieldSet2(count, tags, values, true);
			} else {
				if (otherUnknownFields.equals(unknownFieldSetLiteInstance)) {
					// The other field is empty: do nothing
				} else if (!unknownFields.mutable) {
					// A non-default set that is not mutable is reported through
					// ErrorReporter5.fail, and the message is left unchanged.
					ErrorReporter5.fail();
					return;
				} else {
					int count = unknownFields.count + otherUnknownFields.count;
					// Capacity is raised first so both copies fit, and count is updated only after
					// they are in place.
					unknownFields.ensureCapacity(count);
					System.arraycopy(
							otherUnknownFields.tags, 0, unknownFields.tags, unknownFields.count, otherUnknownFields.count);
					System.arraycopy(
							otherUnknownFields.values, 0, unknownFields.values, unknownFields.count, otherUnknownFields.count);
					unknownFields.count = count;
				}
			}
		}
		// This store matters for the branch that built a new set; in the other branches the same
		// set is stored back.
		message.unknownFields = unknownFields;
	}

	/** Returns whether both values are the same object or equal. */
	public static boolean equalsNullSafe(Object nonNullOldValue, Object nonNullNewValue) {
		// Two nulls compare equal, and a null first value never equals a non-null second value.
		return nonNullOldValue == nonNullNewValue || (nonNullOldValue != null && nonNullOldValue.equals(nonNullNewValue));
	}
}
