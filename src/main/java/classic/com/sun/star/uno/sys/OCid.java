package classic.com.sun.star.uno.sys;

/**
 * A single sid is kept in m_shortSid; a list of sids is kept in m_longSid with its length in
 * m_sidLen as a byte.
 */
public class OCid {
    public OCid( int oid , int sid ) {
        m_oid = oid;
        m_sidLen = 1;
        m_shortSid = sid;
    }
    public OCid( int oid , int[] sid ) {
        m_oid = oid ;
        // The byte cast wraps for 128 or more sids, e.g. 300 gives 44, or 200 gives -56; equals
        // compares the arrays for any length but 1, and one sid is also kept as the short one.
        m_sidLen = (byte) sid.length;
        m_longSid = sid;
        if( sid.length == 1 )
            m_shortSid = sid[ 0 ];
    }
    public boolean isInvalid() {
        return ( m_oid == -1 );
    }
    public boolean equals( Object oid ) {
        // Comparing with a non-OCid throws ClassCastException; comparing with null throws
        // NullPointerException.
        OCid rightCid = (OCid) oid;
        OCid leftCid = this;
        return ( leftCid.m_oid == rightCid.m_oid
               && leftCid.m_sidLen == rightCid.m_sidLen
               && (( leftCid.m_sidLen == 1
                     && leftCid.m_shortSid == rightCid.m_shortSid )
                   || (leftCid.m_sidLen != 1 && java.util.Arrays.equals( leftCid.m_longSid, rightCid.m_longSid ) )));
    }
    public int hashCode() {
        // For ids of several sids m_shortSid stays 0, so the hash is just m_oid. That agrees with
        // equals, which needs m_oid to be equal.
        return m_oid ^ m_shortSid ;
    }
    /**
     * m_oid of -1 marks the invalid id; see isInvalid.
     */
    public static final OCid invalidCid = new OCid(-1, 0);
    public  int                m_oid ;       // id of the connection
    public  int                m_shortSid;   // single sid value
    public  int[]              m_longSid;    // sid values, if more than one
    public  byte               m_sidLen ;    // length of sid array
}
