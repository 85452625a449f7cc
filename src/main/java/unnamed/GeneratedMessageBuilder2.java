/*
 * Builder bound to one j02 default instance: clone returns cloneBuilder's result, and
 * getDefaultInstanceForType returns the base's defaultInstance field.
 */
package unnamed;

public final class GeneratedMessageBuilder2 extends
                                           GeneratedMessageBase
                                           implements me3 {

  @Override
  public Object clone() {
		return cloneBuilder();
  }


  @Override
  public j02 getDefaultInstanceForType() {
    return defaultInstance;
  }

	public GeneratedMessageBuilder2(j02 defaultInstance) {
    super(defaultInstance);
  }


}
