package com.sun.star.comp.admin.connect;

import classic.com.sun.star.portal.daemons.sadmind.XDaemonManager;
import classic.com.sun.star.portal.daemons.sadmind.XPasswordManager;
import classic.com.sun.star.uno.OXInterfaceHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;

import com.sun.star.comp.admin.util.Cryptor;

/**
 * implements a connection to the admin daemon (sadmind).
 */
public class AdminDaemonConnection extends Connection
{
    /**
     * Overwritten each time login() gets an instance from createInstance, whether or not the
     * daemon login then succeeds.
     */
    protected XDaemonManager m_daemonManager;

    /**
     * Get the DaemonManager created by the last successful login
     */
    public XDaemonManager getDaemonManager() {
        return m_daemonManager;
    }

    /**
     * Connect to the daemon and login the given user. The password is
     * encrypted before it is sent to the daemon.
     */
    public boolean connectAndLogin( String user, String password, String host ) {
        boolean result = false;

        resetError();
        // connect() returns false when a connection already exists, so success is judged by
        // isConnected() rather than by its return value.
        connect( host );
        if ( !isConnected() ) {      // could not connect to daemon for any reason
            appendError( "Cound not connect to daemon on host " + host );
        } else {
            Cryptor encryptor = new Cryptor();

            // login() expects the encrypted form; the plain password is not passed on.
            encryptor.encryptString( password, "CRYPT_KEY_PLACEHOLDER" );
            result = login( user, encryptor.getResult() );
            if ( result ) {
                if ( m_daemonManager == null ) result =  false;

            } else {    // could not login user
                appendError( "Could not login user " + user );
                // Only a failed login drops the connection; on success it stays open so the
                // DaemonManager remains usable.
                disconnect();
            }
        }
        return result;
    }

    /**
     * Login a given user to the daemon, creating a DaemonManager object
     */
     protected boolean login( String user, String password ) {    // user password already crypted
        boolean result = false;

        // Without a connection this returns false and appends no error.
        if ( isConnected() ) {
            OObjectHolder holder = new OXInterfaceHolder();

            if ( m_appServer.createInstance( "DaemonManager.sadmind.daemons.stardiv.de", XDaemonManager.UIK, holder ) ) {
                m_daemonManager = (XDaemonManager)holder.value;
                if ( m_daemonManager != null ) {
                    result = m_daemonManager.login( user, password );   // login to DaemonManager object
                    m_isLoggedIn = result;
                } else appendError( "m_daemonManager is null" );
            } else appendError( "could not createInstance(DaemonManager)" );
        }
        return result;
    }


    /**
     * Connect to the daemon, login and change the password ( the password is
     * never transferred across the network without beeing crypted )
     */
    public boolean changePassword( String host, String user, String oldPwd,
                                               String newPwd ) {
        boolean result = false;

        resetError();
        connect( host );
        if ( !isConnected() )               // could not connect to daemon for any reason
            appendError( "Cound not connect to daemon on host " + host );
        else {
            OObjectHolder holder = new OXInterfaceHolder();

            if ( m_appServer.createInstance( "PasswordManager.sadmind.daemons.stardiv.de", XPasswordManager.UIK, holder ) ) {
                XPasswordManager passwordManager = (XPasswordManager)holder.value;
                if ( passwordManager != null ) {
                    Cryptor encryptor = new Cryptor();
                    // The old password is checked through login() before the new one is sent. The
                    // same Cryptor is reused, so each result is read before the next encryptString
                    // call.
                    encryptor.encryptString( oldPwd, "CRYPT_KEY_PLACEHOLDER" );
                    result = passwordManager.login( user, encryptor.getResult() );
                    if ( result ) {
                        encryptor.encryptString( newPwd, "CRYPT_KEY_PLACEHOLDER" );
                        passwordManager.changePassword( encryptor.getResult() );
                    } else appendError( "XPasswordManager.changePassword() returned false" );
                } else appendError( "passwordManager is null" );
            } else appendError( "could not createInstance(PasswordManager)" );
            // The connection is closed after every attempt, successful or not; the result reports
            // only the login with the old password.
            disconnect();
        }
        return result;
    }

    /**
     * append a line to the last error string.
     */
    protected void appendError( String text ) {
        // Each call adds one prefixed line, so errors from several steps accumulate until
        // resetError().
        m_sLastError += "AdminDaemonConnection: " + text + "\n";
    }

    /**
     * Overrides Connection.finalize() without calling it, so disconnect() is not run when an
     * object of this class is finalized.
     */
    public void finalize() {
        System.out.println( "AdminDaemonConnection.finalize() called" );
    }
}
