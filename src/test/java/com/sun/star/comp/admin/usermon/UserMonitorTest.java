/*
 * Opens SOUserMonitor through AppletHost against a fresh daemon from StandIn. It checks the login
 * panel, a failed connection followed by exit, header sorting of the sessions table, rows
 * following daemon commands, and killing the selected user. Table reads go through table(), which
 * first flushes the Swing event queue so that changes queued by other threads are visible. The
 * daemon starts with sessions for Alice Adams and Bob Brown.
 */
package com.sun.star.comp.admin.usermon;

import static org.junit.Assert.*;

import com.sun.star.comp.admin.StandIn;
import com.sun.star.comp.admin.standin.AppletHost;
import com.sun.star.comp.admin.util.TableSorter;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.concurrent.CountDownLatch;

import javax.swing.JButton;
import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.Before;
import org.junit.Test;

/**
 * SOUserMonitor as its start and the applet host join it, against the stand-in daemon.
 */
public class UserMonitorTest
{
    StandIn m_standIn;
    SOUserMonitor m_monitor;

    @Before
    public void setUp() throws Exception
    {
        m_standIn = new StandIn();
        m_monitor = (SOUserMonitor) AppletHost.open( SOUserMonitor.class.getName(), 500, 200 );
    }

    /** Logs in through the login panel's fields and button, as its user does. */
    void login( String password ) throws Exception
    {
        // Fills the fields directly, finding the password field by its type, then clicks each
        // JButton of the panel on the event thread.
        m_monitor.m_loginPanel.setUser( "admin" );
        m_monitor.m_loginPanel.setHost( m_standIn.m_host );
        for( Component c : m_monitor.m_loginPanel.getComponents() )
            if( c instanceof JPasswordField )
                ( (JPasswordField) c ).setText( password );
        for( Component c : m_monitor.m_loginPanel.getComponents() )
            if( c instanceof JButton )
                StandIn.onEventThread( () -> ( (JButton) c ).doClick() );
    }

    /** The sessions table, once the event thread has passed on the changes other threads made. */
    JTable table()
    {
        // An empty task run through invokeAndWait returns only after the events queued before it
        // have run.
        StandIn.onEventThread( () -> {} );
        return (JTable) m_monitor.m_userView.getView().getViewport().getView();
    }

    String names()
    {
        String names = "";
        // Joins column 0 of every row with commas; an empty table gives "".
        for( int row = 0 ; row < table().getRowCount() ; row++ )
            names += ( row > 0 ? "," : "" ) + table().getValueAt( row, 0 );
        return names;
    }

    @Test
    public void loginPanelAndWrongPassword() throws Exception
    {
        assertTrue( m_monitor.m_loginPanel.isShowing() );
        assertEquals( "127.0.0.1", m_monitor.m_loginPanel.getHost() );
        login( "wrong" );
        assertTrue( m_monitor.getLastErrorString().contains( "Could not login user admin" ) );
        assertTrue( m_monitor.m_loginPanel.isShowing() );
        assertNull( m_monitor.m_userView );
    }

    @Test
    public void exitAfterAFailedConnection() throws Exception
    {
        // freePort answers a port with nothing listening on it, so the connection fails.
        m_monitor.connectAndLogin( "admin", "secret", "127.0.0.1:" + classic.com.sun.star.uno.RemoteCallTest.freePort() );
        assertTrue( m_monitor.getLastErrorString().contains( "Could not connect" ) );
        // exit ends in System.exit, which this security manager turns into an exception
        System.setSecurityManager( new SecurityManager() {
            public void checkPermission( java.security.Permission permission ) {}
            public void checkExit( int status ) { throw new SecurityException( "exit " + status ); }
        } );
        try
        {
            m_monitor.exit();
            fail();
        }
        catch( SecurityException e )
        {
            assertEquals( "exit 0", e.getMessage() );
        }
        finally
        {
            System.setSecurityManager( null );
        }
    }

    @Test
    public void sessionsTableSortsByHeader() throws Exception
    {
        // Initial rows are Alice then Bob; column 1 holds the host name and column 3 the CPU time
        // as hh:mm:ss.
        login( "secret" );
        assertTrue( m_monitor.m_userView.getView().isShowing() );
        assertEquals( "Alice Adams,Bob Brown", names() );
        assertEquals( "ws-alice", table().getValueAt( 0, 1 ) );
        assertEquals( "01:02:04", table().getValueAt( 0, 3 ) );

        // a click on the CPU header: Bob has used less
        java.awt.Rectangle cpu = table().getTableHeader().getHeaderRect( 3 );
        // The click lands 5 pixels inside the header cell of column 3, and the sort puts Bob, with
        // the smaller time, first.
        table().getTableHeader().dispatchEvent( new MouseEvent( table().getTableHeader(), MouseEvent.MOUSE_CLICKED,
            System.currentTimeMillis(), 0, cpu.x + 5, cpu.y + 5, 1, false ) );
        assertEquals( "Bob Brown,Alice Adams", names() );

        // Clearing the model must also empty the sorted view.
        m_monitor.m_userModel.removeAllUsers();
        assertEquals( "", names() );
    }

    @Test
    public void sessionsFollowTheDaemon() throws Exception
    {
        login( "secret" );
        // "login" adds a session that must appear as a third row; "logout 101" then removes
        // Alice's row.
        m_standIn.m_daemon.command( "login 103 ws-carol Carol Clark" );
        assertTrue( StandIn.waitFor( () -> names().equals( "Alice Adams,Bob Brown,Carol Clark" ) ) );
        m_standIn.m_daemon.command( "logout 101" );
        assertTrue( StandIn.waitFor( () -> names().equals( "Bob Brown,Carol Clark" ) ) );

        // figures set at the daemon show with the next refresh
        m_standIn.m_daemon.command( "figures 102 3600000 0 1048576" );
        // Row 0 is Bob's after Alice left: 3600000 shows as 01:00:00, and 1048576 shows as 1048576
        // / 1024 = 1024.
        assertTrue( StandIn.waitFor( () -> "01:00:00".equals( table().getValueAt( 0, 3 ) )
                                           && Integer.valueOf( 1024 ).equals( table().getValueAt( 0, 4 ) ) ) );
    }

    @Test( timeout = 30000 )
    public void killSelectedUser() throws Exception
    {
        login( "secret" );
        // Selects row 1 (Bob) on the event thread.
        StandIn.onEventThread( () -> table().setRowSelectionInterval( 1, 1 ) );

        // the event thread paints meanwhile: it holds the view model's lock and reads the row count
        final TableModel viewModel = ( (TableSorter) table().getModel() ).getModel();
        // The latch guarantees that the event thread holds the view model's lock before the kill
        // starts; the task releases the lock only when the row count reaches 1 or after ten
        // seconds.
        final CountDownLatch painting = new CountDownLatch( 1 );
        SwingUtilities.invokeLater( () -> {
            synchronized( viewModel )
            {
                painting.countDown();
                for( long end = System.currentTimeMillis() + 10000 ; viewModel.getRowCount() != 1 && System.currentTimeMillis() < end ; )
                    Thread.yield();
            }
        } );
        painting.await();
        // The kill must go through while that lock is held; the table and the daemon must both end
        // with Alice alone.
        AppletHost.call( m_monitor, "killSelectedUser" );
        assertTrue( StandIn.waitFor( () -> names().equals( "Alice Adams" ) ) );
        assertEquals( 1, m_monitor.m_daemonMonitor.getSeqOfUsers().length );
    }
}
