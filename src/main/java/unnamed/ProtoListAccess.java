package unnamed;

/**
 * Adds no members to ProtoList, so implementing it means implementing ProtoList.
 */
public interface ProtoListAccess extends ProtoList {

}
