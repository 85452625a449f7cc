/*
 * Builds one shared set of JSON type adapters and factories when the class loads. They cover
 * primitives and their boxes, atomics, strings and string builders, URL, URI, InetAddress, UUID,
 * Currency, Locale, generic objects, enums and a JSON value type. Single-type factories bind one
 * class to one adapter. Boxed factories bind a primitive and its wrapper to the same adapter, and
 * some adapters are wrapped with nullSafe() before binding. Every field is public static final, so
 * all callers share these instances.
 */
package unnamed;

import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.util.BitSet;
import java.util.Currency;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

public abstract class BuiltinTypeAdapters {
   /**
    * These two are field initializers, so they are built before the static block runs, in textual
    * order.
    */
   public static final SingleTypeAdapterFactory classAdapter = new SingleTypeAdapterFactory(Class.class, (new ClassTypeAdapter()).nullSafe(), 0);
   public static final SingleTypeAdapterFactory bitSetAdapter = new SingleTypeAdapterFactory(BitSet.class, (new BitSetTypeAdapter()).nullSafe(), 0);
   /**
    * Each field without an initializer is assigned exactly once in the static block below, as a
    * static final requires.
    */
   public static final JsonElementAdapter jsonElementAdapter;
   public static final BoxedTypeAdapterFactory booleanAdapter;
   public static final BoxedTypeAdapterFactory byteAdapter;
   public static final BoxedTypeAdapterFactory shortAdapter;
   public static final BoxedTypeAdapterFactory integerAdapter;
   public static final SingleTypeAdapterFactory atomicIntegerAdapter;
   public static final SingleTypeAdapterFactory atomicBooleanAdapter;
   public static final SingleTypeAdapterFactory atomicIntegerArrayAdapter;
   public static final NumberTypeAdapter numberAdapter;
   public static final BoxedTypeAdapterFactory characterAdapter;
   public static final StringAdapter stringAdapter;
   public static final StringBuilderAdapter stringBuilderAdapter;
   public static final StringBufferAdapter stringBufferAdapter;
   public static final SingleTypeAdapterFactory stringFactory;
   public static final SingleTypeAdapterFactory stringBuilderFactory;
   public static final SingleTypeAdapterFactory stringBufferFactory;
   public static final SingleTypeAdapterFactory urlFactory;
   public static final SingleTypeAdapterFactory uriFactory;
   public static final SingleTypeAdapterFactory inetAddressFactory;
   public static final SingleTypeAdapterFactory uuidFactory;
   public static final SingleTypeAdapterFactory currencyFactory;
   public static final WrappedAdapterFactory objectFactory;
   public static final SingleTypeAdapterFactory localeFactory;
   public static final JsonValueTypeAdapter jsonValueAdapter;
   public static final SingleTypeAdapterFactory jsonValueFactory;
   public static final AdapterFactory enumFactory;

   static {
      // Kept as a local so one adapter instance serves both boolean and Boolean.
      BooleanTypeAdapter booleanTypeAdapter = new BooleanTypeAdapter();
      jsonElementAdapter = new JsonElementAdapter();
      booleanAdapter = new BoxedTypeAdapterFactory(boolean.class, Boolean.class, booleanTypeAdapter);
      byteAdapter = new BoxedTypeAdapterFactory(byte.class, Byte.class, new ByteTypeAdapter());
      shortAdapter = new BoxedTypeAdapterFactory(short.class, Short.class, new ShortTypeAdapter());
      integerAdapter = new BoxedTypeAdapterFactory(int.class, Integer.class, new IntegerTypeAdapter());
      // The atomic adapters are wrapped with nullSafe() before binding, while the String, URL,
      // URI, InetAddress, UUID and Locale adapters below are bound as they are.
      atomicIntegerAdapter = new SingleTypeAdapterFactory(AtomicInteger.class, (new AtomicIntegerTypeAdapter()).nullSafe(), 0);
      atomicBooleanAdapter = new SingleTypeAdapterFactory(AtomicBoolean.class, (new AtomicBooleanTypeAdapter()).nullSafe(), 0);
      atomicIntegerArrayAdapter = new SingleTypeAdapterFactory(AtomicIntegerArray.class, (new AtomicIntegerArrayTypeAdapter()).nullSafe(), 0);
      numberAdapter = new NumberTypeAdapter();
      new FloatTypeAdapter();
      new DoubleTypeAdapter();
      CharacterTypeAdapter characterTypeAdapter = new CharacterTypeAdapter();
      characterAdapter = new BoxedTypeAdapterFactory(char.class, Character.class, characterTypeAdapter);
      // The String factory is bound to this StringTypeAdapter, which is a separate object from the
      // StringAdapter kept in stringAdapter.
      StringTypeAdapter stringTypeAdapter = new StringTypeAdapter();
      stringAdapter = new StringAdapter();
      stringBuilderAdapter = new StringBuilderAdapter();
      stringBufferAdapter = new StringBufferAdapter();
      stringFactory = new SingleTypeAdapterFactory(String.class, stringTypeAdapter, 0);
      stringBuilderFactory = new SingleTypeAdapterFactory(StringBuilder.class, new StringBuilderTypeAdapter(), 0);
      stringBufferFactory = new SingleTypeAdapterFactory(StringBuffer.class, new StringBufferTypeAdapter(), 0);
      urlFactory = new SingleTypeAdapterFactory(URL.class, new UrlTypeAdapter(), 0);
      uriFactory = new SingleTypeAdapterFactory(URI.class, new UriTypeAdapter(), 0);
      // The last argument is 1 here and for objectFactory and jsonValueFactory, and 0 for every
      // other factory.
      inetAddressFactory = new SingleTypeAdapterFactory(InetAddress.class, new InetAddressTypeAdapter(), 1);
      uuidFactory = new SingleTypeAdapterFactory(UUID.class, new UuidTypeAdapter(), 0);
      currencyFactory = new SingleTypeAdapterFactory(Currency.class, (new CurrencyTypeAdapter()).nullSafe(), 0);
      objectFactory = new WrappedAdapterFactory(new ObjectTypeAdapter(), 1);
      localeFactory = new SingleTypeAdapterFactory(Locale.class, new LocaleTypeAdapter(), 0);
      // The shared singleton is stored first so the next line binds JsonValue to that same
      // instance.
      jsonValueAdapter = JsonValueTypeAdapter.INSTANCE;
      jsonValueFactory = new SingleTypeAdapterFactory(JsonValue.class, jsonValueAdapter, 1);
      // Enums use the shared EnumAdapterFactory.FACTORY instance instead of a
      // SingleTypeAdapterFactory.
      enumFactory = EnumAdapterFactory.FACTORY;
   }
}
