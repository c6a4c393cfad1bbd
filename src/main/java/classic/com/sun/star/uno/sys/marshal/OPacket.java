package classic.com.sun.star.uno.sys.marshal;

/**
 * A double-ended list of buffers that travel together; m_front..m_back are inclusive.
 */
public class OPacket
{
    public OPacket( byte type )
    {
        m_type = type;
        m_buffers = new OBuffer[ 8 ];
        // front > back means empty. This start leaves two free slots before the front.
        m_front = 2;
        m_back = 1;
    }

    public byte getType()
    {
        return m_type;
    }

    public void pushFront( OBuffer buffer )
    {
        if( m_front == 0 )
            grow();
        // Pre-decrement: the new buffer goes just before the old front.
        m_buffers[ --m_front ] = buffer;
    }

    public void pushBack( OBuffer buffer )
    {
        if( m_back == m_buffers.length - 1 )
            grow();
        m_buffers[ ++m_back ] = buffer;
    }

    /**
     * Call only when isEmpty is false.
     */
    public OBuffer popFront()
    {
        OBuffer buffer = m_buffers[ m_front ];
        // Clears the slot so the packet no longer holds the buffer.
        m_buffers[ m_front++ ] = null;
        return buffer;
    }

    public boolean isEmpty()
    {
        return m_front > m_back;
    }

    /**
     * The sum of the sizes of the buffers held.
     */
    public int getLength()
    {
        int length = 0;
        for( int i = m_front ; i <= m_back ; i++ )
            length += m_buffers[ i ].getSize();
        return length;
    }

    /**
     * Doubles the array and centres the buffers in it, so both ends have room again.
     */
    protected void grow()
    {
        int count = m_back - m_front + 1;
        OBuffer[] newBuffers = new OBuffer[ m_buffers.length * 2 ];
        // With 8 slots holding 6 buffers, the array grows to 16 and the buffers occupy slots 5 to
        // 10, leaving 5 free at each end.
        int newFront = ( newBuffers.length - count ) / 2;
        System.arraycopy( m_buffers, m_front, newBuffers, newFront, count );
        m_buffers = newBuffers;
        m_front = newFront;
        m_back = newFront + count - 1;
    }

    public OBuffer[] m_buffers;
    public int m_front;
    public int m_back;
    protected byte m_type;
}
