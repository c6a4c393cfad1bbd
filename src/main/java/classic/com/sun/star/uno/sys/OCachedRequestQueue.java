package classic.com.sun.star.uno.sys;

import classic.com.sun.star.uno.sys.marshal.OBufferHeap;

import java.util.Stack;

/**

    This class represents a buffer for storing temporary Request s.

 */
class OCachedRequestQueue
{
    /**
     * Starts with 256 slots. The semaphore limit is Integer.MAX_VALUE, so push never blocks on it.
     */
    public OCachedRequestQueue( OBufferHeap bufferHeap , ORequestBroker aReqBroker )
    {
        m_broker = aReqBroker ;
        m_requests = new ORequest[ 256 ];
        m_bufferHeap = bufferHeap;
        // -1 in both indices means empty; isEmpty looks only at m_front.
        m_front = m_back = -1;
        m_lastInit = -1;
        m_ridStack = new Stack();
        m_sem = new OSemaphore( Integer.MAX_VALUE );
    }

    public synchronized boolean isEmpty() // non blocking
    {
        return ( m_front < 0 );
    }

    public synchronized void push( ORequest rq )
    {
        if( m_back < 0 )
        {
            // if the queue is empty, there is only one position in the array at 0
            // for the request
            m_requests[ 0 ] = rq;
            m_back = 0;
            m_front = 0;
        }
        else
        {
            // if the end of the buffer is reached, the request will be
            // stored at the end of a new bigger array.
            if( m_back >= m_requests.length - 1)
            {
                ORequest[] newArray = new ORequest[ m_requests.length * 2 ];
                System.arraycopy( m_requests , 0 , newArray , 0 , m_requests.length );
                m_requests = newArray;
            }
            m_requests[ ++m_back ] = rq;
        }

        // One permit per pushed request lets a blocking pop wait until something has been queued.
        m_sem.release();
    }

    /*
      The pop() method also contains an optimization :
      If the request queue becomes empty, the index is set back, so the
      next request is stored at position 0, to avoid that the array is
      growing to often.
 
    */
    public ORequest pop( boolean bBlock )
    {
        ORequest nextRequest = null;
        // A pop takes one permit for the request it takes, so a blocking pop waiting for the same
        // permit is not left without a request; a non-blocking pop without one gives null.
        if( bBlock )
            m_sem.acquire();
        else if( ! m_sem.tryToAcquire() )
            return null;

        synchronized( this )
        {
            if( m_front >= 0 )
            {
                if( m_back == m_front  )
                {
                    nextRequest = m_requests[ m_front ];
                    // When the last entry is taken, the consumed slots before it have their
                    // buffers released and are cleared before the indices go back to -1.
                    if( m_front > 0 )
                    {
                        for( int i = 0 ; i < m_back ; i ++ )
                        {
                            m_requests[ i ].releaseAllBuffers();
                            m_requests[ i ] = null;
                        }
                    }
                    m_front = m_back = -1 ;
                    m_lastInit = -1;
                }
                else
                {
                    // m_front moves forward; the slot keeps its reference until the queue drains.
                    nextRequest = m_requests[ m_front ++ ];
                }
            }
        }
        return nextRequest;
    }

    public java.util.Stack m_ridStack ;  // holds return ids

    // private vars

    protected OBufferHeap m_bufferHeap ; // holds and manages buffers
    // holds the queued requests
    protected ORequest m_requests[ ];
    protected ORequestBroker m_broker ;
    protected int m_front , m_back ;
    protected int m_lastInit ;
    // this semaphore is there to block , if there is currently no buffered request available
    protected OSemaphore m_sem ;
}
