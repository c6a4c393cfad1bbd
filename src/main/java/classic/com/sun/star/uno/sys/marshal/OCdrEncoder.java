/*
 * Writes values big-endian at an OBuffer's m_writePos and advances it; ensureCapacity runs before
 * each write, so the array grows as needed, while m_size is left unchanged. Wider types are split
 * into narrower ones: a short into two octets (high byte first), a long into two shorts, a hyper
 * into two longs, and floats and doubles into their raw bit patterns. Strings go out as a byte
 * count and then the UTF-8 bytes, and cids go out with their server ids mapped through the
 * OServer.
 */
package classic.com.sun.star.uno.sys.marshal;

import classic.com.sun.star.uno.OServer;
import classic.com.sun.star.uno.sys.OCid;

import java.nio.charset.StandardCharsets;

/**
 * Writes values big-endian at a buffer's write position, growing the buffer as needed. Both ends
 * of a connection run this code; OCdrDecoder reads what it writes.
 */
public class OCdrEncoder
{
    public OCdrEncoder( OServer server )
    {
        m_server = server;
    }

    public void encodeOctet( OBuffer buffer, byte value )
    {
        buffer.ensureCapacity( buffer.m_writePos + 1 );
        buffer.m_data[ buffer.m_writePos++ ] = value;
    }

    public void encodeByte( OBuffer buffer, byte value )
    {
        encodeOctet( buffer, value );
    }

    public void encodeBoolean( OBuffer buffer, boolean value )
    {
        encodeOctet( buffer, (byte) ( value ? 1 : 0 ) );
    }

    public void encodeShort( OBuffer buffer, short value )
    {
        // The byte cast keeps only the low 8 bits, so 0x12F0 is written as 0x12 and then 0xF0.
        encodeOctet( buffer, (byte) ( value >> 8 ) );
        encodeOctet( buffer, (byte) value );
    }

    public void encodeUShort( OBuffer buffer, short value )
    {
        encodeShort( buffer, value );
    }

    public void encodeChar( OBuffer buffer, char value )
    {
        encodeShort( buffer, (short) value );
    }

    public void encodeLong( OBuffer buffer, int value )
    {
        // The sign bits that >> copies in are dropped by the short cast, so negative values split
        // correctly.
        encodeShort( buffer, (short) ( value >> 16 ) );
        encodeShort( buffer, (short) value );
    }

    public void encodeULong( OBuffer buffer, int value )
    {
        encodeLong( buffer, value );
    }

    public void encodeEnum( OBuffer buffer, int value )
    {
        encodeLong( buffer, value );
    }

    public void encodeHyper( OBuffer buffer, long value )
    {
        encodeLong( buffer, (int) ( value >> 32 ) );
        encodeLong( buffer, (int) value );
    }

    public void encodeUHyper( OBuffer buffer, long value )
    {
        encodeHyper( buffer, value );
    }

    public void encodeFloat( OBuffer buffer, float value )
    {
        encodeLong( buffer, Float.floatToIntBits( value ) );
    }

    public void encodeDouble( OBuffer buffer, double value )
    {
        encodeHyper( buffer, Double.doubleToLongBits( value ) );
    }

    /**
     * The length of the UTF-8 bytes, then the bytes; a null string goes out as length -1.
     */
    public void encodeString( OBuffer buffer, String value )
    {
        if( value == null )
        {
            // -1 marks null and is kept apart from an empty string, which is written as length 0.
            encodeLong( buffer, -1 );
            return;
        }
        byte[] bytes = value.getBytes( StandardCharsets.UTF_8 );
        // The length counts UTF-8 bytes, not chars, so "é" has a length of 2.
        encodeLong( buffer, bytes.length );
        // The bytes are copied directly instead of going through encodeOctet, so capacity for the
        // whole run is secured here first.
        buffer.ensureCapacity( buffer.m_writePos + bytes.length );
        System.arraycopy( bytes, 0, buffer.m_data, buffer.m_writePos, bytes.length );
        buffer.m_writePos += bytes.length;
    }

    /**
     * The object id, the number of server ids, then the server ids as the peer knows them.
     */
    public void encodeCid( OBuffer buffer, OCid cid )
    {
        encodeLong( buffer, cid.m_oid );
        // The count goes out as a single byte, which the decoder reads as 0 to 255.
        encodeByte( buffer, cid.m_sidLen );
        // A single server id is held in m_shortSid and several in m_longSid; both paths map each
        // id through mapOutgoingServerId.
        if( cid.m_sidLen == 1 )
            encodeULong( buffer, m_server.mapOutgoingServerId( cid.m_shortSid ) );
        else
            for( int i = 0 ; i < cid.m_sidLen ; i++ )
                encodeULong( buffer, m_server.mapOutgoingServerId( cid.m_longSid[ i ] ) );
    }

    protected OServer m_server;
}
