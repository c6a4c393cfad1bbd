package com.sun.star.comp.admin.daemons;

import classic.com.sun.star.portal.daemons.sadmind.Daemon;
import classic.com.sun.star.portal.daemons.sadmind.OResultOfVerificationHolder;
import classic.com.sun.star.portal.daemons.sadmind.Property;
import classic.com.sun.star.portal.daemons.sadmind.TypeOfProperty;
import classic.com.sun.star.portal.daemons.sadmind.XDaemonController;
import classic.com.sun.star.portal.daemons.sadmind.XDaemonManager;
import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.sys.marshal.ODecodeException;

import com.sun.star.comp.admin.connect.AdminDaemonConnection;
import com.sun.star.comp.admin.connect.ConnectionEvent;
import com.sun.star.comp.admin.connect.IConnectionListener;

import java.applet.Applet;

public class Sdadmin
    extends Applet
    implements IConnectionListener, IDaemonController
{
    protected AdminDaemonConnection     m_connection;
    protected XDaemonManager            m_daemonManager;
    protected DaemonModel               m_daemonModel;

    /**
     * All settings start empty; init replaces the host with the code base host.
     */
    protected String    m_sUser     = "";
    protected String    m_sPass     = "";
    protected String    m_sHost     = "";
    protected String    m_sPort     = "";
    protected String    m_sLastError= "";
    /**
     * Starts at 999 so that no success has been reported before the first call that sets it to 0.
     */
    protected short     m_lastError = 999;

    public Sdadmin()
    {
    }

    /**
     *  Called when the applet first starts.
     *  Gets the host from where the applet
     *  was loaded
     */
    public void init()
    {
        super.init();

        m_sHost= getCodeBase().getHost();

        // An applet loaded from a local file has an empty host, so the loopback address is used
        // instead.
        if (m_sHost.equals(""))
            m_sHost = "127.0.0.1";

        System.err.println("Sdadmin: loaded from host " + m_sHost);
    }

    /**
     * get the username used to connect
     * @return the username used to connect to the daemon
     */
    public String getUser()
    {
        resetError();
        return m_sUser;
    }

    /**
     *  Get the password of the user
     * @return the password of the user
     */
    public String getPassword()
    {
        resetError();
        return m_sPass;
    }

        /**
         * Get the port used to connect to the daemon
         * @return the port used
         */
    public String getPort()
    {
        resetError();
        return m_sPort;
    }

        /**
         * Get the default host where the applet was loaded
         * @return the host
         */
    public String getHost()
    {
        resetError();
        return m_sHost;
    }

        /**
         * Set the host that the Daemon Controller should connect to
         * @param sHost the host
         */
    public void setHost(String sHost)
    {
        resetError();
        m_sHost = sHost;
    }

        /**
         * Set the username that the Daemon Controller should use
         * @param sUser the user
         */
    public void setUser(String sUser)
    {
        resetError();
        m_sUser = sUser;
    }

        /**
         * Set the password that the Daemon Controller should use
         * @param sPass the password
         */
    public void setPassword(String sPass)
    {
        resetError();
        m_sPass = sPass;
    }

        /**
         * Set the port that the Daemon Controller should use
         * @param sPort the port
         */
    public void setPort(String sPort)
    {
        resetError();
        m_sPort = sPort;
    }

    /** <p>Retrieve the error code from the last known error that occurred
     *     when calling any of the other accessor methods</p>
     *  <p>0 means the last accessor method that was called executed successfully.</p>
     *  @return the error number
     */
    public short getLastError()
    {
        return m_lastError;
    }

    /**<p>Connect a user with a host.</p>
     * <p>Main entry point of this applet. Should be called before any
     *  other action.</p>
     * <ul>
     * <li>connects to the desired host</li>
     * <li>logs in the user</li>
     * </ul>
     */
    public synchronized void connectAndLogin(String user,String pw,String host)
    {
        System.out.println("Sdamin: connectAndLogin(): " + user + "," + host);

        try
        {

            resetError();
            getConnection().connectAndLogin(user,pw,host);

            // The listener is registered only after a successful login; on failure the
            // connection's own error text is appended.
            if (getConnection().isConnected())
            {
                // register for connection events - this is an observer
                getConnection().addConnectionListener( this );
                return;
            }

            //else append the error [COULD NOT CONNECT]
            appendError("connectAndLogin: " + getConnection().getLastErrorString());
        }
        catch( OUnoSystemException exCatch )
        {
            appendError("connectAndLogin: caught OUnoSystemException ");
            appendError("user: " +user);
            appendError("host: " +host);
        }
        catch(NullPointerException exCatch)
        {
            appendError("connectAndLogin: caught NullPointerException ");
            appendError("user: " +user);
            appendError("host: " +host);
        }
    }


    /**
     * A false result from the connection is reported through the error string; the caught
     * exceptions log under the connectAndLogin prefix.
     */
    public void changePassword(String host,String user,
                              String oldPass,String newPass)
    {
        System.out.println("Sdamin: trying to change password");


        try
        {
            resetError();

            if (!getConnection().changePassword(host,user,oldPass,newPass))
                appendError("Could not change password: " + getConnection().getLastErrorString());
        }
        catch( OUnoSystemException exCatch )
        {
            appendError("connectAndLogin: caught OUnoSystemException ");
            appendError("user: " +user);
            appendError("host: " +host);
        }
        catch(NullPointerException exCatch)
        {
            appendError("connectAndLogin: caught NullPointerException ");
            appendError("user: " +user);
            appendError("host: " +host);
        }
    }

    //the following 3 accessors will hide if
    //the object has been created or not

    /**<p>Retrieve the connection component controlling our connection</p>
     * <p>The connection is created on first use.</p>
     * @return the AdminDaemonConnection m_connection
     */
    protected AdminDaemonConnection getConnection()
    {
        if (m_connection == null)
        {
            m_connection = new AdminDaemonConnection();
        }

        return m_connection;
    }

    /**<p>Retrieve the daemon manager of the connection</p>
     * <p>This method will hide if the DaemonManager has been created
     *    or not</p>
     *
     * @return the DaemonManager connected to the sadmind
     */
    protected XDaemonManager getDaemonManager()
    {
        // The manager is fetched once and kept, so it must be requested after a successful
        // connectAndLogin.
        if (m_daemonManager == null)
        {
            //let the connection create the daemon manager
            m_daemonManager = getConnection().getDaemonManager();
        }

        return m_daemonManager;
    }

    /**<p>Isolate the calling of the model accessor</p>
     */
    protected DaemonModel getDaemonModel()
    {
        if (m_daemonModel == null)
        {
            // The model keeps the manager passed here, so it is built on first use and tied to
            // that manager.
            m_daemonModel = new DaemonModel(getDaemonManager());
        }

        return m_daemonModel;
    }


    //---------------------------------------------------------------------------
    /**
     *  Retrieves a list of names of all daemons that
     *  SADMIND knows about
     *
     *  @return an array of names
     */
    public String[] getDaemonNames()
    {
        return getDaemonModel().getDaemonNames();
    }


    public String[] getDaemonIds()
    {
        return getDaemonModel().getDaemonIds();
    }

    public String[] getPropertyNames(String id)
    {
        return getDaemonModel().getPropertyNames(id);
    }

    public String[] getPropertyValues(String id)
    {
        return getDaemonModel().getPropertyValues(id);
    }

    /**
     * Maps each property type to the same strings that createProperty accepts; other values become
     * "unknown".
     */
    public String[] getPropertyTypes(String id)
    {
        String[] typeNames = null;

        TypeOfProperty[] types = getDaemonModel().getPropertyTypes(id);
        typeNames = new String[types.length];
        for( int i = 0; i < types.length; ++i)
        {
            if( types[i] == TypeOfProperty.TYPE_BOOLEAN )
            {
                typeNames[i] = "boolean";
            }
            else if( types[i] == TypeOfProperty.TYPE_ULONG )
            {
                typeNames[i] = "ulong";
            }
            else if( types[i] == TypeOfProperty.TYPE_STRING )
            {
                typeNames[i] = "string";
            }
            else
            {
                typeNames[i] = "unknown";
            }
        }

        return typeNames;
    }




    /**
     *  Hide the call to the daemon model without testing for
     *  its validity first
     *  @return An array (with all daemons)
     */
    protected Daemon[] getAllDaemons()
    {
        return getDaemonModel().getAllDaemons();
    }



    /**
     *  Retrieves all properties for the specified
     *  daemon ID.
     *
     *  @param id properties for a daemon having this key will be retrieved
     *  @return a sequence holding the properties for the specified daemon
     */
    protected Property[] getProperties(String id )
    {
        XDaemonController   aController = getDaemonModel().getController(id);
        Property[]          aResult = null;

        // On a decode failure or missing controller a new controller is created directly from the
        // connection and used once without being stored in the model; a second failure propagates.
        try
        {
            aResult = aController.getProperties();
        }catch(ODecodeException exdecode){
            // retry with a freshly created controller
            System.out.println("Sdadmin: getProperies(): Caught ODecodeException");
            aController = getConnection().getDaemonManager().createDaemonController(id);
            aResult = aController.getProperties();
        }
        catch(NullPointerException expt){
            System.out.println("Sdadmin: getProperies(): Caught NullPointerExeption");
            aController = getConnection().getDaemonManager().createDaemonController(id);
            aResult = aController.getProperties();
        }

        return aResult;
    }


    /**
     *  Retrieves a single property
     *
     *
     *  @param id the daemon id
     *  @param name the property name for which the associated value will be retrieved - compared case-insensitively
     *  @return the value of the property name for the daemon id
     */
    public String getPropertyValue(String id, String name)
    {

        Property[] allProps = null;
        String retVal = null;
        resetError();
        int length;
        boolean foundIt = false;

        System.out.println("Getting property: " + id + ", " + name);

        try
        {
            allProps = getProperties(id);
        }
        catch( OUnoSystemException exCatch )
        {
            appendError("getPropertyValue: caught OUnoSystemException");
            appendError("daemonId: " +id);
            appendError("property name: " +name);
            return "";
        }

        if (allProps != null)
        {
            length  = allProps.length;
            foundIt = false;

            // compare in lower case
            name = name.toLowerCase();

            for (int i=0;i<length && !foundIt;i++)
            {
                if (allProps[i].sName.toLowerCase().equals(name))
                {
                    foundIt = true;
                    retVal = allProps[i].sValue;
                }
            }
        }

        // The error code is set to 0 even when the property was not found; callers must also check
        // the empty result and the error string.
        m_lastError = 0;

        System.out.println("Got property value: " + retVal);
        if (retVal == null)
        {
            appendError("getPropertyValue: Could not get value of property " + name + " from daemon " + id);
            retVal = "";
        }

        return retVal;
    }


    /**
     * Create a property object to match string value inputs
     * @param type the type of "string", "ulong", "boolean"
     * @param name the Property name
     * @param value the Property value
     * @return a Property object
     */

    protected Property createProperty(String type, String name, String value)
    {
        // the type stays null if it is unknown
        TypeOfProperty aType = null;
        // An unknown type leaves aType null and the Property is still created, so the error only
        // shows in the error string.
        if (type.equals("string"))
            aType = TypeOfProperty.TYPE_STRING;
        else if (type.equals("ulong"))
            aType = TypeOfProperty.TYPE_ULONG;
        else if (type.equals("boolean"))
            aType  = TypeOfProperty.TYPE_BOOLEAN;
        else
            appendError("createProperty: unknown type " + type);

        return new Property(name, aType, value);
    }


    /**
     * Verify that the proposed property type, name and value are acceptable within sadmind
     *
     * @param daemonId the id of the daemon to verify the property for
     * @param index the index of the property
     * @param type the property type
     * @param name the property name
     * @param value the property value
     */
    public boolean verifyProperty(String daemonId, short index, String type, String name, String value)
    {
        resetError();
        boolean result = false;
        Property propToVerify = createProperty(type, name, value);

        try
        {
            // The index is passed through to propertyIsValid unchanged.
            result = verifyProperty(daemonId, index, propToVerify);
        }
        catch( OUnoSystemException exCatch )
        {
            appendError("verifyProperty: caught OUnoSystemException");
            appendError("daemonId: " +daemonId);
            appendError("type: " +type);
            appendError("name: " +name);
            appendError("value: " +value);
            return false;
        }
        if (!result)
            appendError("verifyProperty (" + daemonId + "," + type + "," + name + "," + value + ") returned false");

        return result;
    }

    /**
     * Verify that the proposed property is acceptable within sadmind
     *
     * @param daemonId the id of the daemon to verify the property for
     * @param index the index of the property
     * @param aProp the property to verify
     */
    protected boolean verifyProperty(String daemonId, short index, Property aProp)
    {
        boolean retVal = false;
        OResultOfVerificationHolder aHolder = new OResultOfVerificationHolder();

        System.out.println("Verifing property: " + daemonId + "," + index + "," + aProp.sName + "," + aProp.sValue);

        XDaemonController aController = getDaemonModel().getController(daemonId);

        if (aController != null)
        {
            retVal = aController.propertyIsValid(index, aProp, aHolder);
            // The holder is filled by propertyIsValid; its description is used only on rejection.
            if (!retVal)
                appendError("XDaemonController sais : " + aHolder.getValue().sGenericDescription);
            m_lastError = aHolder.getValue().nErrorCode;
        }
        else
            appendError("verifyProperty: XDaemonController for " + daemonId + " is null");

        return retVal;
    }

    /**
     * Convenience function for verifying multiple properties
     * @param daemonId the daemon to verify the properties for
     * @param theProps the properties to verify
     */
    public boolean verifyProperties(String daemonId, Property[] theProps)
    {
        boolean retVal = true;
        // Stops at the first rejected property; the index is a short, so it wraps past 32767
        // properties.
        for(short i=0;i<theProps.length && retVal;i++)
            retVal = verifyProperty(daemonId, i, theProps[i]);

        return retVal;
    }


    /**
     * Set a single property within sadmind
     *
     * @param id the id of the daemon to set the property for
     * @param type the property type
     * @param name the property name
     * @param value the property value
     * @return true if daemon property was properly set
     */
    public boolean setProperty(String id, String type, String name, String value)
    {
        Property propToSet = createProperty(type, name, value);
        Property[] aPropArray = new Property[1];
        aPropArray[0] = propToSet;
        boolean retVal = false;

        try
        {
            // setProperties returns true whenever a controller exists, not whether the daemon
            // accepted the values.
            retVal = setProperties(id, aPropArray);
        }
        catch( OUnoSystemException exCatch )
        {
            appendError("setProperty: caught OUnoSystemException");
            appendError("daemonId: " +id);
            appendError("name: " +name);
            appendError("value: " +value);
            return false;
        }

        return retVal;
    }

    /**
     *  Sets one or more properties on a single daemon through its controller.
     *
     *  @param id the id of the daemon to set properties for
     *  @param theProps the property array to set on the daemon
     *  @return true if a controller for the daemon was available
     */
    public boolean setProperties(String id, Property[] theProps)
    {
        boolean retVal = true;

        System.out.print("Setting Properties for Id: " + id);
        for (int j=0;j<theProps.length;j++)
        {
            System.out.print("Name: " + theProps[j].sName);
            System.out.println(", Value: " + theProps[j].sValue);
        }

        XDaemonController aController = getDaemonModel().getController(id);

        if (aController != null)
            aController.setProperties(theProps);
        else
        {
            retVal = false;
            appendError("setProperties: XDaemonController is null");
        }

        // A missing controller leaves m_lastError at its earlier value.
        if (retVal)
            m_lastError = 0;

        return retVal;
    }

    /**
     * Start a daemon's service
     * @param daemonId - the unique id of the daemon to start
     */

    public void startDaemon(String daemonId)
    {
        // With no controller for the id (the empty id of an empty selection, say) only the error
        // is set, as in the three methods below.
        XDaemonController   aController = getDaemonModel().getController(daemonId);
    
        if (aController != null)
            aController.startDaemon();
        else
            appendError("startDaemon: XDaemonController for " + daemonId + " is null");
    }

    /**
     * Stop a daemon's service
     * @param daemonId - the unique id of the daemon to stop
     */
    public void stopDaemon(String daemonId)
    {
        XDaemonController   aController = getDaemonModel().getController(daemonId);
        if (aController != null)
            aController.stopDaemon();
        else
            appendError("stopDaemon: XDaemonController for " + daemonId + " is null");
    }

    /**
     * Pause a daemon's service
     * @param daemonId - the unique id of the daemon to pause
     */
    public void pauseDaemon(String daemonId)
    {
        XDaemonController   aController = getDaemonModel().getController(daemonId);
        if (aController != null)
            aController.pauseDaemon();
        else
            appendError("pauseDaemon: XDaemonController for " + daemonId + " is null");
    }

    /**
     * Restart a daemon's service
     * @param daemonId - the unique id of the daemon to restart
     */
    public void restartDaemon(String daemonId)
    {
        XDaemonController   aController = getDaemonModel().getController(daemonId);
        if (aController != null)
            aController.restartDaemon();
        else
            appendError("restartDaemon: XDaemonController for " + daemonId + " is null");
    }

    protected void appendError(String errorToAppend)
    {
        // Errors accumulate line by line until resetError clears them; each public accessor resets
        // first.
        m_sLastError += "Sdadmin: " + errorToAppend + "\n";
    }


    /**
     * Resets any error string
     */

    public void resetError()
    {
        m_sLastError = "";
    }


    /**
     * Get the last error string - if no errors have occured - it will be ""
     */

    public String getLastErrorString()
    {
        return m_sLastError;
    }

    /**
     * Connection Listener <br/>
     * <p>No implementation, just output</p>
     */
    public void connectionStatus(ConnectionEvent event )
    {
        System.out.println("AdminDaemonConnection closed.");
    }

    public void finalize()
    {
        try
        {
            // Any failure of the superclass finalizer is ignored so the message below is always
            // printed.
            super.finalize();
        }
        catch(Throwable exCaught)
        {
        }
        System.out.println("Sdamin finalized");
    }
}
