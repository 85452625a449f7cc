/*
 * Holds a parameterized type built at runtime from a raw class, an optional owner and argument
 * types, each passed through AppUtils5.canonicalizeType when constructed. The argument array is
 * cloned on the way in and again on each getActualTypeArguments call, so neither the caller's
 * array nor a returned one can change the stored arguments. Equality is delegated to
 * AppUtils5.typesEqual against any ParameterizedType. hashCode XORs the arguments' hash, the raw
 * type's hash and the owner's hash.
 */
package unnamed;

import java.io.Serializable;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Objects;

public final class ParameterizedTypeImpl implements ParameterizedType,Serializable{
  private static final long serialVersionUID=0;
  public final Type ownerType;
  public final Type rawType;
  public final Type[] typeArguments;

  public ParameterizedTypeImpl(Type ownerType,Class<?> rawType,Type...typeArguments){
    Class<?> enclosingClass=(Class<?>)Objects.requireNonNull(rawType);
    // a non-static nested class needs its owner type
    if(ownerType==null&&!Modifier.isStatic(enclosingClass.getModifiers())&& enclosingClass.getDeclaringClass()!=null){
      // If Checks.fail returns normally, throw null still aborts construction with a
      // NullPointerException.
      Checks.fail(enclosingClass,"Must specify owner type for ");
      throw null;
    }
    this.ownerType=((ownerType!=null)?AppUtils5.canonicalizeType(ownerType):null);
    this.rawType=AppUtils5.canonicalizeType(rawType);
    this.typeArguments=typeArguments.clone();
    int length=this.typeArguments.length;
    // Each argument must be non-null and must pass AppUtils5.checkNotPrimitive before its slot in
    // the cloned array is replaced by its canonical form.
    for(int i=0;i<length;i++){
      Type t=Objects.requireNonNull(this.typeArguments[i]);
      AppUtils5.checkNotPrimitive(t);
      this.typeArguments[i]=AppUtils5.canonicalizeType(this.typeArguments[i]);
    }
  }

  @Override
  public final Type[] getActualTypeArguments(){
    return (this.typeArguments.clone());
  }

  @Override
  public final Type getOwnerType(){
    return this.ownerType;
  }

  @Override
  public final Type getRawType(){
    return this.rawType;
  }

  @Override
  public final int hashCode(){
    // A null owner contributes 0 to the hash.
    return Arrays.hashCode(typeArguments)^rawType.hashCode()^((ownerType!=null)?this.ownerType.hashCode():(0));
  }

  @Override
  public final boolean equals(Object other){
    if(!(other instanceof ParameterizedType))
      return false; 
    else{
      ParameterizedType pt1=this;
      ParameterizedType pt2=(ParameterizedType)other;
      // Comparison goes through AppUtils5.typesEqual, so this can equal another ParameterizedType
      // implementation, not only instances of this class.
      return AppUtils5.typesEqual(pt1,pt2);   
    }
  }

  @Override
  public final String toString(){
    Type[] typeArgs=this.typeArguments;
    int length=typeArgs.length;
    Type rawType=this.rawType;
    if(length==0)
      return AppUtils5.typeToString(rawType);
    // Output has the form raw<arg0, arg1, ...> using typeToString for each part; the capacity
    // estimate is 30 chars per part, e.g. (2+1)*30 = 90 for two arguments.
    StringBuilder stringBuilder=new StringBuilder((length+1)*30);
    stringBuilder.append(AppUtils5.typeToString(rawType)).append("<").append(AppUtils5.typeToString(typeArgs[0]));
    for(int i=1;i<length;i++){
      stringBuilder.append(", ").append(AppUtils5.typeToString(typeArgs[i]));
    }
    return stringBuilder.append(">").toString();
  }
  
}
