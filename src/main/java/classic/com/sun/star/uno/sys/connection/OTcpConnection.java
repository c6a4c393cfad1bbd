/*
 * Exposes an already connected socket as an IConnection: the streams come straight from the
 * socket, the two URLs are built from its addresses and ports on each call, and the status is a
 * plain int that the constructor and setStatus set and close overwrites.
 */
package classic.com.sun.star.uno.sys.connection;

import classic.com.sun.star.uno.sys.IConnection;
import classic.com.sun.star.uno.sys.IConnectionCallback;
import classic.com.sun.star.uno.sys.OUrl;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

/**
 * A connection over a TCP socket. It is read by the broker's queue thread, so it takes no
 * callback.
 */
public class OTcpConnection implements IConnection
{
    public OTcpConnection( Socket socket, int status )
    {
        m_socket = socket;
        m_status = status;
    }

    public void close()
    {
        try
        {
            // The status becomes CLOSED even when the socket's close throws, so after close
            // callers never see the earlier status.
            m_socket.close();
        }
        catch( IOException e ) { /* closed anyway */ }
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
        // InetAddress.getHostName may do a reverse name lookup, so each call here and in
        // getRemoteUrl can block.
        return new OUrl( m_socket.getLocalAddress().getHostName(), String.valueOf( m_socket.getLocalPort() ), "uno", "" );
    }

    public OUrl getRemoteUrl()
    {
        return new OUrl( m_socket.getInetAddress().getHostName(), String.valueOf( m_socket.getPort() ), "uno", "" );
    }

    public boolean registerCallback( IConnectionCallback callback )
    {
        return false;
    }

    public OutputStream getOutputStream() throws IOException
    {
        return m_socket.getOutputStream();
    }

    public InputStream getInputStream() throws IOException
    {
        return m_socket.getInputStream();
    }

    protected Socket m_socket;
    protected int m_status;
}
