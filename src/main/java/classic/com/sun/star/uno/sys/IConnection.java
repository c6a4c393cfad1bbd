/*
 * Abstracts a byte-stream connection: callers get its input and output streams, its local and
 * remote URLs, a settable status code and a close operation.
 */
package classic.com.sun.star.uno.sys;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface IConnection {

    /**
     * Status codes for getStatus and setStatus; OChannel skips its 8-byte handshake when given a
     * connection already at CONNECTED.
     */
    public final static int UNDEFINED = -1 ;
    public final static int ACCEPTED = 1;
    public final static int CONNECTED = 2;
    public final static int DELEGATED = 3;
    public final static int CLOSED = 4;

    public void close();

    public int getStatus();

    public void setStatus(int m);

    public OUrl getLocalUrl();

    public OUrl getRemoteUrl();

    public boolean registerCallback(IConnectionCallback cb);

    public OutputStream getOutputStream() throws IOException;

    public InputStream getInputStream() throws IOException;
}
