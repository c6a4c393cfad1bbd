package classic.com.sun.star.uno.sys.marshal;

/**
 * A byte array with a size (the bytes that count), a read position and a write position.
 */
public class OBuffer
{
    /**
     * The array length and the size both start at size, and both positions start at 0.
     */
    public OBuffer( int size )
    {
        m_data = new byte[ size ];
        m_size = size;
    }

    public byte[] getData()
    {
        return m_data;
    }

    public int getSize()
    {
        return m_size;
    }

    /**
     * Grows the array when needed; the bytes already held stay.
     */
    public void setSize( int size )
    {
        ensureCapacity( size );
        // A smaller size keeps the larger array; only the bytes below the size count.
        m_size = size;
    }

    public int getWritePos()
    {
        return m_writePos;
    }

    /**
     * Both positions go back to 0; the size stays.
     */
    public void reset()
    {
        m_readPos = 0;
        m_writePos = 0;
    }

    /**
     * Copies len bytes in; the size becomes len and both positions 0.
     */
    public void setData( byte[] src, int off, int len )
    {
        setSize( len );
        System.arraycopy( src, off, m_data, 0, len );
        reset();
    }

    void ensureCapacity( int size )
    {
        if( size > m_data.length )
        {
            // Grows at least twofold, so a run of small appends copies rarely. Capacity 256 asked
            // for 300 becomes 512; asked for 1000 it becomes 1000.
            byte[] newData = new byte[ Math.max( size, m_data.length * 2 ) ];
            System.arraycopy( m_data, 0, newData, 0, m_data.length );
            m_data = newData;
        }
    }

    protected byte[] m_data;
    protected int m_size;
    protected int m_readPos;
    protected int m_writePos;
}
