// DelegatingHandler's createAdapter, moved out of it: a copy of a Glide ModelLoaderFactory build() (a DispatcherLoader model loader over mode 19's ModeDispatcher); no interface of DelegatingHandler declares it, nothing calls it (`grep -rn "\.createAdapter(" src`: only ServiceWrapper's and SchemaCache's, other types), nothing builds mode 19 (`grep -rn "new DelegatingHandler(" src`: the int form only as DelegatingHandler(10)), and DispatcherLoader does not exist, so it stays out of the build (left-out.txt).
package unnamed;

final class DelegatingHandlerGlideLoaderCopy {
  @Override
  public ModelLoader createAdapter(TaggedHolder holder) {
    return new DispatcherLoader(1, (ModeDispatcher) this.target);
  }
}
