package com.sun.star.comp.admin.daemons;

import classic.com.sun.star.portal.daemons.sadmind.Daemon;
import classic.com.sun.star.portal.daemons.sadmind.XDaemonObserver;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XInterface;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Sdcontroller is a client (applet) for the daemon monitoring services
 * of sadmind.  A connection is established to the application services
 * AdminLoginServive in sadmind, which gives access to the sadmin monitor
 * XMonitor.
 * Sdcontroller's purpose is to show the controller view of the daemon
 * model. It allows to start daemons and let the gui show the state
 * of the started deamons.
 *
 * @see      com.sun.star.comp.admin.daemons.DaemonView
 * @see      com.sun.star.comp.admin.daemons.DaemonModel
 */

public class Sdcontroller extends Sdadmin implements XDaemonObserver 
{
    /**
     * Created by initView only after a successful login; update and the daemon actions below rely
     * on it being set.
     */
    protected DaemonView             m_controllerView;

    public Sdcontroller() {}
    
    /**
     * Only the XDaemonObserver and XInterface UIKs resolve to this object; any other UIK yields
     * null.
     */
    public XInterface queryInterface( Uik uik ) {
	    if( uik.isEqual( XDaemonObserver.UIK ) || uik.isEqual( XInterface.UIK ) )
	        return this;
	    else
	        return null;
    }
    
    /**
     * acquire and release are accepted and ignored, so the object's lifetime follows ordinary Java
     * references.
     */
    public void acquire() {}

    public void release() {}
    
    public void init() {
        super.init();
        // Sets the GridBagLayout that initView also uses for the daemon view.
        setLayout( new GridBagLayout() );
    }
    
    /**
     * this method is called to connect to the AdminLoginServer and to logon.
     * On success the daemon view is built and this applet registers itself
     * as observer of the daemons.
     */
    public void connectAndLogin( String  sUserName , String  sPassword , String  sHost ) {
        System.out.println("Sdcontroller: connectAndLogin called");
        // Stays false when the login call throws, so no view is built and no observers are
        // registered.
        boolean     bLoggedIn = false;
        try {
            bLoggedIn = getConnection().connectAndLogin( sUserName, sPassword , sHost );
        }
        catch( OUnoSystemException e ) {
            appendError( "connectAndLogin: caught OUnoSystemException " );
            appendError( "user: " + sUserName );
            appendError( "host: " + sHost );
        }
        catch( NullPointerException e ) {
            appendError( "connectAndLogin: caught NullPointerException " );
            appendError( "user: " + sUserName );
            appendError( "host: " + sHost );
        }
        
        // A listener is added only to a live connection; otherwise m_connection is cleared so
        // destroy skips deregistering and disconnecting.
        if( getConnection().isConnected() )
            getConnection().addConnectionListener(this);
        else 
            m_connection = null;
        
        // The view must exist before observers are registered, because observer callbacks are
        // forwarded to m_controllerView.update.
        if( bLoggedIn ) {
            initView();
            registerObservers();
        }
    }
    
    /**
     * this method layouts the view of the daemonmodel.
     */
    protected void initView() {
        setLayout( new GridBagLayout() );
        setBackground( Color.lightGray );
        
        // Clears earlier content so that logging in again replaces the view instead of stacking a
        // second one.
        removeAll();
        invalidate();
        
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        
        // gui settings
        gridBagConstraints.gridheight = 1;
        // A single cell that takes all extra space in both directions, with a 5 pixel margin on
        // every side.
        gridBagConstraints.weightx = 1;
        gridBagConstraints.weighty = 1;
        gridBagConstraints.insets = new Insets( 5, 5, 5, 5 );
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.CENTER;
        
        // add controller
        m_controllerView = new DaemonView( this , getDaemonModel() );
        add( m_controllerView , gridBagConstraints );
        
        // Invalidating and laying out both the child and this container makes the new view appear
        // without waiting for another layout pass.
        m_controllerView.invalidate();
        m_controllerView.doLayout();

        invalidate();
        doLayout();
        validate();
    }
    
    /**
     * this method registers this applet as observer at the daemon controllers.
     */
    protected void registerObservers() {
        // Each daemon controller hands back an observer id, which is stored in the model under the
        // daemon's sUniqueID so removeObservers can use it later.
        int nObserverId;
        Daemon daemons[] = getDaemonModel().getAllDaemons();
        int iLength = daemons.length;
        for ( int i = 0; i < iLength; i++ ) {
            nObserverId = getDaemonModel().getController( daemons[i].sUniqueID ).
                addObserver( this );
            m_daemonModel.putObserverId( daemons[i].sUniqueID , nObserverId );
        }
    }
    
    /**
     * Uses the ids stored by registerObservers, so it assumes the same daemon list that was used
     * at registration.
     */
    protected void removeObservers() {
        Daemon daemons[] = getDaemonModel().getAllDaemons();
        int   iLength = daemons.length;
        for ( int i = 0; i < iLength; i++ ) {
            getDaemonModel().getController( daemons[i].sUniqueID ).
                removeObserver( m_daemonModel.getObserverId( daemons[i].sUniqueID ) );
        }
    }

    /**
     * this function deregisters the daemon observers and disconnects.
     */
    public void destroy() {
        // A null connection means connecting failed and nothing was registered.
        if( m_connection != null ) {
            // Observers are removed before the connection is closed.
            removeObservers();
            m_connection.disconnect();
        }
    }
    
    /**
     * Forwards the daemon id to the view; this requires that initView has already run.
     */
    public void update( int nDaemonID ){
        m_controllerView.update( nDaemonID );
    }
    
    /**
     * this method is called to force the daemon to start.
     */
    public void startDaemon() {
        // Acts on the daemon selected in the view; the list is refreshed only when the call
        // succeeds, and on failure only an error line is added.
        try {
            String sUniqueID = m_controllerView.getSelectedDaemonId();
            startDaemon( sUniqueID );
            m_controllerView.updateList();
        }
        catch( OUnoSystemException e ) {
            appendError( "startDaemon: caught OUnoSystemException " );
        }
    }
    
    /**
     * this method is called to force the daemon to termin.
     */
    public void stopDaemon() {
        try {
            String sUniqueID = m_controllerView.getSelectedDaemonId();
            stopDaemon( sUniqueID );
            m_controllerView.updateList();
        }
        catch( OUnoSystemException e ) {
            appendError( "stopDaemon: caught OUnoSystemException " );
        }
    }

    /**
     * this method is called to force the daemon to pause.
     */
    public void pauseDaemon() {
        try {
            String sUniqueID = m_controllerView.getSelectedDaemonId();
            pauseDaemon( sUniqueID );
            m_controllerView.updateList();
        }
        catch( OUnoSystemException e ) {
            appendError( "pauseDaemon: caught OUnoSystemException " );
        }
    }

    /**
     * this method is called to force the daemon to restart.
     */
    public void restartDaemon() {
        try {
            String sUniqueID = m_controllerView.getSelectedDaemonId();
            restartDaemon( sUniqueID );
            m_controllerView.updateList();
        }
        catch( OUnoSystemException e ) {
            appendError( "restartDaemon: caught OUnoSystemException " );
        }
    }

    /**
     * Only logs; it releases no resources.
     */
    public void finalize() {
        System.out.println("Sdcontroller.finalize() called");
    }
}

/* vim:set shiftwidth=4 softtabstop=4 expandtab: */
