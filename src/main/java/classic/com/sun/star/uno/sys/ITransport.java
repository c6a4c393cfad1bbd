package classic.com.sun.star.uno.sys;

import classic.com.sun.star.uno.sys.marshal.OPacket;

/** This is the interface of a Transport object.

    <p>
    The interface <code>ITransport</code> defines the abstraction of a
    transfer media.  A transfer media API is considered as a blackbox. It
    provides an output stream and an input stream and a
    method to terminate the transfer.
 */
public interface ITransport {

    /** adds a Packet to the output queue.
     *  A packet is considered to be a container ,which contains all bytes
     *  for a whole request or reply.
     */

    public void sendPacket( OPacket packet ) throws OTransportException ;

    /** reads one input Packet from the input stream.
     *  
     */
    public void recvPacket( OPacket packet ) throws OTransportException ;
    
   /** terminates the transport.

      <p>
      The transport is closed. There may be no
      reconnect or no further data transfer.
      </p>
    */
    public void terminateTransport() ; 

    /**
     * Block mode keeps outgoing packets together; flushBlock pushes the gathered block out. The
     * meaning of the mode value is left to the implementation.
     */
    public void enterBlockMode( int mode );
    public void leaveBlockMode();
    public void flushBlock();
}
