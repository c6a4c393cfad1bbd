package classic.com.sun.star.uno.sys;

import java.io.IOException;
import java.io.InputStream;

/**
 * Wraps a stream so that a read either fills the requested length or throws; partial reads are
 * retried.
 */
public class BlockingInputStream {
    protected InputStream m_iStream ;
    public BlockingInputStream( InputStream iStream )
    {
        m_iStream = iStream ;
    }

    /**
       This is just a try to get a blocking byte array read.
       It is also tried several times to read, if no bytes arrive
    */
    public void  read( byte aData[] ) throws IOException
    {
        int nRead = 0 ;
        // Only reads that deliver nothing or throw use up a try; reads that return bytes never do,
        // so a slow but steady stream is read to the end.
        int nTryCount = 3 ;
        int nMissing ;


        nRead = m_iStream.read( aData );
        // end of stream delivers no bytes
        if( nRead < 0 )
            nRead = 0;
        // An empty array leaves nothing missing, so the method returns without a second read.
        nMissing = aData.length - nRead ;

        while( nMissing >  0 && nTryCount > 0 )
        {
            try
            {
                int nTmp = m_iStream.read( aData , nRead , nMissing );
                if( nTmp > 0 ) {
                    nRead += nTmp;
                }
                else
                    nTryCount --; // try again
            }
            catch( IOException e )
            {
                nTryCount --;
            }
            nMissing = aData.length - nRead ;
        }
        // After three empty or failing reads with bytes still missing, the caller gets an
        // IOException and the bytes read so far stay in the array.
        if( nMissing > 0 )
            throw new IOException();
    }

    /**
     * Reads exactly nSize bytes into the start of aData; nSize must not exceed aData.length. A
     * size of zero or less reads nothing.
     */
    public void  read( byte aData[] , int nSize ) throws IOException
    {
        int nRead = 0 ;
        int nTryCount = 3 ;

        nRead = 0 ;

        int nMissing = nSize - nRead ;
        while( nMissing >  0 && nTryCount > 0 )
        {
            try
            {
                int nTmp = m_iStream.read( aData , nRead , nMissing );

                if( nTmp > 0 )
                    nRead += nTmp;
                else // no data, try again
                    nTryCount --;
            }
            catch( IOException e )
            {
                nTryCount--;
            }
            nMissing = nSize - nRead ;
        }
        if( nMissing > 0 )
            throw new IOException();
    }
}
