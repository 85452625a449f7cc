/*
 * Builds container adapters: with kind 0 it handles any Collection subtype and otherwise any Map
 * subtype, returning null for raw types outside the chosen family. It works out the element type,
 * or the key and value types, from the requested type and gets an adapter for each through
 * gson.getAdapter. Each of those adapters is wrapped in a MapTypeAdapter together with its type.
 * The wrapped adapters are then combined with an ObjectConstructor from constructorConstructor,
 * which creates the container itself.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

public final class ContainerTypeAdapterFactory implements AdapterFactory{
  /**
   * Selects the branch in create: 0 means Collection, and every other value means Map.
   */
  public final int kind;
  public final ConstructorConstructor constructorConstructor;

  public ContainerTypeAdapterFactory(ConstructorConstructor constructorConstructor, int kind){
    this.kind=kind;
    this.constructorConstructor=constructorConstructor;
  }

 @Override
  public final<T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken){
    switch(kind){
    case 0: {
      Type type=typeToken.getType();
      if(!(Collection.class.isAssignableFrom(typeToken.getRawType())))
       return null;
      // The result of AppUtils5.resolveType is used only when it is a ParameterizedType, whose
      // first argument becomes the element type; any other result falls back to Object, so a raw
      // ArrayList gets Object elements.
      Type elementType=AppUtils5.resolveType(type,typeToken.getRawType(),Collection.class);
      Type itemType=(elementType instanceof ParameterizedType?((ParameterizedType)elementType).getActualTypeArguments()[0]:Object.class);
      TypeAdapter<?> elementAdapter=gson.getAdapter(TypeToken.get(itemType));
      MapTypeAdapter result=new MapTypeAdapter(gson,elementAdapter,itemType);
      ObjectConstructor<T> instanceCreator=constructorConstructor.get(typeToken,false);
      return (new CollectionTypeAdapter(result,instanceCreator));
    }
    default: {
      Type type2=typeToken.getType();
      if(!(Map.class.isAssignableFrom(typeToken.getRawType())))
        return null;
      Class<?> rawType= typeToken.getRawType();
      Type rawType2;
      Type itemType;
      // Properties always map strings to strings
      if(Properties.class.isAssignableFrom(rawType)) {
        rawType2=String.class;
        itemType=String.class;
      }
      else{
        // Outside Properties, the key and value types are the two arguments of the resolved Map
        // type when it is parameterized; otherwise both fall back to Object.
        Type args=AppUtils5.resolveType(type2,rawType,Map.class);
        if(args instanceof ParameterizedType){
          ParameterizedType parameterizedType=(ParameterizedType)args;
          Type[] typeArgs=parameterizedType.getActualTypeArguments();
          rawType2=(Type)typeArgs[0];
          itemType=(Type)typeArgs[1];
        }
        else{
          rawType2=Object.class;
          itemType=Object.class;
        }
      }
      Type keyType=(rawType2);
      Type valueType=(itemType);
      // Boolean keys, primitive or boxed, use BuiltinTypeAdapters.BOOLEAN_AS_STRING instead of the
      // adapter gson.getAdapter would give; every other key type goes through gson.getAdapter.
      TypeAdapter<?> keyAdapter=((keyType==boolean.class)||(keyType==Boolean.class)?BuiltinTypeAdapters.BOOLEAN_AS_STRING:gson.getAdapter(TypeToken.get(keyType)));
      MapTypeAdapter adapter=new MapTypeAdapter(gson,keyAdapter,keyType);
      TypeAdapter<?> valueAdapter=gson.getAdapter(TypeToken.get(valueType));
      MapTypeAdapter adapter2= new MapTypeAdapter(gson,valueAdapter,valueType);
      ObjectConstructor<T> instanceCreator2=constructorConstructor.get(typeToken,false);
      // The factory itself is passed to the map adapter along with the wrapped key adapter, the
      // wrapped value adapter and the map constructor.
      return new MapTypeAdapter(this,adapter,adapter2,instanceCreator2);
    }
    }
  }

}
