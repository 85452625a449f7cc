package unnamed;

public class BooleanTypeAdapter extends JsonAdapter {
	@Override
	public final Object read(JsonReaderLike2 in) {
		int peek = in.peek();
      if (peek == 9) {
         in.nextNull();
         return null;
      }
      if (peek == 6) {
         return Boolean.parseBoolean(in.nextString());
      }
      return in.nextBoolean();
	}

	@Override
	public final void write(JsonWriterLike out, Object value) {
		out.value((Boolean) value);
	}
}
