/*
 * Adapts an ITransport to the IProtocol interface. Packet sends, packet receives and the three
 * block-mode calls are each passed straight to the transport given to the constructor.
 */
package classic.com.sun.star.uno.sys.protocol;

import classic.com.sun.star.uno.sys.IProtocol;
import classic.com.sun.star.uno.sys.ITransport;
import classic.com.sun.star.uno.sys.OTransportException;
import classic.com.sun.star.uno.sys.marshal.OCdrDecoder;
import classic.com.sun.star.uno.sys.marshal.OCdrEncoder;
import classic.com.sun.star.uno.sys.marshal.OPacket;

/**
 * Implements the standard Uno/CORBA protocol.
 */
public class OUnoProtocol implements IProtocol
{
	/**
	 * Every method hands its work to this transport, so it must be non-null before any of them is
	 * called.
	 */
	protected ITransport	m_transport;
	protected OCdrDecoder m_decoder;
	protected OCdrEncoder m_encoder;

	/**
	 * Keeps the encoder and decoder next to the transport; the methods in this class read only the
	 * transport.
	 */
	public OUnoProtocol(ITransport transport, OCdrEncoder encoder, OCdrDecoder decoder)
	{
		m_transport	= transport;
		m_encoder	= encoder;
		m_decoder	= decoder;
	}

	/**
	 * Sends a packet of data.
	 * @see classic.com.sun.star.uno.sys.IProtocol#sendPacket(classic.com.sun.star.uno.sys.marshal.OPacket)
	 */
	public void sendPacket(OPacket packet)	throws OTransportException
	{
		m_transport.sendPacket(packet);
	}

	/**
	 * Receives a packet of data.
	 * @see classic.com.sun.star.uno.sys.IProtocol#recvPacket(classic.com.sun.star.uno.sys.marshal.OPacket)
	 */
	public void recvPacket(OPacket packet)	throws OTransportException
	{
		// The caller's packet is filled in place; blocking and any OTransportException come from
		// the transport.
		m_transport.recvPacket(packet);
	}

	/**
	 * @see classic.com.sun.star.uno.sys.IProtocol#enterBlockMode(int)
	 */
	public void enterBlockMode(int blockSize)
	{
		m_transport.enterBlockMode( blockSize );
	}

	/**
	 * @see classic.com.sun.star.uno.sys.IProtocol#leaveBlockMode()
	 */
	public void leaveBlockMode()
	{
		m_transport.leaveBlockMode();
	}

	/**
	 * @see classic.com.sun.star.uno.sys.IProtocol#flushBlock()
	 */
	public void flushBlock()
	{
		m_transport.flushBlock();
	}
}
