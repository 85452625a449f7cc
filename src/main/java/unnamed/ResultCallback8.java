package unnamed;

import java.util.ArrayList;

public interface ResultCallback8 {
    void onResults(ArrayList results);
}
