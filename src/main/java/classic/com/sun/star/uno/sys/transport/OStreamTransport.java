/*
 * Frames packets over the input and output streams of an IConnection. Each frame begins with a
 * header of STANDARDHEADERLEN bytes: the total frame length and the header length as ULongs, then
 * a type octet. Sending builds that header, puts it in front of the packet and copies everything
 * into one array under the write lock before writing. Receiving, under a separate read lock, reads
 * and checks the header and any extended header. It then either reads one payload or splits a
 * block of stacked sub-packets into buffers. terminateTransport sends a header-only frame carrying
 * the terminate flag 4, which makes the receiving side throw.
 */
package classic.com.sun.star.uno.sys.transport;

import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.sys.BlockingInputStream;
import classic.com.sun.star.uno.sys.IConnection;
import classic.com.sun.star.uno.sys.ITransport;
import classic.com.sun.star.uno.sys.OSemaphore;
import classic.com.sun.star.uno.sys.OTransportException;
import classic.com.sun.star.uno.sys.marshal.OBuffer;
import classic.com.sun.star.uno.sys.marshal.OBufferHeap;
import classic.com.sun.star.uno.sys.marshal.OCdrDecoder;
import classic.com.sun.star.uno.sys.marshal.OCdrEncoder;
import classic.com.sun.star.uno.sys.marshal.OPacket;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Implements a transport over java.io.xx streams. The sending is thread safe. Receiving
 * is only done in one thread at a time.
 */
public class OStreamTransport implements ITransport
{
	protected IConnection				m_connection;
	protected OutputStream				m_oStream;
	protected BlockingInputStream		m_iStream;
	protected OCdrDecoder				m_decoder;
	protected OCdrEncoder				m_encoder;
    /**
     * Starts at 0; sendPacket copies and writes a frame only while this is 0 or below, and nothing
     * in this class changes it.
     */
    protected int                       m_blockMode;
    /**
     * Starts at 0x8000 bytes and is replaced with a larger array when a block does not fit; it is
     * reused across block receives.
     */
    protected byte                      m_recvBuffer[];
	/**
	 * Set on any I/O failure and by terminateTransport, which uses it so the terminate frame goes
	 * out at most once.
	 */
	protected boolean    		        m_isTerminated;
	
    protected OSemaphore				m_blockBeginSem;

	/**
	 * Separate locks let one thread receive while others send. Senders are serialized only while
	 * the shared m_sendHeader is filled and the frame is copied.
	 */
	private Object syncObjectRead;
	private Object syncObjectWrite = new Object();

	protected OBuffer m_sendHeader;
	protected OBuffer m_recvHeader;
	/**
	 * Reused for the extended header and, during block receives, as a view over each sub-packet
	 * header.
	 */
	protected OBuffer m_recvHeader2;
	protected OBufferHeap m_bufferHeap;


	protected static final int STANDARDHEADERLEN  = 12;
	/**
	 * Bit tested in the first ULong of an extended header to mark a block packet.
	 */
	protected static final int BlockBeginFlag	  = 268435456; // 2^28

    public OStreamTransport(
		IConnection connection,
        OSemaphore  requestSem,
        OCdrEncoder encoder,
        OCdrDecoder decoder,
        OBufferHeap bufferHeap )
    {
		syncObjectRead = new Object();
		
		m_bufferHeap = bufferHeap;
        m_connection = connection;
        m_encoder    = encoder;
        m_decoder    = decoder;
        m_blockMode  = 0;
        m_recvBuffer = new byte[ 0x8000 ]; 
        // The three header buffers are taken from the heap once; finalize returns the two receive
        // buffers.
        m_recvHeader = m_bufferHeap.getBuffer( STANDARDHEADERLEN );
        m_recvHeader2 = m_bufferHeap.getBuffer();
        m_sendHeader = m_bufferHeap.getBuffer( STANDARDHEADERLEN );

		try
		{
            m_oStream = m_connection.getOutputStream();
			m_iStream = new BlockingInputStream( m_connection.getInputStream() );
		}
		catch( java.io.IOException e )
		{
			// The IOException is replaced by an OUnoSystemException whose message does not include
			// the cause.
			throw new OUnoSystemException( "Initializing remote connection failed." );
		}
	}

	protected void finalize()
	{
		// When java really garbage collects us, done...
		if( m_recvHeader != null )
			m_bufferHeap.putBuffer( m_recvHeader );
		if( m_recvHeader2 != null )
			m_bufferHeap.putBuffer( m_recvHeader2 );
	}

	public void close()
	{
		// close coonection to guarantee that the blocking inputstream falls out of a blocking
		// read with an exception.
		m_connection.close();
	}

	/**
	 * Sends a packet of data.
	 * @see classic.com.sun.star.uno.sys.ITransport#sendPacket(classic.com.sun.star.uno.sys.marshal.OPacket)
	 */
	public void sendPacket(OPacket packet)	throws OTransportException
	{
		byte[] singleBuffer = null;
		// The total counts the header too, so a 20-byte payload is announced as 32.
		int packetLength = STANDARDHEADERLEN + packet.getLength();
		synchronized( syncObjectWrite )
		{
			OBuffer buffer = m_sendHeader;
			buffer.reset();
			byte cType = packet.getType();
			m_encoder.encodeULong( buffer, packetLength );
			m_encoder.encodeULong( buffer, STANDARDHEADERLEN );
			m_encoder.encodeOctet( buffer, cType );

			// Putting the header at the front makes the copy loop emit it before the payload.
			packet.pushFront( m_sendHeader );

            if(m_blockMode <=  0 )
            {   /* there is no block mode. Copy the packet in a single buffer */
                singleBuffer = new byte[packetLength];
                int posSingle = 0;
                // Walks m_front through m_back inclusive and assumes the buffer sizes add up to
                // packetLength; a larger total makes System.arraycopy throw.
                for( int i = packet.m_front ; i <= packet.m_back ; i ++ )
                {
                    System.arraycopy( packet.m_buffers[i].getData() , 0, singleBuffer , posSingle , packet.m_buffers[i].getSize() );
                    posSingle  += packet.m_buffers[i].getSize();
                }
            }
		}
		// The write runs after the lock is released; an IOException marks the transport terminated
		// and is rethrown as OUnoSystemException.
		try
		{
            if( singleBuffer != null )
            {   // no block mode
                m_oStream.write( singleBuffer , 0 /* offset */ , packetLength);
            }
        }
		catch( java.io.IOException e )
		{
			m_isTerminated = true;
			throw new OUnoSystemException( "Send packet failed. " +e );
		}
	}

	/**
	 * Receives a packet of data.
	 * @see classic.com.sun.star.uno.sys.ITransport#recvPacket(classic.com.sun.star.uno.sys.marshal.OPacket)
	 */
	
	public void recvPacket(OPacket packet)	throws OTransportException
	{
		synchronized( syncObjectRead )
		{
			try  // catch any stream io exception 
			{
				int nPrologLen		= STANDARDHEADERLEN;
				int nSubPacketLen	= 0;
				int nPacketLen		= 0;
				int nType			= 0;
                boolean bIsBlockPacket = false;

				m_recvHeader.reset();
				m_iStream.read( m_recvHeader.getData() , m_recvHeader.getSize() );
				nPacketLen	= m_decoder.decodeULong( m_recvHeader );
				nPrologLen	= m_decoder.decodeULong( m_recvHeader );
				nType		= m_decoder.decodeOctet( m_recvHeader );

				// sanity check
				if( nPrologLen - STANDARDHEADERLEN < 0 )
					throw new OTransportException();
				// Rejects a header shorter than STANDARDHEADERLEN or a total shorter than its
				// header. For example, total 12 with header 12 passes with an empty payload.
				if( nPacketLen - nPrologLen < 0 )
					throw new OTransportException();

				if( nPrologLen - STANDARDHEADERLEN > 0 )
				{	// read the rest of the header
					// Reads only the bytes beyond the standard header; for example, a header
					// length of 20 means 8 more bytes.
					m_recvHeader2.setSize( nPrologLen - STANDARDHEADERLEN );
					m_recvHeader2.reset();
					m_iStream.read( m_recvHeader2.getData(), nPrologLen - STANDARDHEADERLEN );

                    // check for the presence of a block mode header
                    long val = m_decoder.decodeULong( m_recvHeader2 );
                    // Only the first extended ULong is checked. When the flag is set, the next
                    // ULong is the whole block's length, and subtracting the header gives the
                    // bytes still to read: 100 − 20 = 80.
                    if( (val &  BlockBeginFlag) > 0 )   // blocked packet
                    {
                        bIsBlockPacket = true;
                        nSubPacketLen = m_decoder.decodeULong( m_recvHeader2 );
                        nSubPacketLen = nSubPacketLen - nPrologLen;
                    }
				}

				// terminate flag
				if( (nType & 4) > 0 )
					throw new OTransportException();

            
                // A frame with the terminate bit (4) set in its type has already thrown by now,
                // before any payload is read.
                if( bIsBlockPacket )
                {
                    // Uses >=, so a block exactly the size of the array also gets a new, larger
                    // array.
                    if( nSubPacketLen >= m_recvBuffer.length )
                        m_recvBuffer = new byte[nSubPacketLen];
               
                    m_iStream.read( m_recvBuffer, nSubPacketLen );
                    int nSubPacketPos = 0;
                    // The first sub-payload is the outer frame's own payload, sized total minus
                    // header.
                    int nSubPayLen    = nPacketLen - nPrologLen;
                    
                    do
                    {    // iterate over the stored subpackets in the recieved data.
                        // Zero-length payloads push nothing; pushBack keeps the sub-packets in
                        // arrival order.
                        if( nSubPayLen > 0 )
                        {
                            packet.pushBack(
							    m_bufferHeap.getBuffer(
                                    m_recvBuffer, nSubPacketPos , nSubPayLen ));
                            nSubPacketPos += nSubPayLen;
                        }
                        // Example with 80 block bytes and a first payload of 30: the position
                        // moves to 30. The header found there gives total 50 and header 12, so the
                        // position moves to 42 and the next payload is 38, ending exactly at 80.
                        if( nSubPacketPos < nSubPacketLen )
                        {
                            // Points m_recvHeader2 at the sub-packet header inside the receive
                            // array instead of reading from the stream.
                            m_recvHeader2.setData( m_recvBuffer, nSubPacketPos, STANDARDHEADERLEN );
                            // get the length of the following sub packet;s
                            nPacketLen		= m_decoder.decodeULong( m_recvHeader2 );
                            // get the length of it's header
                            nPrologLen		= m_decoder.decodeULong( m_recvHeader2 );
                            // read the flags
                            nType 			= m_decoder.decodeOctet( m_recvHeader2 ); 
                            if( nPrologLen - STANDARDHEADERLEN < 0 )
                                throw new OTransportException();
                            if( nPacketLen - nPrologLen < 0 )
                                throw new OTransportException();
                            // continue
                            nSubPacketPos += nPrologLen;
                            nSubPayLen     = nPacketLen - nPrologLen;
                        }
                        
                    }while( nSubPacketPos < nSubPacketLen );
                }
                else if( nPacketLen - nPrologLen > 0 )
                {   // normal packet without block mode
                    // A frame without block mode becomes a single buffer of total minus header
                    // bytes; a frame with an empty payload adds nothing.
                    OBuffer buffer = m_bufferHeap.getBuffer(nPacketLen - nPrologLen );
                    m_iStream.read(buffer.getData(), buffer.getSize() );
                    packet.pushFront(buffer);
                }
			}
			catch( java.io.IOException e )
			{
				// An I/O failure marks the transport terminated and is rethrown as
				// OTransportException.
				System.out.println( "terminating tranport " + e );
				m_isTerminated = true;
				throw new OTransportException();
			}
		}
	}

	public void terminateTransport()
	{
		try
		{
			// Returns at once if the transport is already marked terminated, including after a
			// failed send or receive.
			if(m_isTerminated == true)
				return;
			m_isTerminated = true;
			OBuffer buffer = m_bufferHeap.getBuffer( STANDARDHEADERLEN );
			// Total length and header length are both STANDARDHEADERLEN, so the frame carries no
			// payload, and its type is the flag recvPacket rejects.
			m_encoder.encodeULong( buffer, STANDARDHEADERLEN );
			m_encoder.encodeULong( buffer, STANDARDHEADERLEN );
			m_encoder.encodeOctet( buffer, (byte) 4 /* terminate flag */ );
			// Only the bytes actually encoded are written.
			buffer.setSize(buffer.getWritePos());
			m_oStream.write( buffer.getData() , 0 , buffer.getSize() );
			m_bufferHeap.putBuffer( buffer );
		}
		catch( IOException e )
		{
			throw new OUnoSystemException( "Terminating remote connection failed. " + e );
		}
	}
    /**
     * Block mode is accepted but ignored; m_blockMode stays at 0.
     */
    public void enterBlockMode(int blocksize)
    {
    }

    public void leaveBlockMode()
    {
    }

    public void flushBlock()
    {
    }
}
