package classic.com.sun.star.uno;

import classic.com.sun.star.uno.sys.IConnection;
import classic.com.sun.star.uno.sys.OUrl;
import classic.com.sun.star.uno.sys.connection.OTcpConnection;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * A broker accepts connections from other broker instances and creates
 * an environment for each accepted connection.
 */
public class OBroker
{
    /**
     * The URl of the broker.
     */
    protected OUrl          m_url;
    /**
     * The port of the broker.
     */
    protected short         m_port;
    /**
     * The environment from which the environments of accepted
     * connections are created.
     */
    protected OEnvironment  m_environ;

    /**
     * The ServerSocket which allows other UNO instances to connect.
     */
    protected ServerSocket  m_serverSocket;

    /**
     * The port used when the URL specifies port 0.
     */
    static short            m_defaultPort;

    /**
     * Creates a broker.
     * @param environ OEnvironment The oenvironment with which the broker
     * has to be associated.
     * @param urlSpec An URL specification where the broker can be
     * contacted.
     * @exception IOException Occurs when the server socket can not
     * be opened.
     */
    public OBroker( OEnvironment environ, String urlSpec )
        throws IOException
    {
        m_environ = environ;
        m_url = new OUrl( urlSpec );
        // Integer.decode also accepts hex or octal forms, and throws NumberFormatException for an
        // empty port. The short keeps ports above 32767 as negative numbers, hence the mask below.
        m_port = (short)Integer.decode( m_url.getPort() ).intValue();
        // Port 0 in the URL falls back to m_defaultPort. If that is never set it is also 0, and
        // ServerSocket then binds an ephemeral port.
        if( m_port == 0 )
            m_port = m_defaultPort;
        m_serverSocket = new ServerSocket( m_port & 0xffff );
    }

    /**
     * Waits for a connection attempt from an external process.
     * @param timeout Not used.
     * @return OEnvironment, which was created from the connection attempt
     * or null if accepting the connection failed.
     */
    public OEnvironment waitForConnect(int timeout )
    {
        OEnvironment ret = null;

        try
        {
            // Blocks until a peer connects; the timeout argument is ignored.
            Socket socket = m_serverSocket.accept();
            OTcpConnection connection = new OTcpConnection( socket , IConnection.ACCEPTED );
            // Each accepted connection gets its own environment derived from m_environ.
            ret = new OEnvironment( m_environ , connection );
        }
        catch( IOException e )
        {
            // An I/O failure is reported as null rather than thrown, so callers must check the
            // result.
            ret = null;
        }
        return ret;
    }
}
