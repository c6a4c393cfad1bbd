package com.sun.star.comp.admin.usermon;

import classic.com.sun.star.portal.daemons.sofficed.AdminType;
import classic.com.sun.star.portal.daemons.sofficed.OUserHolder;
import classic.com.sun.star.portal.daemons.sofficed.User;
import classic.com.sun.star.portal.daemons.sofficed.XMonitor;
import classic.com.sun.star.portal.daemons.sofficed.XUserObserver;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XInterface;

import com.sun.star.comp.admin.connect.ConnectionEvent;
import com.sun.star.comp.admin.connect.IConnectionListener;
import com.sun.star.comp.admin.connect.MonitorConnection;
import com.sun.star.comp.admin.util.Cryptor;
import com.sun.star.comp.admin.util.ILoginPanelListener;
import com.sun.star.comp.admin.util.LoginPanel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.Timer;

/**
 * SOUserMonitor is a client (applet) for the sofficed server services.
 * A connection is established to the application services AdminLoginService
 * in sadmind, which gets access to the sofficed monitor. (Gets Interface XMonitor)
 * SOUserMonitor's purpose is to show the sofficed user table of the local
 * machine. It also allows editing the table e.g. kill users.
 * the mvc (gamma) pattern.
 *
 * @see      com.sun.star.comp.admin.usermon.TableUserView
 * @see      com.sun.star.comp.admin.usermon.TableUserViewModel
 * @see      com.sun.star.comp.admin.usermon.UserModel
 * @see      com.sun.star.comp.admin.usermon.UserController
 */

public class SOUserMonitor  extends    JApplet 
                            implements XUserObserver, ILoginPanelListener, IConnectionListener 
{
    protected MonitorConnection     m_connection;
    protected UserModel             m_userModel;
    protected TableUserView         m_userView;
    protected UserController        m_userController;
    protected XMonitor              m_daemonMonitor;
    /**
     * Id returned by the monitor's addObserver; exit needs it to deregister.
     */
    protected int                   m_myObserverId;
    protected LoginPanel            m_loginPanel;
    /**
     * main sets this to false so getHost does not call getCodeBase outside an applet.
     */
    protected boolean               m_isApplet = true;
    protected Timer                 m_updateTimer;
    /**
     * Error lines accumulate here until resetError clears them.
     */
    protected String                m_sLastError = "";

    /**
     * This class is the action handler to update the view and controller for every nth millisecond
     * to refresh CPU and memory values.
     */
    class TimerAdapter implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Runs on every tick of the 5000 ms timer to pull fresh CPU and memory values.
            updateUserModel();
        }
    }

    /**
     * Static, so it holds an explicit monitor reference; a click kills whichever user the
     * controller currently has selected.
     */
    static class KillUserMouseAdapter extends MouseAdapter {
        private SOUserMonitor monitor;
        public void mouseClicked( MouseEvent e ) {
            monitor.m_userController.killSelectedUser();
        } 
        
        KillUserMouseAdapter(SOUserMonitor uMonitor) {
            super();
            monitor = uMonitor;
        } 
    }

    public SOUserMonitor() {}

    //implementation of XUserObserver
    public XInterface queryInterface( Uik uik ) {
	    if( uik.isEqual( XUserObserver.UIK ) || uik.isEqual( XInterface.UIK ) )
	        return this;
	    else
	        return null;
    }
    
    public void acquire() {}

    public void release() {}

    /**
     * kill a running user using his unique id.
     */
    public void killSelectedUser() {
        // Clearing first means getLastErrorString reports only the errors of this call.
        resetError();
        try {          
            m_userController.killSelectedUser();
        }
        catch( OUnoSystemException e ) {
            appendError( "killSelectedUser(): caught OUnoSystemException " );
        }
    }

    /**
     * this function initializes the view/controller MVC pattern.
     */
    protected void initViewAndController( UserModel userModel , XMonitor daemonMonitor ) {
        // Controller and view share one model, and the view is registered as its observer so that
        // model changes refresh the table.
        m_userController = new UserController( userModel , daemonMonitor );
        m_userView = new TableUserView( userModel );
        userModel.addObserver( m_userView );
        // Fires every 5 seconds; it is started only after the model exists, because TimerAdapter
        // reads m_userModel.
        m_updateTimer = new Timer( 5000, new TimerAdapter() );
        m_updateTimer.start();
    }
    
    /**
     * this method shows an information label in order to inform the user
     * that a connection to the daemon is established.
     */
    public void init() {
        super.init();
        getContentPane().setLayout( new GridBagLayout() );
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.CENTER; 
        // Placeholder shown until start replaces the content with the login panel.
        getContentPane().add( new Label( "Loading, please wait ..." ) , gridBagConstraints );
    }
    
    /**
     * starting the applet (main starts it too) shows the login panel.
     */
    public void start() {
        showLoginPanel();
    }

    /**
     * this method shows the loginpanel allowing the enter a user, password and host.
     */
    protected void showLoginPanel() {
        m_loginPanel = new LoginPanel( this );
        // The login panel is prefilled with the user "root" and the host returned by getHost.
        m_loginPanel.setUser( "root");
        m_loginPanel.setHost( getHost() );

        GridBagConstraints gridConstraints = new GridBagConstraints();
        gridConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridConstraints.weightx = 1;
        // Replaces the GridBagLayout from init; the login panel sits on the west edge.
        getContentPane().setLayout( new BorderLayout() );
        getContentPane().add( m_loginPanel , BorderLayout.WEST );
        getContentPane().validate();
    }
    
    /**
     * this method is called to connect to the AdminLoginServer and to logon.
     */
    protected boolean initConnection( String sUser, String sPassword , String  sHost ) {
        boolean bLoggedIn = false;
        // A new connection is created for every login attempt.
        m_connection = new MonitorConnection();
	    m_connection.connect( sHost );	
	    m_connection.addConnectionListener( this );
        // On failure the content pane is emptied and m_connection is nulled, so exit skips
        // deregistering.
        if ( !m_connection.isConnected() ) {
            getContentPane().removeAll();
            getContentPane().invalidate();
            getContentPane().validate();
            appendError( "initConnection(): Could not connect to daemon on host " + sHost );
            m_connection = null;
        }
        else {
            // Any result other than UNAUTHORIZED counts as a successful login.
            AdminType adminType = AdminType.UNAUTHORIZED;
            Cryptor cryptor = new Cryptor();
            // login receives only the Cryptor result, never the plain password.
            cryptor.encryptString( sPassword, "@2 3§#e'rt^*" );  // use encrypted string as password
            //logs in at the server.
            adminType = m_connection.login( sUser , cryptor.getResult() );
            // Login alone is not enough; a null monitor also makes this method return false.
            if ( adminType != AdminType.UNAUTHORIZED ){
                m_daemonMonitor = m_connection.getMonitor();
                if( m_daemonMonitor != null )
                            bLoggedIn = true;
            } 
            else {
                appendError( "initConnection(): Could not login user " + sUser );
	            m_connection.disconnect();
                m_connection = null;
            }
        }
	    return bLoggedIn;
    }

    /** 
     * retrieves the host the applet was loaded from, or 127.0.0.1 if there is none.
     */
    protected String getHost() {
        String sHost = "";
        // getCodeBase is only usable inside an applet context; an empty host falls back to the
        // loopback address.
        if ( m_isApplet )
            sHost = getCodeBase().getHost();
        if ( sHost.equals("") )
            sHost = "127.0.0.1";
        return sHost;
    }

    /**
     * this method is called to connect to the AdminLoginServer and to logon.
     */
    public void connectAndLogin( String sUser , String  sPassword, String sHost ) {
        resetError();
        System.out.println("connectAndLogin: " + sUser + "," + sHost);
        try {
            // Errors are already recorded by initConnection, so a failed login simply returns
            // here.
            if( !initConnection( sUser, sPassword , sHost ) )
                return;
            
            // The model has to be built before the view and controller, since both are constructed
            // from m_userModel.
            initUserModel();
            initViewAndController( m_userModel, m_daemonMonitor );
            getContentPane().setLayout(new BorderLayout());
            // Removes the login panel and puts the user table in its place.
            getContentPane().removeAll();
	    getContentPane().add( m_userView.getView(), BorderLayout.CENTER );
            getContentPane().validate();
            getContentPane().repaint();
    	    invalidate();
            doLayout();
            validate();
        }
        catch( OUnoSystemException e ) {
            appendError( "showUserMonitor: caught OUnoSystemException " );
            appendError( "user: " + sUser );
            appendError( "host: " + sHost );
        }
        catch( NullPointerException e ) {
            appendError( "connectAndLogin: caught NullPointerException " );
            appendError( "user: " + sUser );
            appendError( "host: " + sHost );
        }
        
    }
    
    /**
     * this method mediates between the CORBA sequence and the view/controller Vector.
     */
    public void initUserModel() {
        User[] myUsers = m_daemonMonitor.getSeqOfUsers();
        // A null sequence from the monitor leaves the model empty.
        m_userModel = new UserModel();
        if( myUsers != null ) {
            m_userModel.addUsers( myUsers );
        }
        // Registers only after the model is filled, so userLoggedIn and userLoggedOut callbacks
        // always find m_userModel set.
        m_myObserverId = m_connection.getMonitor().addObserver( this );
    }

    /**
     * this method mediates between the CORBA Monitor and the view/controller Vector.
     * in case of a system timer event of the view, it pulls all users and updates 
     * their stored CPU, physical memory and virtual memory value with the values from
     * the daemon monitor.
     */
    public void updateUserModel() {
        OUserHolder userHolder = null;
        // Iterates over a snapshot array, so users added or removed during the loop do not disturb
        // it.
        User[] myUsers = m_userModel.getAllUsers();
        for ( int i = 0; i < myUsers.length; i++ ) {
            userHolder = new OUserHolder();
            // The holder carries the model's stored User object itself, not a copy.
            userHolder.value = myUsers[i];
            m_daemonMonitor.forceUpdate( userHolder );
            // Each notification refreshes the whole table, so one pass causes one refresh per
            // user.
            m_userView.userChanged( myUsers[i] );
	}
    }

    /**
     * this function deregisters the user monitor, disconnects from XMonitor
     * and finally exits.
     */
    public void exit() {
        // Deregisters from the monitor before disconnecting, and only if a connection was made.
        if ( m_connection != null ) {
            m_connection.getMonitor().removeObserver( m_myObserverId );
            m_connection.disconnect();
            m_userModel.removeObserver( m_userView );
        }
        // Ends the whole JVM, in both applet and application use.
        System.exit(0);
    }

    /**
     * show the view in a top-level frame when run as an application.
     */
    private void showInFrame() {
        JFrame sudmWindow = new JFrame( "SOUserMonitor" );

        sudmWindow.addWindowListener( new WindowAdapter() {
            public void windowClosing( WindowEvent e ) {
                exit();
            }
        } );

        sudmWindow.getContentPane().add( "Center", this );
        sudmWindow.pack();
        // The fixed size of 485 by 200 pixels overrides the size computed by pack.
        sudmWindow.setSize( new Dimension( 485, 200 ) );
        sudmWindow.setVisible( true );
    }

    //implementation of XUserObserver 
    public void userLoggedIn( User userData ) {
        // A user whose id is already present is ignored by addUser.
        m_userModel.addUser( userData );
    }

    public void userLoggedOut( int userId ) {
        // An unknown id makes removeUser return false, and nothing changes.
        m_userModel.removeUser( userId );
    }

    //implementation of ILoginPanelListener
    public void loginAction() {
        connectAndLogin( m_loginPanel.getUser() , m_loginPanel.getPassword() , m_loginPanel.getHost() );
    }

    //implementation of IConnectionListener
    public void connectionStatus( ConnectionEvent connectionEvent ) {
        // Prints the same message no matter what the event contains.
        System.out.println( "MonitorConnection is disconnected." );
    }

    protected void appendError( String sError ) {
        // Each error is prefixed with the class name and ends with a newline.
        m_sLastError += "SOUserMonitor: " + sError + "\n";
    }

    public void resetError() {
        m_sLastError = "";
    }

    public String getLastErrorString() {
        return m_sLastError;
    }

    public static void main( String[] args ) {
        SOUserMonitor monitor = new SOUserMonitor();
        // Must be set before start, because start calls getHost.
        monitor.m_isApplet = false;
        monitor.init();
        monitor.start();
        monitor.showInFrame();
    }

    public static final boolean DEBUG = false;
}
