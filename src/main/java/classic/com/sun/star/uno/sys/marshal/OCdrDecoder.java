/*
 * Reads big-endian values from an OBuffer's m_data at m_readPos and moves m_readPos past them;
 * every read goes through need, which throws ODecodeException instead of reading beyond m_size.
 * Wider types are built from narrower ones: a short from two octets, a long from two shorts, a
 * hyper from two longs, and floats and doubles from those bit patterns. Strings arrive as a length
 * and then UTF-8 bytes, and cids carry server ids that the OServer maps from the peer's numbering.
 */
package classic.com.sun.star.uno.sys.marshal;

import classic.com.sun.star.uno.OServer;
import classic.com.sun.star.uno.sys.OCid;

import java.nio.charset.StandardCharsets;

/**
 * Reads what OCdrEncoder writes, at a buffer's read position; it never reads past the buffer's
 * size.
 */
public class OCdrDecoder
{
    public OCdrDecoder( OServer server )
    {
        m_server = server;
    }

    public byte decodeOctet( OBuffer buffer )
    {
        need( buffer, 1 );
        return buffer.m_data[ buffer.m_readPos++ ];
    }

    public byte decodeByte( OBuffer buffer )
    {
        return decodeOctet( buffer );
    }

    public boolean decodeBoolean( OBuffer buffer )
    {
        return decodeOctet( buffer ) != 0;
    }

    public short decodeShort( OBuffer buffer )
    {
        // Java evaluates the left operand first, so the first octet becomes the high byte; masking
        // the second stops its sign from filling the high bits, e.g. 0x12, 0xF0 gives 0x12F0.
        return (short) ( ( decodeOctet( buffer ) << 8 ) | ( decodeOctet( buffer ) & 0xff ) );
    }

    public short decodeUShort( OBuffer buffer )
    {
        return decodeShort( buffer );
    }

    public char decodeChar( OBuffer buffer )
    {
        return (char) decodeShort( buffer );
    }

    public int decodeLong( OBuffer buffer )
    {
        // The low short is masked with 0xffff for the same reason as the low octet in decodeShort.
        return ( decodeShort( buffer ) << 16 ) | ( decodeShort( buffer ) & 0xffff );
    }

    public int decodeULong( OBuffer buffer )
    {
        return decodeLong( buffer );
    }

    public int decodeEnum( OBuffer buffer )
    {
        return decodeLong( buffer );
    }

    public long decodeHyper( OBuffer buffer )
    {
        return ( (long) decodeLong( buffer ) << 32 ) | ( decodeLong( buffer ) & 0xffffffffL );
    }

    public long decodeUHyper( OBuffer buffer )
    {
        return decodeHyper( buffer );
    }

    public float decodeFloat( OBuffer buffer )
    {
        return Float.intBitsToFloat( decodeLong( buffer ) );
    }

    public double decodeDouble( OBuffer buffer )
    {
        return Double.longBitsToDouble( decodeHyper( buffer ) );
    }

    public String decodeString( OBuffer buffer )
    {
        int length = decodeLong( buffer );
        // A length of -1 is the encoder's marker for a null string; an empty string arrives as
        // length 0.
        if( length == -1 )
            return null;
        if( length < 0 )
            throw new ODecodeException();
        // The bounds check comes before the String is built, so a length larger than the bytes
        // left throws ODecodeException.
        need( buffer, length );
        String value = new String( buffer.m_data, buffer.m_readPos, length, StandardCharsets.UTF_8 );
        buffer.m_readPos += length;
        return value;
    }

    /**
     * An object id of -1 gives OCid.invalidCid itself, which the marshal functions compare by
     * reference.
     */
    public OCid decodeCid( OBuffer buffer )
    {
        int oid = decodeLong( buffer );
        // The count is read as unsigned, 0 to 255.
        int sidLen = decodeByte( buffer ) & 0xff;
        int[] sids = new int[ sidLen ];
        // All server ids are read even when the object id is -1, so the read position still ends
        // past the whole cid.
        for( int i = 0 ; i < sidLen ; i++ )
            sids[ i ] = m_server.mapIncomingServerId( decodeULong( buffer ) );
        if( oid == -1 )
            return OCid.invalidCid;
        return sidLen == 1 ? new OCid( oid, sids[ 0 ] ) : new OCid( oid, sids );
    }

    protected void need( OBuffer buffer, int count )
    {
        if( buffer.m_readPos + count > buffer.m_size )
            throw new ODecodeException();
    }

    protected OServer m_server;
}
