/*
 * Holds a Tink ChaCha20Poly1305 variant as AEAD parameters, with equality and hashing based on
 * that variant alone.
 */
package unnamed;

import java.util.Objects;

public final class ChaCha20Poly1305Parameters extends AeadParameters
{
	public final com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant variant;

	public ChaCha20Poly1305Parameters(com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant variant)
	{
		this.variant = variant;
	}

	@Override
	public final boolean hasIdRequirement()
	{
		// Only the NO_PREFIX variant lets a key go without an ID, and every other variant requires
		// one.
		return variant != com.google.crypto.tink.aead.ChaCha20Poly1305Parameters.Variant.NO_PREFIX;
	}

	@Override
	public final boolean equals(Object other)
	{
		return (other instanceof ChaCha20Poly1305Parameters) && ((ChaCha20Poly1305Parameters) other).variant == variant;
	}

	@Override
	public final int hashCode()
	{
		// Hashing the class together with the variant keeps hashCode consistent with equals, which
		// compares only the variant.
		return Objects.hash(ChaCha20Poly1305Parameters.class, variant);
	}

	@Override
	public final String toString()
	{
		return "ChaCha20Poly1305 Parameters (variant: " + this.variant + ")";
	}
}
