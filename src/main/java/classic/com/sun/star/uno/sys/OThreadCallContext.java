package classic.com.sun.star.uno.sys;

import java.util.Hashtable;

/** Identifies a calling thread within a server.
<br>
Two contexts are equal when their thread id and server id are equal.
*/
public class OThreadCallContext
{
    public int 	m_serverId;
    public int 	m_threadId;

    public static final OThreadCallContext NULL_CONTEXT = new OThreadCallContext();

    public OThreadCallContext( int threadId , int serverId )
    {
        m_serverId=serverId;
        m_threadId=threadId;
    }

    public OThreadCallContext()
    {
        // construct the indefinite OThreadCallContext
        m_serverId=0;
        m_threadId=0;
    }

    public boolean equals( Object o )
    {
        // Any other type makes the cast throw ClassCastException instead of returning false.
        OThreadCallContext rhs=(OThreadCallContext) o;

        if(  m_serverId == rhs.m_serverId &&
                m_threadId == rhs.m_threadId )
        {
            return true;
        }
        return false;
    }

    public int hashCode()
    {
        // Equal contexts have equal sums, so the hash stays consistent with equals; different
        // pairs with the same sum only collide.
        return m_threadId + m_serverId;
    }


    public static synchronized int getThreadId()
    {

        // assign each thread a unique id on first use
        Thread current=Thread.currentThread();
        int id=0;
        synchronized( m_staticThreadHash )
        {
            Object o=m_staticThreadHash.get( current );
            if( o == null )
            {
                // Ids start at 1, so 0 stays free for NULL_CONTEXT. The table holds a strong
                // reference to each Thread, so entries are never removed.
                id=m_threadIdCount++;
                m_staticThreadHash.put( current ,new Integer(id) );
            }
            else
            {
                id=((Integer)o).intValue();
            }
        }
        return id;
    }

    protected static int m_threadIdCount=1;
    protected static Hashtable m_staticThreadHash= new Hashtable();
}
