package com.sun.star.comp.admin.util;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encodes a password under a key before it crosses the network: a keyed hash, the same for the
 * same text and key, different for another text or key, and with no way back.
 */
public class Cryptor {
    /**
     * Stays "" until the first encryptString.
     */
    protected String m_result = "";

    public void encryptString( String text, String key ) {
        try {
            Mac mac = Mac.getInstance( "HmacSHA256" );
            // The key is used as its UTF-8 bytes. A null text or key throws.
            mac.init( new SecretKeySpec( key.getBytes( StandardCharsets.UTF_8 ), "HmacSHA256" ) );
            StringBuffer result = new StringBuffer();
            for ( byte b : mac.doFinal( text.getBytes( StandardCharsets.UTF_8 ) ) )
                result.append( String.format( "%02x", b ) );
            m_result = result.toString();
        } catch ( java.security.GeneralSecurityException e ) {
            // Rethrown unchecked, so callers declare nothing.
            throw new IllegalStateException( e );
        }
    }

    public String getResult() { return m_result; }
}
