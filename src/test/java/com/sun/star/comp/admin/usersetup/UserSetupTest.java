/*
 * Starts UserSetup.main with credentials against a fresh daemon, finds its frame, and drives the
 * user table and buttons the way a user would. Row colours show state: new and edited rows are
 * red, rows marked for removal light grey, unchanged rows black. Apply sends the changes to the
 * daemon's installer, which the tests read back through installed(). Further tests cover
 * validation messages, an installer that fails every call, AppletHost commands and applyChanges
 * after a partial failure; tearDown disposes every frame.
 */
package com.sun.star.comp.admin.usersetup;

import static org.junit.Assert.*;

import classic.com.sun.star.portal.daemons.sofficed.Language;
import classic.com.sun.star.portal.daemons.sofficed.XUserInstaller;
import classic.com.sun.star.uno.OUnoSystemException;

import com.sun.star.comp.admin.StandIn;
import com.sun.star.comp.admin.standin.AppletHost;
import com.sun.star.comp.admin.standin.StandInDaemon;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JTable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * UserSetup as its main and the applet host join it, against the stand-in daemon; and the rules of
 * UserModel.checkModel and UserController.applyChanges.
 */
public class UserSetupTest
{
    StandIn m_standIn;
    UserSetup m_setup;
    ButtonPanel m_buttons;

    @Before
    public void setUp() throws Exception
    {
        m_standIn = new StandIn();
        UserSetup.main( new String[]{ "admin", "secret", m_standIn.m_host } );
        // getFrames also lists disposed frames, so only a displayable frame is taken whose two
        // components are UserSetup and its ButtonPanel.
        for( Frame frame : Frame.getFrames() )
            if( frame.isDisplayable() && frame.getComponentCount() == 2 && frame.getComponent( 0 ) instanceof UserSetup )
            {
                m_setup = (UserSetup) frame.getComponent( 0 );
                m_buttons = (ButtonPanel) frame.getComponent( 1 );
            }
    }

    /**
     * Disposal keeps the frames of earlier tests from matching in the next setUp.
     */
    @After
    public void tearDown()
    {
        for( Frame frame : Frame.getFrames() )
            frame.dispose();
    }

    /** The users table, once the event thread has passed on the changes other threads made. */
    JTable table()
    {
        // Flushes the event queue with an empty task before the table is read.
        StandIn.onEventThread( () -> {} );
        return (JTable) m_setup.m_userView.getTable().getViewport().getView();
    }

    String column( int col )
    {
        String values = "";
        // Joins one column of every row with commas.
        for( int row = 0 ; row < table().getRowCount() ; row++ )
            values += ( row > 0 ? "," : "" ) + table().getValueAt( row, col );
        return values;
    }

    Color colour( int row )
    {
        // The colour is the renderer's foreground after it has been prepared for that row's first
        // cell.
        return table().prepareRenderer( table().getCellRenderer( row, 0 ), row, 0 ).getForeground();
    }

    void click( Button button, int row )
    {
        // A row of -1 keeps the current selection.
        if( row >= 0 )
            table().setRowSelectionInterval( row, row );
        button.dispatchEvent( new ActionEvent( button, ActionEvent.ACTION_PERFORMED, button.getLabel() ) );
    }

    /** The daemon's users, as its installer answers. */
    String installed()
    {
        String users = "";
        // Asks the daemon each time, so the result shows what apply actually installed.
        for( Object user : m_setup.getUserInstaller().getUsers() )
            users += ( users.length() > 0 ? "," : "" ) + ( (classic.com.sun.star.portal.daemons.sofficed.UserConfiguration) user ).sUserID
                     + ":" + ( (classic.com.sun.star.portal.daemons.sofficed.UserConfiguration) user ).sUserName;
        return users;
    }

    @Test
    public void mainListsInstalledUsers()
    {
        assertTrue( table().isShowing() );
        // Columns are id, name, office directory and profile, four in all.
        assertEquals( "alice,bob", column( 0 ) );
        assertEquals( "/home/alice/office,/home/bob/office", column( 2 ) );
        assertEquals( "standard,developer", column( 3 ) );
        assertEquals( 4, table().getColumnCount() );
    }

    @Test
    public void addUserTakesTheSelectedRowsProfileAndLanguage()
    {
        // With bob selected, the new row copies bob's profile and language and has an empty id.
        click( m_buttons.m_addBtn, 1 );
        assertEquals( "alice,bob,", column( 0 ) );
        assertEquals( "developer", table().getValueAt( 2, 3 ) );
        assertSame( Language.GERMAN, m_setup.m_userModel.getLanguageId( 2 ) );
        assertEquals( Color.red, colour( 2 ) );
    }

    @Test
    public void editTurnsTheRowRedAndRemoveGreysOrDrops()
    {
        // Editing alice's name marks only her row red.
        table().setValueAt( "Alice Smith", 0, 1 );
        assertEquals( Color.red, colour( 0 ) );
        assertEquals( Color.black, colour( 1 ) );

        // Remove toggles on an installed row: the first click greys it, the second restores black.
        click( m_buttons.m_removeBtn, 1 );
        assertEquals( Color.lightGray, colour( 1 ) );
        click( m_buttons.m_removeBtn, 1 );
        assertEquals( Color.black, colour( 1 ) );

        // With no row selected, add still appends a row; removing that new row drops it
        // altogether.
        click( m_buttons.m_addBtn, -1 );
        click( m_buttons.m_removeBtn, 2 );
        assertEquals( "alice,bob", column( 0 ) );
    }

    @Test
    public void applyInstallsRemovesAndModifies()
    {
        // Edits alice, marks bob removed, and adds carol, who copies alice's row; after apply bob
        // is gone, carol is installed with an empty name and both rows are black again.
        table().setValueAt( "Alice Smith", 0, 1 );
        click( m_buttons.m_removeBtn, 1 );
        click( m_buttons.m_addBtn, 0 );
        table().setValueAt( "carol", 2, 0 );
        table().setValueAt( "/home/carol/office", 2, 2 );
        click( m_buttons.m_applyBtn, -1 );
        assertEquals( "alice:Alice Smith,carol:", installed() );
        assertEquals( "alice,carol", column( 0 ) );
        assertEquals( Color.black, colour( 0 ) );
        assertEquals( Color.black, colour( 1 ) );
    }

    @Test
    public void applyTakesTheCellBeingEdited()
    {
        // The edit is left open; apply must take the editor's text into the model.
        table().editCellAt( 0, 1 );
        ( (javax.swing.JTextField) table().getEditorComponent() ).setText( "Alice Smith" );
        m_setup.apply();
        assertEquals( "alice:Alice Smith,bob:Bob Brown", installed() );
    }

    @Test
    public void applyRefusesEmptyOrRepeatedFields()
    {
        // Checks come in this order: empty id, then a repeated directory, then a repeated id; each
        // failure stops apply, so the installer keeps alice and bob.
        click( m_buttons.m_addBtn, -1 );
        m_setup.apply();
        assertTrue( m_setup.getLastErrorString().contains( "found an emtpty id field" ) );
        table().setValueAt( "carol", 2, 0 );
        table().setValueAt( "/home/bob/office", 2, 2 );
        m_setup.apply();
        assertTrue( m_setup.getLastErrorString().contains( "found identical directories" ) );
        table().setValueAt( "bob", 2, 0 );
        m_setup.apply();
        assertTrue( m_setup.getLastErrorString().contains( "found identical ids: bob,bob" ) );
        assertEquals( "alice:Alice Adams,bob:Bob Brown", installed() );
    }

    @Test
    public void aServerErrorWhileReadingStillLeavesAController()
    {
        // the server throws at the first call
        final XUserInstaller failing = (XUserInstaller) java.lang.reflect.Proxy.newProxyInstance( getClass().getClassLoader(),
            new Class[]{ XUserInstaller.class }, ( proxy, method, args ) -> { throw new OUnoSystemException( method.getName() ); } );
        // The proxy throws OUnoSystemException on every call; initModel records the error, yet the
        // view still builds and addUser still adds one row.
        UserSetup setup = new UserSetup() {
            protected XUserInstaller getUserInstaller() { return failing; }
        };
        setup.initModel();
        assertTrue( setup.getLastErrorString().contains( "initModel: caught OUnoSystemException" ) );
        setup.initView();
        setup.addUser();
        assertEquals( 1, setup.m_userModel.getNoOfUsers() );
    }

    @Test
    public void appletHostMethods() throws Exception
    {
        // A wrong password records the failure. installUser answers "true" the first time and
        // "false" when dave already exists.
        UserSetup applet = (UserSetup) AppletHost.open( UserSetup.class.getName(), 500, 300 );
        AppletHost.call( applet, "connectAndLogin admin wrong " + m_standIn.m_host );
        assertTrue( applet.getLastErrorString().contains( "connectAndLogin() failed" ) );
        AppletHost.call( applet, "connectAndLogin admin secret " + m_standIn.m_host );
        assertEquals( "true", AppletHost.call( applet, "installUser dave /home/dave/office" ) );
        assertEquals( "false", AppletHost.call( applet, "installUser dave /home/dave/office" ) );

        // The new row is row 2; alice (row 0) is removed, so apply leaves bob, dave from
        // installUser, and erin.
        AppletHost.call( applet, "addUser" );
        applet.m_userModel.setID( 2, "erin" );
        applet.m_userModel.setOfficeDir( 2, "/home/erin/office" );
        StandIn.onEventThread( () -> ( (JTable) applet.m_userView.getTable().getViewport().getView() ).setRowSelectionInterval( 0, 0 ) );
        AppletHost.call( applet, "removeUser" );
        AppletHost.call( applet, "apply" );
        assertEquals( "", AppletHost.call( applet, "getLastErrorString" ) );
        assertEquals( "bob:Bob Brown,dave:,erin:", installed() );
    }

    @Test
    public void applyGoesOnAfterAFailureAndStepsBackAfterARemoval()
    {
        // dave is installed before his row is added, so his install fails; applyChanges returns
        // false but still removes alice and bob and installs erin. The removed rows drop out, and
        // dave's row stays new.
        m_setup.installUser( "dave", "/home/dave/office" );
        click( m_buttons.m_removeBtn, 0 );
        click( m_buttons.m_removeBtn, 1 );
        m_setup.m_userModel.addUser( "dave", "", "/home/d", "standard", Language.ENGLISH );
        m_setup.m_userModel.addUser( "erin", "", "/home/e", "standard", Language.ENGLISH );
        assertFalse( m_setup.m_userController.applyChanges() );
        assertEquals( "dave:,erin:", installed() );
        assertEquals( "dave,erin", column( 0 ) );
        assertTrue( m_setup.m_userModel.isUserNew( 0 ) );
        assertFalse( m_setup.m_userModel.isUserNew( 1 ) );
    }
}
