/*
 * A checked IOException that carries only a message, so callers handle it like any other I/O
 * failure.
 */
package unnamed;

import java.io.IOException;

public final class InvalidResponseException extends IOException
{
	private static final long serialVersionUID = -4338378848813561757L;

	public InvalidResponseException(String message)
	{
		super(message);
	}
}
