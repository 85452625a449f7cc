/*
 * Writes one named value into a ParameterSink and picks the sink method by kind: 0 calls addEntry,
 * 1 calls addParameter, and any other kind calls addField, each with key, the value's toString
 * text and the append flag. The constructor rejects a null key with a NullPointerException and
 * stores PreferencesSerializer.KIND_ZERO as formatter for every kind. A null value, or a toString
 * that returns null, writes nothing.
 */
package unnamed;

import java.util.Objects;

public final class PreferenceWriter extends MiscUtils {
	public final int kind;
	public final String key;
	public final PreferencesSerializer formatter;
	public final boolean append;
	public PreferenceWriter(int kind, String key, boolean append) {
		this.kind = kind;
		switch (kind) {
			case 1:
				PreferencesSerializer defAttrType = PreferencesSerializer.KIND_ZERO;
				Objects.requireNonNull(key, "name == null");
				this.key = key;
				this.formatter = defAttrType;
				this.append = append;
				return;
			case 2:
				PreferencesSerializer defAttrType2 = PreferencesSerializer.KIND_ZERO;
				Objects.requireNonNull(key, "name == null");
				this.key = key;
				this.formatter = defAttrType2;
				this.append = append;
				return;
			default:
				PreferencesSerializer defAttrType3 = PreferencesSerializer.KIND_ZERO;
				Objects.requireNonNull(key, "name == null");
				this.key = key;
				this.formatter = defAttrType3;
				this.append = append;
				return;
		}
	}

	@Override
	public final void bindViewHolder(ParameterSink target, Object value) {
		int kind = this.kind;
		boolean append = this.append;
		String key = this.key;
		PreferencesSerializer preferencesSerializer = this.formatter;
		switch (kind) {
			case 0:
				if (value != null) {
					// getClass here only forces a null check on formatter; the text written comes
					// from value.toString, not from formatter.
					preferencesSerializer.getClass();
					String entryText = value.toString();
					if (entryText != null) {
						target.addEntry(key, entryText, append);
						return;
					}
					return;
				}
				return;
			case 1:
				if (value != null) {
					preferencesSerializer.getClass();
					String parameterText = value.toString();
					if (parameterText != null) {
						target.addParameter(key, parameterText, append);
						return;
					}
					return;
				}
				return;
			default:
				if (value != null) {
					preferencesSerializer.getClass();
					String fieldText = value.toString();
					if (fieldText != null) {
						target.addField(key, fieldText, append);
						return;
					}
					return;
				}
				return;
		}
	}
}
