package classic.com.sun.star.uno.sys.marshal;

import java.util.Stack;

/**
 * Hands out buffers and takes them back for reuse.
 */
public class OBufferHeap
{
    public OBuffer getBuffer()
    {
        return getBuffer( DEFAULT_SIZE );
    }

    public OBuffer getBuffer( short size )
    {
        return getBuffer( (int) size );
    }

    /**
     * A buffer whose size is size, with both positions at 0.
     */
    public synchronized OBuffer getBuffer( int size )
    {
        // A reused buffer keeps its array and old bytes, so its array may be longer than size.
        // Callers must go by size and positions.
        OBuffer buffer = m_free.empty() ? new OBuffer( size ) : (OBuffer) m_free.pop();
        buffer.setSize( size );
        buffer.reset();
        return buffer;
    }

    /**
     * A buffer holding a copy of len bytes of src from off.
     */
    public OBuffer getBuffer( byte[] src, int off, int len )
    {
        // getBuffer(len) already has len bytes of room, so setData never has to grow it.
        OBuffer buffer = getBuffer( len );
        buffer.setData( src, off, len );
        return buffer;
    }

    public synchronized void putBuffer( OBuffer buffer )
    {
        // Null is ignored. At most MAX_FREE (32) buffers wait here, and further ones are left to
        // the garbage collector. A buffer put back may be handed out again at once, so the caller
        // must stop using it.
        if( buffer != null && m_free.size() < MAX_FREE )
            m_free.push( buffer );
    }

    protected Stack m_free = new Stack();
    protected static final int DEFAULT_SIZE = 256;
    protected static final int MAX_FREE = 32;
}
