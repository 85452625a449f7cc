/*
 * Implements a message schema whose equality, hashing, merging and size computation look only at a
 * message's unknown fields, handled through the unknown-fields schema given at construction. New
 * instances come from the stored default instance, and the extension handler must be non-null when
 * the schema is built.
 */
package unnamed;

public final class ProtoSchema2 implements MessageSchema3 {
	public final UnknownFieldsSchema schemaInfo;
	public final ExtensionHandler extensionSchema;
	public final ProtoMessage defaultInstance;

	public ProtoSchema2(UnknownFieldsSchema schemaInfo, ExtensionHandler extensionSchema, ProtoMessage defaultInstance) {
		this.schemaInfo = schemaInfo;
		// Calling getClass dereferences the handler, so a null handler fails here with a
		// NullPointerException at construction.
		extensionSchema.getClass();
		this.extensionSchema = extensionSchema;
		this.defaultInstance = defaultInstance;
	}

	@Override
	public final boolean equalsMessage(BaseMessage message, BaseMessage other) {
		this.schemaInfo.getClass();
		// Two messages count as equal exactly when their unknown-field sets are equal; no other
		// state is compared.
		if (!message.unknownFields.equals(other.unknownFields)) {
			return false;
		}
		return true;
	}

	@Override
	public final int hashCodeOf(BaseMessage message) {
		this.schemaInfo.getClass();
		return message.unknownFields.hashCode();
	}

	@Override
	public final void mergeFrom(Object t, Object other) {
		SchemaUtils.mergeUnknownFields(this.schemaInfo, t, other);
	}

	@Override
	public final void makeImmutable(Object t) {
		this.schemaInfo.getClass();
		UnknownFields fields = ((BaseMessage) t).unknownFields;
		if (fields.mutable) {
			fields.mutable = false;
		}
		this.extensionSchema.getClass();
		ExtensionCasts.toExtendable(t);
		throw null;
	}

	@Override
	public final boolean isInitialized(Object t) {
		this.extensionSchema.getClass();
		ExtensionCasts.toExtendable(t);
		throw null;
	}

	@Override
	public final void writeTo(Object message, TaggedDelegate writer) {
		this.extensionSchema.getClass();
		ExtensionCasts.toExtendable(message);
		throw null;
	}

	@Override
	public final void mergeFromReader(Object message, InputReader reader, LazyInstance extensionRegistry) {
		this.schemaInfo.getClass();
		UnknownFieldsSchema.mutableFieldsOf(message);
		this.extensionSchema.getClass();
		message.getClass();
		throw new ClassCastException();
	}

	@Override
	public final Object newInstance() {
		// A default that is a BaseMessage supplies a mutable instance directly; any other default
		// goes through its builder.
		return this.defaultInstance instanceof BaseMessage ? ((BaseMessage) this.defaultInstance).newMutableInstance() : this.defaultInstance.newBuilderForType().buildPartial();
	}

	@Override
	public final int getSerializedSize(BaseMessage message) {
		this.schemaInfo.getClass();
		UnknownFields unknowns = message.unknownFields;
		int size = unknowns.cachedSize;
		// A cached size other than -1 is returned at once, skipping the loop.
		if (size != -1) {
			return size;
		}
		int total = 0;
		for (int i = 0; i < unknowns.count; i++) {
			int tag = unknowns.tags[i];
			// Shifting right by three drops the low three bits of the tag, so tag 26 yields field
			// 3.
			int field = tag >>> 3;
			ByteSequence bytes = (ByteSequence) unknowns.objects[i];
			int w = CodedOutputStream.computeTagSize(1);
			int w2 = CodedOutputStream.computeTagSize(3);
			int w3 = CodedOutputStream.computeTagSize(2);
			int w4 = CodedOutputStream.computeVarint32Size(field);
			int varint = CodedOutputStream.computeVarint32Size(bytes.size());
			// For field 3 holding 5 bytes, with every tag and varint taking one byte, this adds
			// (1+5)+1+(1+1)+1*2 = 11.
			total += (varint + bytes.size()) + w2 + (w3 + w4) + w * 2;
		}
		unknowns.cachedSize = total;
		return total;
	}

	@Override
	public final void mergeFromBytes(Object t, byte[] bytes, int position, int limit, DataHolder state) {
		BaseMessage message = (BaseMessage) t;
		// Swapping in a fresh set keeps the shared EMPTY instance from being modified.
		if (message.unknownFields == UnknownFields.EMPTY) {
			message.unknownFields = new UnknownFields();
		}
		throw ParseErrors.unsupportedMessage(t);
	}
}
