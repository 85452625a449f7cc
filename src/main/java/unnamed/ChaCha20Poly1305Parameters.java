package unnamed;

import java.util.Objects;

public final class ChaCha20Poly1305Parameters extends AeadParameters
{
	public final i8 variant;

	public ChaCha20Poly1305Parameters(i8 variant)
	{
		this.variant = variant;
	}

	@Override
	public final boolean hasIdRequirement()
	{
		return variant != i8.l;
	}

	@Override
	public final boolean equals(Object other)
	{
		// Equality and hash depend only on variant. Hashing the class object too keeps these apart
		// from other parameter types that share a variant.
		return (other instanceof ChaCha20Poly1305Parameters) && ((ChaCha20Poly1305Parameters) other).variant == variant;
	}

	@Override
	public final int hashCode()
	{
		return Objects.hash(ChaCha20Poly1305Parameters.class, variant);
	}

	@Override
	public final String toString()
	{
		return "ChaCha20Poly1305 Parameters (variant: " + this.variant + ")";
	}
}
