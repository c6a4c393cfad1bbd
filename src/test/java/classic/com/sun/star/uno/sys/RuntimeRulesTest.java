/*
 * Checks the runtime rules directly, without a connection: element info for a nested int array,
 * OCid equality, OProfile reads with defaults, and OSemaphore's wait.
 */
package classic.com.sun.star.uno.sys;

import static org.junit.Assert.*;

import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.holder.OStringHolder;

import org.junit.Test;

/**
 * The runtime's rules that calls rest on: sequence element info, ids, profile values and the
 * semaphore that counts requests.
 */
public class RuntimeRulesTest
{
    @Test
    public void sequenceIdAndProfileRules() throws Exception
    {
        OStringHolder name = new OStringHolder();
        // A two-level int array answers 2, and its element name comes back as "long".
        assertEquals( 2, OConcreteArrayHolder.getElementInfo( new int[][]{ { 1 } }, new OIntHolder(), name, new OStringHolder(), null ) );
        assertEquals( "long", name.value );

        assertFalse( new OCid( 5, new int[]{ 1 } ).equals( new OCid( 5, new int[]{ 2 } ) ) );
        // An int and a one-element int array compare equal; equality follows array contents, even
        // for 200 elements.
        assertEquals( new OCid( 5, 1 ), new OCid( 5, new int[]{ 1 } ) );
        assertEquals( new OCid( 5, new int[ 200 ] ), new OCid( 5, new int[ 200 ] ) );

        java.io.File file = java.io.File.createTempFile( "uno", ".cfg" );
        file.deleteOnExit();
        java.nio.file.Files.writeString( file.toPath(), "[server]\nTimeout=ten\n" );
        OProfile profile = new OProfile();
        assertTrue( profile.open( file.getPath() ) );
        assertEquals( file.getPath(), profile.getName() );
        // "ten" is not a number, so readInt returns the default 7; the absent Retry key gives the
        // default 8.
        assertEquals( 7, profile.readInt( "server", "Timeout", 7 ) );
        assertEquals( 8L, profile.readLong( "server", "Retry", 8L ) );
    }

    @Test( timeout = 20000 )
    public void interruptedAcquireWaitsForItsPermit() throws Exception
    {
        // acquire on this fresh semaphore blocks, so the waiter thread must still be alive after
        // the interrupt and the 500 ms join.
        final OSemaphore semaphore = new OSemaphore( 10 );
        Thread waiter = new Thread( () -> semaphore.acquire() );
        waiter.start();
        Thread.sleep( 200 );
        waiter.interrupt();
        waiter.join( 500 );
        assertTrue( waiter.isAlive() );
        semaphore.release();
        waiter.join();
        // release gave exactly one permit, and the waiter consumed it, so nothing is left for
        // tryToAcquire.
        assertFalse( semaphore.tryToAcquire() );
    }
}
