package classic.com.sun.star.uno.sys;

/* This interface is notified when data has been received on a connection. */

public interface IConnectionCallback {
    /**
     * Receives the number of bytes that arrived on the connection.
     */
    void dataRecieved( int nBytes );
}
