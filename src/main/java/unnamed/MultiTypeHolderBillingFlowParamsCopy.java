// MultiTypeHolder.buildParams, moved out of it: a copy of the Play Billing library's BillingFlowParams.Builder.build(), a library the build does not serve (billing is a stand-in here); it reads ProductParams.details, a member of the library's ProductDetailsParams that the tree's ProductParams lacks. Nothing calls buildParams on a MultiTypeHolder, so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTypeHolderBillingFlowParamsCopy {
  /**
   * primary must be a non-empty list of ProductParams with no null entries. A violation goes to
   * ArgChecks.fail and returns null.
   */
  public FlowParams buildParams()
  {
    ArrayList productList = (ArrayList) primary;
    if (productList == null || productList.isEmpty()) {
      ErrorReporter.illegalArgument("Details of the products must be provided.");
      return null;
    }
    ArrayList checkedList = (ArrayList) primary;
    if (checkedList != null) {
      for (ProductParams params : (ArrayList<ProductParams>) checkedList) {
        if (params == null) {
          ErrorReporter.illegalArgument("ProductDetailsParams cannot be null.");
          return null;
        }
      }
    }
    FlowParams flowParams = new FlowParams();
    // true ^ x negates x. The flag is set when the first product's JSON has a non-empty
    // packageName.
    flowParams.hasPackageName = true ^ ((ProductParams) ((ArrayList) primary).get(0)).details.json.optString("packageName").isEmpty();
    ((UpdateParams) secondary).getClass();
    boolean hasOldSku = !(TextUtils.isEmpty(null) && TextUtils.isEmpty((CharSequence) null));

    boolean noExternalId = TextUtils.isEmpty((CharSequence) null);
    if (hasOldSku && !noExternalId) {
      ErrorReporter.illegalArgument("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
      return null;
    }
    flowParams.updateParams = new UpdateParams(3);
    flowParams.extraItems = new ArrayList();
    ArrayList sourceList = (ArrayList) primary;
    ImmutableList frozenProducts;
    if (sourceList != null) {
      frozenProducts = ImmutableList.copyOf(sourceList);
    } else {
      ListWindow emptyIterator = ImmutableList.EMPTY_ITERATOR;
      frozenProducts = ArrayImmutableList.EMPTY;
    }
    flowParams.productParams = frozenProducts;
    return flowParams;
  }
}
