package com.sun.star.comp.admin.standin;

import classic.com.sun.star.portal.daemons.sadmind.*;
import classic.com.sun.star.portal.daemons.sofficed.*;
import classic.com.sun.star.uno.OBroker;
import classic.com.sun.star.uno.OEnvironment;
import classic.com.sun.star.uno.OXInterfaceHolder;
import classic.com.sun.star.uno.Uik;
import classic.com.sun.star.uno.XFactory;
import classic.com.sun.star.uno.XInterface;

import com.sun.star.comp.admin.util.Cryptor;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the office server's daemons: the admin daemon (sadmind), which commands the
 * daemons of other machines, and the office daemon (sofficed). It is not those servers: it is one
 * plain program on the project's own remote-call runtime that serves their services from a text
 * data file and keeps every change in memory. Lines on its standard input log sessions in and out
 * and set their figures. Start: StandInDaemon [port [data file]], by default 8125 and
 * stubs/daemon-data.txt.
 */
public class StandInDaemon implements XFactory
{
    /** The keys the clients encrypt passwords with: the admin tools', and the user monitor's. */
    static final String ADMIN_KEY = "CRYPT_KEY_PLACEHOLDER";
    static final String MONITOR_KEY = "@2 3§#e'rt^*";

    static class Account
    {
        String m_password;
        AdminType m_type;
        /** Passwords changed by a client, as that client's key encrypted them. */
        Map m_changed = new Hashtable();

        boolean matches( String encrypted, String key )
        {
            String expected = (String) m_changed.get( key );
            if( expected == null )
                expected = encrypt( m_password, key );
            return expected.equals( encrypted );
        }
    }

    Map m_accounts = new Hashtable();
    Map m_controllers = new LinkedHashMap();
    Map m_sessions = new LinkedHashMap();
    Map m_users = new LinkedHashMap();
    List m_languages = new ArrayList();
    List m_profiles = new ArrayList();
    Map m_userObservers = new Hashtable();
    int m_nextObserverId = 1;

    public static void main( String[] args ) throws Exception
    {
        StandInDaemon daemon = new StandInDaemon( args.length > 1 ? args[ 1 ] : "stubs/daemon-data.txt" );
        Thread acceptor = daemon.start( args.length > 0 ? Integer.parseInt( args[ 0 ] ) : 8125 );
        BufferedReader in = new BufferedReader( new InputStreamReader( System.in ) );
        for( String line = in.readLine() ; line != null ; line = in.readLine() )
            System.out.println( daemon.command( line ) );
        acceptor.join();
    }

    public StandInDaemon( String dataFile ) throws IOException
    {
        BufferedReader in = new BufferedReader( new FileReader( dataFile ) );
        for( String line = in.readLine() ; line != null ; line = in.readLine() )
        {
            String[] w = line.trim().split( "\\s+" );
            if( w[ 0 ].equals( "account" ) )
            {
                Account account = new Account();
                account.m_password = w[ 2 ];
                account.m_type = (AdminType) constant( AdminType.class, w[ 3 ] );
                m_accounts.put( w[ 1 ], account );
            }
            else if( w[ 0 ].equals( "daemon" ) )
                m_controllers.put( w[ 1 ], new Controller( m_controllers.size() + 1, new Daemon( w[ 1 ], rest( w, 3 ) ),
                                                           (StatusOfDaemon) constant( StatusOfDaemon.class, w[ 2 ] ) ) );
            else if( w[ 0 ].equals( "property" ) )
                ( (Controller) m_controllers.get( w[ 1 ] ) ).m_properties.add(
                    new Property( w[ 3 ], (TypeOfProperty) constant( TypeOfProperty.class, "TYPE_" + w[ 2 ] ), rest( w, 4 ) ) );
            else if( w[ 0 ].equals( "session" ) )
                m_sessions.put( Integer.valueOf( w[ 1 ] ), new User( Integer.parseInt( w[ 1 ] ), rest( w, 7 ), w[ 2 ], w[ 3 ],
                    Integer.parseInt( w[ 4 ] ), Integer.parseInt( w[ 5 ] ), Integer.parseInt( w[ 6 ] ) ) );
            else if( w[ 0 ].equals( "language" ) )
                m_languages.add( constant( Language.class, w[ 1 ] ) );
            else if( w[ 0 ].equals( "profile" ) )
                m_profiles.add( w[ 1 ] );
            else if( w[ 0 ].equals( "user" ) )
                m_users.put( w[ 1 ], new UserConfiguration( w[ 1 ], rest( w, 5 ), w[ 2 ], w[ 3 ],
                                                            (Language) constant( Language.class, w[ 4 ] ), true ) );
        }
        in.close();
    }

    /**
     * Listens on port, and serves each accepted connection in a thread of its own.
     */
    public Thread start( int port ) throws IOException
    {
        OEnvironment environment = new OEnvironment( OEnvironment.ENV_NO_FLAG );
        environment.registerSelfAsServer();
        for( int i = 0 ; i < SERVICES.length ; i++ )
            environment.registerFactory( SERVICES[ i ], this, null );
        final OBroker broker = new OBroker( environment, "uno://localhost:" + port );
        Thread acceptor = new Thread( () -> {
            while( true )
            {
                final OEnvironment connection = broker.waitForConnect( 0 );
                if( connection == null )
                    continue;
                Thread dispatcher = new Thread( () -> {
                    while( connection.isAnyServerConnected() )
                        connection.dispatch( -1 );
                } );
                dispatcher.setDaemon( true );
                dispatcher.start();
            }
        } );
        acceptor.setDaemon( true );
        acceptor.start();
        return acceptor;
    }

    /**
     * "login ID WORKSTATION USER NAME", "logout ID" or "figures ID PROCESSCPU SYSTEMCPU MEMORY".
     */
    public synchronized String command( String line )
    {
        String[] w = line.trim().split( "\\s+" );
        try
        {
            Integer id = Integer.valueOf( w[ 1 ] );
            if( w[ 0 ].equals( "login" ) )
            {
                User user = new User( id.intValue(), rest( w, 3 ), w[ 2 ], String.valueOf( System.currentTimeMillis() / 1000 ), 0, 0, 0 );
                m_sessions.put( id, user );
                for( Object observer : m_userObservers.values().toArray() )
                    ( (XUserObserver) observer ).userLoggedIn( user );
            }
            else if( w[ 0 ].equals( "logout" ) )
                endSession( id.intValue() );
            else if( w[ 0 ].equals( "figures" ) )
            {
                User user = (User) m_sessions.get( id );
                user.lProcessCPU = Integer.parseInt( w[ 2 ] );
                user.lSystemCPU = Integer.parseInt( w[ 3 ] );
                user.lMemory = Integer.parseInt( w[ 4 ] );
            }
            else
                return "unknown command: " + w[ 0 ];
            return "ok";
        }
        catch( RuntimeException e )
        {
            return "error: " + e;
        }
    }

    synchronized void endSession( int id )
    {
        if( m_sessions.remove( Integer.valueOf( id ) ) != null )
            for( Object observer : m_userObservers.values().toArray() )
                ( (XUserObserver) observer ).userLoggedOut( id );
    }

    synchronized AdminType login( String user, String encrypted, String key )
    {
        Account account = (Account) m_accounts.get( user );
        return account != null && account.matches( encrypted, key ) ? account.m_type : AdminType.UNAUTHORIZED;
    }

    static String encrypt( String text, String key )
    {
        Cryptor cryptor = new Cryptor();
        cryptor.encryptString( text, key );
        return cryptor.getResult();
    }

    static Object constant( Class c, String name )
    {
        try
        {
            return c.getField( name.toUpperCase() ).get( null );
        }
        catch( ReflectiveOperationException e )
        {
            throw new IllegalArgumentException( "no " + c.getName() + " " + name );
        }
    }

    static String rest( String[] words, int from )
    {
        return String.join( " ", java.util.Arrays.copyOfRange( words, from, words.length ) );
    }

    // XFactory: one object for each createInstance

    static final String[] SERVICES = {
        "DaemonManager.sadmind.daemons.stardiv.de", "PasswordManager.sadmind.daemons.stardiv.de",
        "Monitor.sofficed.daemons.stardiv.de", "UserInstaller.sofficed.daemons.stardiv.de" };

    public boolean instancedObject( String name, XInterface caller, Uik uik, OXInterfaceHolder instance )
    {
        Object[] objects = { new Manager(), new PasswordManager(), new Monitor(), new Installer() };
        Uik[] uiks = { XDaemonManager.UIK, XPasswordManager.UIK, XMonitor.UIK, XUserInstaller.UIK };
        for( int i = 0 ; i < SERVICES.length ; i++ )
            if( SERVICES[ i ].equals( name ) && uiks[ i ].equals( uik ) )
                instance.value = objects[ i ];
        return instance.value != null;
    }

    public XInterface queryInterface( Uik uik ) { return this; }
    public void acquire() {}
    public void release() {}

    /** The members every object here has alike. */
    static class Object_ implements XInterface
    {
        public XInterface queryInterface( Uik uik ) { return this; }
        public void acquire() {}
        public void release() {}
    }

    /** One daemon's controller, shared by every client. */
    class Controller extends Object_ implements XDaemonController
    {
        int m_id;
        Daemon m_daemon;
        StatusOfDaemon m_status;
        List m_properties = new ArrayList();
        Map m_observers = new Hashtable();

        Controller( int id, Daemon daemon, StatusOfDaemon status )
        {
            m_id = id;
            m_daemon = daemon;
            m_status = status;
        }

        public int addObserver( XDaemonObserver observer )
        {
            synchronized( StandInDaemon.this )
            {
                m_observers.put( Integer.valueOf( m_nextObserverId ), observer );
                return m_nextObserverId++;
            }
        }

        public void removeObserver( int id ) { m_observers.remove( Integer.valueOf( id ) ); }
        public int getIDOfObservable() { return m_id; }
        public void startDaemon() { setStatus( StatusOfDaemon.RUNNING ); }
        public void pauseDaemon() { setStatus( StatusOfDaemon.PAUSED ); }
        public void restartDaemon() { setStatus( StatusOfDaemon.RUNNING ); }
        public void stopDaemon() { setStatus( StatusOfDaemon.STOPPED ); }
        public StatusOfDaemon getStatusOfDaemon() { return m_status; }

        void setStatus( StatusOfDaemon status )
        {
            m_status = status;
            for( Object observer : m_observers.values().toArray() )
                ( (XDaemonObserver) observer ).update( m_id );
        }

        public synchronized Property[] getProperties()
        {
            Property[] properties = new Property[ m_properties.size() ];
            for( int i = 0 ; i < properties.length ; i++ )
            {
                Property p = (Property) m_properties.get( i );
                properties[ i ] = new Property( p.sName, p.eType, p.sValue );
            }
            return properties;
        }

        public boolean propertyIsValid( short index, Property property, OResultOfVerificationHolder result )
        {
            String problem = null;
            if( property.eType == TypeOfProperty.TYPE_ULONG && ! property.sValue.matches( "[0-9]+" ) )
                problem = " is not an unsigned number";
            else if( property.eType == TypeOfProperty.TYPE_BOOLEAN && ! property.sValue.matches( "true|false" ) )
                problem = " is neither true nor false";
            else if( property.eType == null )
                problem = " has no type";
            result.value = problem == null ? new ResultOfVerification( (short) 0, "" )
                : new ResultOfVerification( (short) ( index + 1 ), "value '" + property.sValue + "' of " + property.sName + problem );
            return problem == null;
        }

        public synchronized void setProperties( Property[] properties )
        {
            for( int i = 0 ; i < properties.length ; i++ )
                for( Object p : m_properties )
                    if( ( (Property) p ).sName.equals( properties[ i ].sName ) )
                        ( (Property) p ).sValue = properties[ i ].sValue;
        }
    }

    class Manager extends Object_ implements XDaemonManager
    {
        public int addObserver( XDaemonObserver observer ) { return 0; }
        public void removeObserver( int id ) {}
        public int getIDOfObservable() { return 0; }

        public boolean login( String user, String password )
        {
            return StandInDaemon.this.login( user, password, ADMIN_KEY ) != AdminType.UNAUTHORIZED;
        }

        public Daemon[] getSequenceOfDaemons()
        {
            Daemon[] daemons = new Daemon[ m_controllers.size() ];
            int i = 0;
            for( Object controller : m_controllers.values() )
                daemons[ i++ ] = ( (Controller) controller ).m_daemon;
            return daemons;
        }

        public XDaemonController createDaemonController( String id )
        {
            return (XDaemonController) m_controllers.get( id );
        }
    }

    class PasswordManager extends Object_ implements XPasswordManager
    {
        Account m_account;

        public boolean login( String name, String pass )
        {
            m_account = StandInDaemon.this.login( name, pass, ADMIN_KEY ) != AdminType.UNAUTHORIZED
                ? (Account) m_accounts.get( name ) : null;
            return m_account != null;
        }

        public void changePassword( String newPass )
        {
            if( m_account != null )
                m_account.m_changed.put( ADMIN_KEY, newPass );
        }
    }

    class Monitor extends Object_ implements XMonitor
    {
        public AdminType login( String userName, String password )
        {
            return StandInDaemon.this.login( userName, password, MONITOR_KEY );
        }

        public int addObserver( XUserObserver observer )
        {
            synchronized( StandInDaemon.this )
            {
                m_userObservers.put( Integer.valueOf( m_nextObserverId ), observer );
                return m_nextObserverId++;
            }
        }

        public void removeObserver( int id ) { m_userObservers.remove( Integer.valueOf( id ) ); }

        public User[] getSeqOfUsers()
        {
            synchronized( StandInDaemon.this )
            {
                return (User[]) m_sessions.values().toArray( new User[ 0 ] );
            }
        }

        public StatusOfUser forceUpdate( OUserHolder holder )
        {
            synchronized( StandInDaemon.this )
            {
                User now = (User) m_sessions.get( Integer.valueOf( holder.getValue().uniqueID ) );
                if( now == null )
                    return StatusOfUser.UNKNOWN;
                User was = holder.getValue();
                boolean changed = was.lProcessCPU != now.lProcessCPU || was.lSystemCPU != now.lSystemCPU || was.lMemory != now.lMemory;
                holder.value = new User( now.uniqueID, now.sNameOfUser, now.sNameOfWorkstation, now.sTimeOfLogin,
                                         now.lProcessCPU, now.lSystemCPU, now.lMemory );
                return changed ? StatusOfUser.CHANGED : StatusOfUser.UNCHANGED;
            }
        }

        public void killUser( int userID ) { endSession( userID ); }
    }

    class Installer extends Object_ implements XUserInstaller
    {
        public boolean login( String user, String password )
        {
            return StandInDaemon.this.login( user, password, ADMIN_KEY ) != AdminType.UNAUTHORIZED;
        }

        public Language[] getLanguages() { return (Language[]) m_languages.toArray( new Language[ 0 ] ); }
        public String[] getProfiles() { return (String[]) m_profiles.toArray( new String[ 0 ] ); }

        public UserConfiguration[] getUsers()
        {
            synchronized( StandInDaemon.this )
            {
                return (UserConfiguration[]) m_users.values().toArray( new UserConfiguration[ 0 ] );
            }
        }

        public ResultOfInstallation addUser( UserConfiguration userCfg, boolean reinstall )
        {
            synchronized( StandInDaemon.this )
            {
                if( m_users.containsKey( userCfg.sUserID ) && ! reinstall )
                    return ResultOfInstallation.ALREADY_INSTALLED;
                m_users.put( userCfg.sUserID, userCfg );
                return ResultOfInstallation.OK;
            }
        }

        public ResultOfInstallation removeUser( String userID )
        {
            synchronized( StandInDaemon.this )
            {
                return m_users.remove( userID ) != null ? ResultOfInstallation.OK : ResultOfInstallation.UNKNOWN_ERROR;
            }
        }

        public ResultOfInstallation modifyUser( UserConfiguration userCfg, boolean reinstall )
        {
            synchronized( StandInDaemon.this )
            {
                if( ! m_users.containsKey( userCfg.sUserID ) )
                    return ResultOfInstallation.UNKNOWN_ERROR;
                m_users.put( userCfg.sUserID, userCfg );
                return ResultOfInstallation.OK;
            }
        }
    }
}
