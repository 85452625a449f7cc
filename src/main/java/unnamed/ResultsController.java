package unnamed;

import java.util.HashMap;
import java.util.List;

/** Takes a finished search: the result list and the sections it is grouped in. */
public interface ResultsController {
    void apply(List results, HashMap sections);
}
