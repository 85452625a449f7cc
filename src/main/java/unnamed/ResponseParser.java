package unnamed;

import java.io.IOException;

public interface ResponseParser {
    Object parse(ResponseBody responseBody) throws IOException;
}
