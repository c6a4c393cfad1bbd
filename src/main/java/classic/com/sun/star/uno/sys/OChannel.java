package classic.com.sun.star.uno.sys;

import classic.com.sun.star.uno.OServer;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.sys.connection.ONativeConnection;
import classic.com.sun.star.uno.sys.connection.OTcpConnection;
import classic.com.sun.star.uno.sys.marshal.OBuffer;
import classic.com.sun.star.uno.sys.marshal.OBufferHeap;
import classic.com.sun.star.uno.sys.marshal.OCdrDecoder;
import classic.com.sun.star.uno.sys.marshal.OCdrEncoder;
import classic.com.sun.star.uno.sys.marshal.ODecodeException;
import classic.com.sun.star.uno.sys.marshal.OEncodeException;
import classic.com.sun.star.uno.sys.marshal.OPacket;
import classic.com.sun.star.uno.sys.protocol.OUnoProtocol;
import classic.com.sun.star.uno.sys.transport.OStreamTransport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/** This class handles the transport connection,
    for the use of connector and acceptor of
    incoming connections
 */
public class OChannel
{
    /**
     *
     * The channel is an endpoint of a Uno network connection.
     *
     */
    public OChannel( OServer server )
    {
        m_server = server ;
        m_bufferHeap = new OBufferHeap();
        // An empty receive packet. getRequest fills it only when it has run empty.
        m_recvPacket = new OPacket( (byte) 0 );
    }

    /**
       The channel is an endpoint of a Uno network connection,
       created for the given connection.

    */
    public OChannel( OServer server , IConnection connection )
    {
        m_server = server ;
        m_connection = connection;
        m_bufferHeap = new OBufferHeap();
        m_recvPacket = new OPacket( (byte) 0 );
        // Already connected means the handshake is not repeated; otherwise this side answers the
        // peer's 8-byte header.
        if( m_connection.getStatus() == IConnection.CONNECTED ) {
            m_encoder =  new OCdrEncoder( m_server );
            m_decoder =  new OCdrDecoder( m_server );
            m_transport = new OStreamTransport( m_connection , null , m_encoder , m_decoder , m_bufferHeap );
            m_protocol = new OUnoProtocol( m_transport, m_encoder, m_decoder );
            m_isConnected = true;
        } else {
            try {
                final OBuffer aTmpBuf = m_bufferHeap.getBuffer( HEADLEN );
                m_encoder = new OCdrEncoder( m_server );
                m_decoder = new OCdrDecoder( m_server );
                OutputStream out = m_connection.getOutputStream();
                BlockingInputStream aInput = new BlockingInputStream( m_connection.getInputStream() );

                aInput.read( aTmpBuf.getData() , 8 );

                // Header layout: 4-byte magic, major byte, minor byte, 2-byte flags: the 4+1+1+2 = 8
                // bytes that doClientConnect sends are read and decoded.
                final int nMagic = m_decoder.decodeULong( aTmpBuf );
                final byte nmajorVersion = m_decoder.decodeByte( aTmpBuf );
                m_decoder.decodeByte( aTmpBuf ); // minor version of the peer
                final short nflags = m_decoder.decodeUShort( aTmpBuf );

                
                if( nMagic == HEADMAGIC ) {
                    final OBuffer aTmpBuf2 = m_bufferHeap.getBuffer( HEADLEN );
                    m_encoder.encodeULong( aTmpBuf2 , HEADMAGIC );
                    m_encoder.encodeByte( aTmpBuf2 , nmajorVersion );
                    // The reply echoes the peer's major version and flags but offers this side's
                    // own protocol version as the minor version.
                    m_encoder.encodeByte( aTmpBuf2 , UNO_PROTOCOL_VERSION );
                    m_encoder.encodeUShort( aTmpBuf2 , nflags );

                    aTmpBuf2.setSize( aTmpBuf2.getWritePos());
                    out.write( aTmpBuf2.getData() ,0 ,  aTmpBuf2.getSize());

                    // use streamtransport as default
                    m_transport = new OStreamTransport( m_connection , null , m_encoder , m_decoder , m_bufferHeap );
                    // plug OUnoProtocol on
                    m_protocol = new OUnoProtocol( m_transport, m_encoder, m_decoder );
                    m_isConnected = true;
                    m_bufferHeap.putBuffer( aTmpBuf2 );
                } else {
                    // On a wrong magic value the connection is closed and the channel stays
                    // unconnected. An IOException also leaves it unconnected without an error.
                    m_connection.close();
                }
            }
            catch( IOException e1 ) {/* ignore, not connected*/}
        }
    }

    /**
     * Client side of the handshake: send the header, then read the peer's header into the same
     * buffer. Returns true only if the magic matches and the minor version is exactly
     * UNO_PROTOCOL_VERSION.
     */
    protected boolean doClientConnect( OutputStream out , InputStream in )
    {

        boolean bRet = false ;
        BlockingInputStream aInput = new BlockingInputStream( in );
        OBuffer aBuf = m_bufferHeap.getBuffer( HEADLEN );
        try {
            int nMagic = HEADMAGIC ; 
            int nMajor = 1 ;
            int nMinor = UNO_PROTOCOL_VERSION ; // protocol version supported
            int nFlags = 127; // all conversions supported

            m_encoder.encodeULong( aBuf , nMagic );
            m_encoder.encodeByte( aBuf , (byte)nMajor );
            m_encoder.encodeByte( aBuf , (byte)nMinor );
            m_encoder.encodeUShort( aBuf , (short)nFlags );

            aBuf.setSize( aBuf.getWritePos() );
            out.write( aBuf.getData() , 0 , aBuf.getSize() );

            // The buffer is reset before the reply is read, so the decode calls start at offset 0.
            aBuf.reset();

            aInput.read( aBuf.getData() , aBuf.getSize() );

            nMagic = m_decoder.decodeULong( aBuf );
            nMajor = m_decoder.decodeByte( aBuf );
            nMinor = m_decoder.decodeByte( aBuf );
            nFlags = m_decoder.decodeUShort( aBuf );

            // Minor version 1 is refused outright, and any minor version other than 2 makes the
            // method return false.
            if( nMagic == HEADMAGIC && (nMinor != 1 ) && ( nMinor >= UNO_PROTOCOL_VERSION ) ) {
                if( nMinor == UNO_PROTOCOL_VERSION ) {
                    bRet = true;
                }
            }
        }
        catch( IOException  ex1 ) {}
        catch( OUnoSystemException ex2 ) {}
        catch( ODecodeException ex3 ) {}
        catch( OEncodeException ex4 ) {}
        finally {
            // The buffer goes back to the heap on every path, including after an exception.
            m_bufferHeap.putBuffer( aBuf );
        }

        return bRet;
    }



    public boolean connect( OUrl url,
                            IConnectionCallback callback )
    {
        Socket socket = null;
        // Fresh codecs are made on every connect, and any failure path returns false.
        m_isConnected = false;

        m_encoder =  new OCdrEncoder( m_server );
        m_decoder =  new OCdrDecoder( m_server );


        if( url.getProtocol().equals( "uno" ))
        {
            try
            {
                try
                {   // try a normal connect
                    InetAddress addr = InetAddress.getByName(url.getNode());
                    int port = Integer.parseInt(url.getPort());
                    socket = new Socket( addr, port );
                }
                catch(SecurityException e)
                {   // try to get security rights for dynamically creating sockets
                    try
                    {
                        Class privilegeManagerClass;
                        privilegeManagerClass=Class.forName("netscape.security.PrivilegeManager");
                        if(privilegeManagerClass != null)
                        {
                            Class[] argTypes = {Class.forName("java.lang.String") };
                            Method enablePrivilegeMethod;
                            enablePrivilegeMethod = privilegeManagerClass.getMethod("enablePrivilege",argTypes);
                            if(enablePrivilegeMethod != null)
                            {
                                Object[] args = new Object[1];
                                args[0] = new String("UniversalConnect");
                                enablePrivilegeMethod.invoke(null,args);
                            
                                // try again
                                InetAddress addr = InetAddress.getByName(url.getNode());
                                int port = Integer.parseInt(url.getPort());
                                socket = new Socket( addr, port );
                            }
                        }
                    }
                    catch(ClassNotFoundException e2) { /* ignore an try to continue */}
                    catch(SecurityException e2)      { /* ignore an try to continue */}
                    catch(NoSuchMethodException e2)  { /* ignore an try to continue */}
                    catch(IllegalAccessException e2) { /* ignore an try to continue */}
                    catch(InvocationTargetException e2) { /* ignore an try to continue */}
                    catch(IllegalArgumentException e2) { /* ignore an try to continue */}
                }

                if( socket != null )
                {
                    m_isConnected = doClientConnect( socket.getOutputStream() ,
                                                     socket.getInputStream() );

                    // The socket is only wrapped as a connection after the handshake succeeds, so
                    // a failed peer never gets a transport.
                    if( ! m_isConnected ) // handshake not successfull
                        socket.close();
                    else {  // handshake was successfull, construct the marshaler
                        m_connection = new OTcpConnection( socket , IConnection.CONNECTED );

                        // use streamtransport as default
                        m_transport = new OStreamTransport( m_connection, null , m_encoder, m_decoder, m_bufferHeap );
                        // plug OUnoProtocol on
                        m_protocol = new OUnoProtocol( m_transport, m_encoder, m_decoder );
                    }
                }
            }
            catch( UnknownHostException e1 ) { /* ignore not connected*/}
            catch( IOException e1 ) { /* ignore not connected*/}
        } else if( url.getProtocol().equals( "native" ) ) {
            ONativeConnection connection = new ONativeConnection();
            // use streamtransport as default
            m_transport = new OStreamTransport( connection, null , m_encoder, m_decoder, m_bufferHeap );
            // plug OUnoProtocol on
            m_protocol = new OUnoProtocol( m_transport, m_encoder, m_decoder );
            m_isConnected = true;
            // The result of open replaces the true set just above. On failure the transport and
            // protocol are dropped again.
            m_isConnected = connection.open( url.getNode() , callback );
            if( ! m_isConnected ) {
                m_transport = null;
                m_protocol = null;
            }
        }
        return m_isConnected ;
    }



    /**
     * This method disconnects the channel from the connected socket.
     */
    public synchronized void disconnect()
    {
        // The transport is terminated before the references are cleared, so the connection is
        // closed last.
        terminateTransport();
        if( m_protocol != null )  {
            m_protocol = null;
        }
        if( m_transport != null ) {
            m_transport = null;
        }
        if( m_encoder != null )  {
            m_encoder = null;
        }
        if( m_decoder != null )  {
            m_decoder = null;
        }
        if( m_connection != null ) {
            m_connection.close();
            m_connection = null;
        }
    }

    /** This method is called to put the outgoing request to the Output-Stream.

       @param request the request to be sent
    */
    public void putRequest( ORequest request )
    {
        if( m_isConnected ) {
            OPacket packet = new OPacket( (byte) 0 );
            
            packet.pushBack( request.m_head );
            packet.pushBack( request.m_data );
            
            try {
                m_protocol.sendPacket( packet );
                
                // Asynchronous requests return right after queuing. Synchronous ones flush, so the
                // packet leaves before a reply is awaited.
                if(  ! request.isSync() )
                    return;
                else
                    m_transport.flushBlock();
                
            }
            catch( OTransportException e ) {
                // disconnect
                disconnect();
            }
        }
    }

    /** This method is called to read an incoming request from the Input-Stream.

        @param broker The Broker-object where the request was comming from
        @param bWaitForData not evaluated
       @return next request
    */
    public ORequest getRequest( ORequestBroker broker, int bWaitForData )
    {

        ORequest request = null ;
        
        if( m_isConnected ) {
            // A new packet is fetched only when the last one has been used up. A receive failure
            // disconnects, and null is returned.
            if( m_recvPacket.isEmpty() && m_protocol != null  ) {
                try {
                    m_protocol.recvPacket( m_recvPacket );
                }
                catch( OTransportException e ) {
                    // disconnect
                    disconnect();
                }
            }

            // The codecs are checked because disconnect, possibly from the receive failure just
            // above, sets them to null.
            if( m_encoder != null && m_decoder != null && ! m_recvPacket.isEmpty() )
                request = new ORequest( m_recvPacket.popFront() , broker , m_encoder , m_decoder );
        }

        return request ;
    }

    /**
      marks the channel as not connected
      and terminates the transport
    */
    public void terminateTransport()
    {
        // The channel is marked unconnected first, so block-mode calls and putRequest stop using
        // the protocol.
        m_isConnected = false;
        if( m_transport != null )
            m_transport.terminateTransport();
    }

    /** This method returns the encoder to this channel .

       @return The encoder of this channel
    */
    public final OCdrEncoder getEncoder()
    {
        return m_encoder;
    }

    /** This method returns the decoder to this channel .

       @return The decoder of this channel
    */
    public final OCdrDecoder getDecoder()
    {
        return m_decoder;
    }

    public final void enterBlockMode( final int nBlockMode )
    {
        if( isConnected() ) {
            m_protocol.enterBlockMode( nBlockMode );
        }
    }

    public final void leaveBlockMode()
    {
        if( isConnected() ) {
            m_protocol.leaveBlockMode();
        }
    }

    /**
       Flushes a connection, which is used in blocked mode.
    */
    public final void flushBlock()
    {
        if( isConnected() )
            m_protocol.flushBlock();
    }

    /** This method is to ask if the channel is ok,
        i.e. the socket-connection is still available.

       @return true if ok
    */
    public final boolean isConnected()
    {
        return m_isConnected ;
    }

    public String getLocalHostName()
    {
        // Throws NullPointerException if no connection exists, for example after disconnect.
        return m_connection.getLocalUrl().getNode();
    }

    protected IConnection m_connection;
    protected IProtocol m_protocol;
    protected ITransport m_transport;
    protected OCdrDecoder m_decoder;
    protected OCdrEncoder m_encoder;
    protected boolean m_isConnected;
    protected OPacket m_recvPacket;
    protected OServer m_server;
    protected boolean m_bIsRecvEnabled;
    public OBufferHeap m_bufferHeap ;
    protected final byte UNO_PROTOCOL_VERSION = 2 ;
    protected static final int HEADMAGIC = 89449712;
    protected static final short HEADLEN = 12 ;
}
