/*
 * Drives Sdadmin and Sdcontroller through AppletHost's text commands against a daemon that StandIn
 * starts fresh for every test. A command line is a method name followed by space-separated
 * arguments, and multi-valued results come back newline-joined. The tests check login, daemon ids
 * and names, property reads, verification and writes, daemon control and password change. They
 * also check that the controller applet's list follows both its own buttons and changes made by
 * another client.
 */
package com.sun.star.comp.admin.daemons;

import static org.junit.Assert.*;

import classic.com.sun.star.portal.daemons.sadmind.StatusOfDaemon;

import com.sun.star.comp.admin.StandIn;
import com.sun.star.comp.admin.standin.AppletHost;

import java.awt.Button;
import java.awt.event.ActionEvent;

import org.junit.Before;
import org.junit.Test;

/**
 * Sdadmin and Sdcontroller as the applet host drives them, against the stand-in daemon.
 */
public class DaemonsTest
{
    StandIn m_standIn;
    Sdadmin m_admin;

    @Before
    public void setUp() throws Exception
    {
        m_standIn = new StandIn();
        m_admin = (Sdadmin) AppletHost.open( Sdadmin.class.getName(), 100, 100 );
    }

    String call( Object applet, String line ) throws Exception
    {
        return AppletHost.call( applet, line );
    }

    /**
     * Argument order is user, password, host.
     */
    void login( Object applet, String password ) throws Exception
    {
        call( applet, "connectAndLogin admin " + password + " " + m_standIn.m_host );
    }

    @Test
    public void loginAndDaemons() throws Exception
    {
        // A failed login leaves an error string; the next successful login must clear it to "".
        login( m_admin, "wrong" );
        assertTrue( m_admin.getLastErrorString().contains( "Could not login user admin" ) );
        login( m_admin, "secret" );
        assertEquals( "", m_admin.getLastErrorString() );
        assertTrue( m_admin.getConnection().isLoggedIn() );
        assertEquals( lines( "httpd\nmailer\nsofficed" ), lines( call( m_admin, "getDaemonIds" ) ) );
        assertEquals( lines( "Mail daemon\nOffice daemon\nWeb server" ), lines( call( m_admin, "getDaemonNames" ) ) );
    }

    /** The lines as a sorted set: the daemon model keeps its daemons in a Hashtable's order. */
    static java.util.Set lines( String text )
    {
        // Splits on newlines into a sorted set, so order is ignored and duplicate lines collapse.
        return new java.util.TreeSet( java.util.Arrays.asList( text.split( "\n" ) ) );
    }

    @Test
    public void properties() throws Exception
    {
        login( m_admin, "secret" );
        // Names, values and types come back in the same order. getPropertyValue finds "title"
        // despite its case, while the unknown "Colour" returns "" and an error naming it in lower
        // case.
        assertEquals( "Port\nLogging\nTitle", call( m_admin, "getPropertyNames sofficed" ) );
        assertEquals( "8125\nfalse\nOffice server", call( m_admin, "getPropertyValues sofficed" ) );
        assertEquals( "ulong\nboolean\nstring", call( m_admin, "getPropertyTypes sofficed" ) );
        assertEquals( "Office server", call( m_admin, "getPropertyValue sofficed title" ) );
        assertEquals( "", call( m_admin, "getPropertyValue sofficed Colour" ) );
        assertTrue( m_admin.getLastErrorString().contains( "Could not get value of property colour" ) );
    }

    @Test
    public void verifyAndSetProperty() throws Exception
    {
        login( m_admin, "secret" );
        // Arguments are daemon, index, type, name and value; a valid value answers "true" and
        // leaves error 0.
        assertEquals( "true", call( m_admin, "verifyProperty sofficed 0 ulong Port 8100" ) );
        assertEquals( 0, m_admin.getLastError() );
        // "maybe" fails the boolean check at index 1, and the last error becomes 2.
        assertEquals( "false", call( m_admin, "verifyProperty sofficed 1 boolean Logging maybe" ) );
        assertTrue( m_admin.getLastErrorString().contains( "neither true nor false" ) );
        assertEquals( 2, m_admin.getLastError() );
        // The write is kept by the daemon, so the next read returns 8100.
        assertEquals( "true", call( m_admin, "setProperty sofficed ulong Port 8100" ) );
        assertEquals( "8100", call( m_admin, "getPropertyValue sofficed Port" ) );

        // An unknown daemon id answers "false" and records that its controller is null.
        assertEquals( "false", call( m_admin, "verifyProperty nosuch 0 ulong Port 8100" ) );
        assertTrue( m_admin.getLastErrorString().contains( "XDaemonController for nosuch is null" ) );
    }

    @Test
    public void controlDaemonsById() throws Exception
    {
        login( m_admin, "secret" );
        String[] commands = { "startDaemon", "pauseDaemon", "stopDaemon", "restartDaemon" };
        // Paired with the commands by index; restart after stop must give RUNNING.
        StatusOfDaemon[] statuses = { StatusOfDaemon.RUNNING, StatusOfDaemon.PAUSED, StatusOfDaemon.STOPPED, StatusOfDaemon.RUNNING };
        for( int i = 0 ; i < commands.length ; i++ )
        {
            call( m_admin, commands[ i ] + " httpd" );
            // Reads the status through the model's controller, not through an applet command.
            assertSame( statuses[ i ], m_admin.getDaemonModel().getController( "httpd" ).getStatusOfDaemon() );
        }
    }

    @Test
    public void changePassword() throws Exception
    {
        // Needs no prior login; arguments are host, user, old password and new password.
        call( m_admin, "changePassword " + m_standIn.m_host + " admin secret better" );
        assertEquals( "", m_admin.getLastErrorString() );
        // A second applet makes its own connection, so the new password is checked there.
        Sdadmin other = (Sdadmin) AppletHost.open( Sdadmin.class.getName(), 100, 100 );
        login( other, "secret" );
        assertTrue( other.getLastErrorString().contains( "Could not login" ) );
        login( other, "better" );
        assertEquals( "", other.getLastErrorString() );
    }

    @Test
    public void controllerListFollowsButtonsAndObserver() throws Exception
    {
        final Sdcontroller controller = (Sdcontroller) AppletHost.open( Sdcontroller.class.getName(), 400, 300 );
        login( controller, "secret" );
        final java.awt.List list = controller.m_controllerView.m_daemonList;
        // Each item shows the daemon name and its status in parentheses.
        assertEquals( lines( "Mail daemon (paused)\nOffice daemon (running)\nWeb server (stopped)" ), lines( String.join( "\n", list.getItems() ) ) );

        // Found by text, because the list order is not fixed.
        int web = java.util.Arrays.asList( list.getItems() ).indexOf( "Web server (stopped)" );
        list.select( web );
        Button start = controller.m_controllerView.m_buttonPanel.m_startBtn;
        assertTrue( start.isShowing() );
        // The event is dispatched synchronously, so the item must already read running when the
        // call returns.
        start.dispatchEvent( new ActionEvent( start, ActionEvent.ACTION_PERFORMED, "Start" ) );
        assertEquals( "Web server (running)", list.getItem( web ) );

        // another client stops each daemon, and the applet observes them all
        login( m_admin, "secret" );
        // m_admin acts as a second client; the controller applet learns of each stop only through
        // its observer, so each check polls for up to ten seconds.
        for( final classic.com.sun.star.portal.daemons.sadmind.Daemon observed : controller.getDaemonModel().getAllDaemons() )
        {
            m_admin.stopDaemon( observed.sUniqueID );
            assertTrue( observed.sNameOfDaemon, StandIn.waitFor( () -> java.util.Arrays.asList( list.getItems() ).contains( observed.sNameOfDaemon + " (stopped)" ) ) );
        }
        // Updates replace items rather than add them, so the list still holds three.
        assertEquals( 3, list.getItemCount() );
    }
}
