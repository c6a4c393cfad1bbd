package com.sun.star.comp.admin.connect;

import classic.com.sun.star.portal.daemons.sofficed.XUserInstaller;
import classic.com.sun.star.uno.OXInterfaceHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;

import com.sun.star.comp.admin.util.Cryptor;

/**
 * implements a connection to sofficed, the setup daemon.
 *
 *
 */
public class SetupConnection extends Connection
{
    protected XUserInstaller m_installer;

    public String getLastErrorString() { return m_sLastError; }

    /**
     * return the UserInstaller created by the last successful login
     */
    public XUserInstaller getUserInstaller() { return m_installer; }

    /**
     * Connect to the daemon and login the given user. The password is
     * encrypted before it is sent to the daemon.
     */
    public boolean connectAndLogin( String user, String password, String host )
    {
        boolean result = false;

        resetError();
        // connect() also returns false when a connection already exists. The error is then
        // appended, but login still proceeds through the isConnected() check below.
        if ( !connect( host ) ) {
            appendError( "connectAndLogin(): Could not connect to daemon" );
        }
        if ( isConnected() ) {
            Cryptor encryptor = new Cryptor();

            // Only the encrypted form reaches login().
            encryptor.encryptString( password, "CRYPT_KEY_PLACEHOLDER" );
            result = login( user, encryptor.getResult() );
            if ( result )
                if ( m_installer == null ) result = false;
        }
        return result;
    }

    /**
     * Login a given user to the daemon, creating a UserInstaller object.
     */
     public boolean login( String user, String password )
     {    // user password already crypted
        boolean result = false;

        if ( isConnected() ) {
            OObjectHolder holder = new OXInterfaceHolder();

            if ( m_appServer.createInstance( "UserInstaller.sofficed.daemons.stardiv.de", XUserInstaller.UIK, holder ) ) {
                // get the XUserInstaller
                m_installer = (XUserInstaller)holder.value;
                if ( m_installer != null ) {
                    result = m_installer.login( user, password );   // login to installer object
                    // m_isLoggedIn mirrors the last login attempt, so a refused login resets it.
                    m_isLoggedIn = result;
                    // A successful login clears errors from earlier steps, including the connect
                    // message appended by connectAndLogin().
                    if ( result )
                        resetError();       // no errors
                    else
                        appendError( "m_installer.login() failed for user " + user );
                } else {
                    appendError( "m_installer returned by createInstance(UserInstaller) is null" );
                }
            } else {
                appendError( "Could not createInstance(UserInstaller)" );
            }
        }
        return result;
    }

    /**
     * append a line to the last error string.
     */
    protected void appendError( String text )
    {
        // Lines accumulate with the class prefix until resetError().
        m_sLastError += "SetupConnection: " + text + "\n";
    }
}
