package unnamed;

public interface ResultCallback4 {
    void onResult(IdLabelPair idLabelPair);
}
