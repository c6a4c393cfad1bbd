/*
 * Sends and receives whole packets, and groups outgoing packets into blocks that flushBlock pushes
 * out.
 */
package classic.com.sun.star.uno.sys;

import classic.com.sun.star.uno.sys.marshal.OPacket;

public interface IProtocol {
    public void sendPacket( OPacket packet ) throws OTransportException ;
    public void recvPacket( OPacket packet ) throws OTransportException ;

    public void enterBlockMode( int code );
    public void leaveBlockMode();
    public void flushBlock();
}
