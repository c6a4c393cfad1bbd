package classic.com.sun.star.uno.sys.connection;

import classic.com.sun.star.uno.sys.IConnection;
import classic.com.sun.star.uno.sys.IConnectionCallback;
import classic.com.sun.star.uno.sys.OUrl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in: the in-process link to a native office process, a host this machine doesn't have.
 * open() reports failure, so a "native://" url does not connect.
 */
public class ONativeConnection implements IConnection
{
    public boolean open( String node, IConnectionCallback callback )
    {
        return false;
    }

    public void close()
    {
        m_status = CLOSED;
    }

    public int getStatus()
    {
        return m_status;
    }

    public void setStatus( int status )
    {
        m_status = status;
    }

    public OUrl getLocalUrl()
    {
        return null;
    }

    public OUrl getRemoteUrl()
    {
        return null;
    }

    public boolean registerCallback( IConnectionCallback callback )
    {
        return false;
    }

    /**
     * No streams: OChannel builds its transport on them before open() fails.
     */
    public OutputStream getOutputStream() throws IOException
    {
        return null;
    }

    public InputStream getInputStream() throws IOException
    {
        return null;
    }

    protected int m_status = UNDEFINED;
}
