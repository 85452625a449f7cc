/*
 * Parses text shaped like major_minor*revision/a,b,... into three integers and a list of the
 * non-empty comma-separated values, and returns null when there is no '/'.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ParsedSpec
{
	public final int major;
	public final int minor;
	public final int revision;
	public final List values;

	/**
	 * Arguments are stored by position: the first becomes major, the second minor and the third
	 * revision.
	 */
	public ParsedSpec(int type, int major, int minor, List value)
	{
		this.major = type;
		this.minor = major;
		this.revision = minor;
		this.values = value;
	}

	public static ParsedSpec parse(String value)
	{
		int at = value.indexOf('/');
		if (at < 0) {
			return null;
		}

		String typeFamily = value.substring(0, at);
		int atMajor = typeFamily.indexOf('_');
		// Example: "3_1*2/a,,b" gives major 3, minor 1, revision 2. A missing '_' or '*' makes
		// substring throw, and non-digits make parseInt throw.
		int major = Integer.parseInt(typeFamily.substring(0, atMajor));
		int atMinor = typeFamily.indexOf('*');
		int minor = Integer.parseInt(typeFamily.substring(atMajor + 1, atMinor));
		int revision = Integer.parseInt(typeFamily.substring(atMinor + 1));

		int start = at + 1;
		if (start >= value.length()) {
			return new ParsedSpec(major, minor, revision, Collections.emptyList());
		}
		String tail = value.substring(start);
		if (tail.isEmpty()) {
			return new ParsedSpec(major, minor, revision, Collections.emptyList());
		}

		// split drops trailing empty strings and the loop drops inner ones, so "a,,b," yields [a,
		// b].
		String[] parts = tail.split(",");
		java.util.ArrayList<String> values = new java.util.ArrayList<>(parts.length);
		for (String part : Arrays.asList(parts)) {
			if (!part.isEmpty()) {
				values.add(part);
			}
		}
		return new ParsedSpec(major, minor, revision, values);
	}
}
