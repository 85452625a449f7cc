/*
 * Implements a Guava Function that passes its input to one of the mapper's a overloads, chosen by
 * value: 0 casts the input to RequestException, 1 to UnknownHostException, and any other value to
 * SocketException. An input of another type throws ClassCastException.
 */
package unnamed;

import java.net.SocketException;
import java.net.UnknownHostException;

public final class ErrorMapper implements com.google.common.base.Function
{
    public final dramerex.na2 mapper;

    public @Override Object apply(Object obj)
    {
        Object obj1;
        final dramerex.na2 mapper;

        switch(value)
        {
            case 0:
                mapper = this.mapper;
                obj1 = mapper.a((RequestException) obj);
                break;
            case 1:
                mapper = this.mapper;
                obj1 = mapper.a((UnknownHostException) obj);
                break;
            default:
                mapper = this.mapper;
                obj1 = mapper.a((SocketException) obj);
                break;
        }

        return obj1;
    }

    public ErrorMapper(dramerex.na2 mapper, int value)
    {
        this.value = value;
        this.mapper = mapper;
    }

    public final int value;
}
