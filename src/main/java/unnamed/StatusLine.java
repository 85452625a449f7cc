/*
 * Holds a code, a text and a value whose meaning depends on kind, which the chosen constructor
 * sets. Only kind 1 has its own toString, rendering an HTTP status line from the protocol stored
 * in value; other kinds use Object's. As a ListCallback, it forwards each list it receives to the
 * main thread.
 */
package unnamed;

import okhttp3.Protocol;
import java.io.Serializable;
import java.lang.ref.ReferenceQueue;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class StatusLine implements ListCallback {
    public Serializable text;
    public int code;
    public Object value;
    public final int kind;

    public StatusLine() {
        kind = 3;
        reset();
    }

    @Override
    public String toString() {
  switch (kind) {
   case 1:

           StringBuilder result = new StringBuilder();
           // Any protocol other than HTTP_1_0 prints as HTTP/1.1: kind 1 with HTTP_2, code 404 and
           // text Not Found gives "HTTP/1.1 404 Not Found".
           if ((Protocol) value == Protocol.HTTP_1_0) {
               result.append("HTTP/1.0");
           } else {
               result.append("HTTP/1.1");
           }
           result.append(' ').append(code).append(' ').append((String) text);
           return result.toString();
   default:
       return super.toString();
  }
    }

    @Override
    public void onResult(List list) {
        deliver(list);
    }

    @Override
    public void deliver(final List eventsToDeliver) {
        ThreadUtils.runOnMain(new DispatchRunnable3(
                13,
                this,
                eventsToDeliver));
    }
    private final void reset() {
        text = new ArrayDeque<>();
        value = new ReferenceQueue<Object>();
        // max(1, 5) is always 5, so the no-argument constructor leaves code at 5.
        code = Math.max(
                1,
                5);
    }

    public StatusLine(String text, int code, String value) {
        kind = 2;
        this.text = text;
        this.code = code;
        this.value = value;
    }

    public StatusLine(int code, String text, ArrayList value, ArrayList extra) {
        kind = 5;
        this.code = code;
        this.text = text;
        this.value = value;
    }
    public StatusLine(int kind){this.kind = kind;}
    /**
     * The first argument becomes code and the second becomes kind.
     */
    public StatusLine(int tag, int kind,Object value,String text){this.kind=kind;this.value=value;code=tag;this.text=text;}
}
