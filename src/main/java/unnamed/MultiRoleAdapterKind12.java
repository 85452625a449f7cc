// A constructor of MultiRoleAdapter (kind 12), moved out of it: the flag-update bytes of a copy of Play services' phenotype callbacks binder stub (PhenotypeCallbackStub, left out), built only by that stub, which nothing builds or registers, so it stays out of the build (left-out.txt).
package unnamed;

final class MultiRoleAdapterKind12 {
    public MultiRoleAdapter(PhenotypeCallbackStub callback, byte[] bArr) {
        this.kind = 12;
        this.payload = bArr;
    }

}
