// MultiTypeHolder.fromModel(SourceModel) (onRemoved is back in the owner), moved out of it: another version's source-model wrapper (SourceModel, Sources.wrap, which this version lacks; no twin found); nothing in this version calls them, so they stay out of the build (left-out.txt).
final class MultiTypeHolderSourceCopy {
  public static MultiTypeHolder fromModel(SourceModel model)
  {
    // This constructor takes secondary before primary, so the model ends up in secondary and the
    // wrapped source in primary.
    return new MultiTypeHolder(0, model, Sources.wrap(model.getSource()));
  }

}
