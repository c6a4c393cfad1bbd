package com.sun.star.comp.admin.daemons;

import classic.com.sun.star.portal.daemons.sadmind.Daemon;
import classic.com.sun.star.portal.daemons.sadmind.Property;
import classic.com.sun.star.portal.daemons.sadmind.TypeOfProperty;
import classic.com.sun.star.portal.daemons.sadmind.XDaemonController;
import classic.com.sun.star.portal.daemons.sadmind.XDaemonManager;

import java.util.Enumeration;
import java.util.Hashtable;

/** <p>This class holds all properties, controllers, etc. of the daemons.</p>
 *  <p>It represents the model with respect to Model-View-Controller.</p>
 */
class DaemonModel
{
    protected Hashtable             m_daemons;
    protected Hashtable             m_controllers;
    protected Hashtable             m_properties;
    protected Hashtable             m_observerIds;
    protected XDaemonManager        m_daemonManager;

    public DaemonModel(XDaemonManager daemonManager)
    {
        m_daemonManager = daemonManager;
        m_properties = new Hashtable(10,1.0f);
    }

    /**
     * The first call fills m_daemons from the daemon manager and then recurses once to copy the
     * cached values out, so the manager is asked only once and later daemon changes are never
     * seen.
     */
    public Daemon[] getAllDaemons()
    {
        Daemon[]    daemons = null;

            //has getAllDaemons been called before?
        if( m_daemons != null )
        {
            // The array order follows the Hashtable enumeration, not the order the daemon manager
            // returned.
            daemons = new Daemon[m_daemons.size()];
            int i = 0;
            Enumeration e = m_daemons.elements();
            while(e.hasMoreElements())
            {
                daemons[i] = (Daemon) e.nextElement();
                ++i;
            }
        }
        else
        {
            m_daemons = new Hashtable(10,1.0f);
            daemons = m_daemonManager.getSequenceOfDaemons();
            for( int i = 0;i < daemons.length;++i)
            {
                // Daemons are keyed by sUniqueID, so a later daemon with a duplicate id replaces
                // the earlier one and the returned array shrinks by one.
                m_daemons.put(daemons[i].sUniqueID, daemons[i]);
            }
            // - recursive
            daemons = getAllDaemons();
        }

        return daemons;
    }

    /**<p>Get a list of names of all daemons known to the sadmind.</p>
     * @return an array with the names of all daemons
     */
    public String[] getDaemonNames()
    {
        String[]    daemonNames = null;
        Daemon[]    daemons     = getAllDaemons();
        // The length is read before the null check below, so a null array from getAllDaemons fails
        // here and the check never helps.
        int         nDaemons    = daemons.length;

        daemonNames = new String[nDaemons];
        if( daemons != null)
        {
            for( int i = 0; i < nDaemons; ++i)
            {
                daemonNames[i] = new String(daemons[i].sNameOfDaemon);
            }
        }

        return daemonNames;
    }

    /** <p>Get the ids of all daemons.</p>
     *  <p>Note: the order of elements of the array is not guaranteed
     *           because the daemons are kept in a Hashtable.</p>
     *
     * @return the string array
     */
    public String[] getDaemonIds()
    {
        String[]    daemonIds   = null;
        Daemon[]    daemons     = getAllDaemons();
        int         nDaemons    = daemons.length;

        daemonIds = new String[nDaemons];
        if( daemons != null )
        {
            for( int i = 0; i < nDaemons; ++i )
            {
                daemonIds[i] = new String(daemons[i].sUniqueID);
            }
        }

        return daemonIds;
    }

    /**
     * Get the names of all properties of a daemon.
     */
    public String[] getPropertyNames(String daemonId)
    {
        String[]    propNames   = null;
        // getProperties goes to the controller every time; m_properties is not consulted here.
        Property[]  properties  = getProperties(daemonId);
        int         nProps      = properties.length;

        propNames = new String[nProps];
        if( properties != null)
        {
            for( int i = 0; i < nProps; ++i )
            {
                propNames[i] = new String(properties[i].sName);
            }
        }

        return propNames;
    }

    /**
     * Get the values of all properties of a daemon.
     */
    public String[] getPropertyValues(String daemonId)
    {
        String[]    propValues  = null;
        Property[]  properties  = getProperties(daemonId);
        int         nProps      = properties.length;

        propValues = new String[nProps];
        if( properties != null )
        {
            for( int i = 0; i < nProps; ++i )
            {
                propValues[i] = new String(properties[i].sValue);
            }
        }

        return propValues;
    }

    /**
     * Get the types of all properties of a daemon.
     */
    public TypeOfProperty[] getPropertyTypes(String daemonId)
    {
        TypeOfProperty[]    propTypes   = null;
        Property[]          properties  = getProperties(daemonId);
        int                 nProps      = properties.length;

        propTypes = new TypeOfProperty[nProps];
        if( properties != null )
        {
            for( int i = 0; i < nProps; ++i)
            {
                propTypes[i] = properties[i].eType;
            }
        }

        return propTypes;
    }

    /**<p>Get the id of the observer of an event.</p>
     * @return the observerId, no error checks; an unknown key causes a NullPointerException
     */
    public int getObserverId(String daemonId)
    {
        // An id never passed to putObserverId makes the cast fail with a NullPointerException, and
        // m_observerIds is still null until getObserverIds or putObserverId has run.
        return ((Integer)m_observerIds.get(daemonId)).intValue();
    }

    /**
     * Creates the observer table on first use so that putObserverId never sees a null map.
     */
    Hashtable getObserverIds()
    {
        if( m_observerIds != null )
        {
            return m_observerIds;
        }

        m_observerIds = new Hashtable(10,1.0f);
        return m_observerIds;
    }

    public void putObserverId(String daemonId,int observerId)
    {
        getObserverIds().put(daemonId,new Integer(observerId));
    }

    /**<p>Get the controller of a daemon id from the m_controllers structure,
     *    creating it through m_daemonManager if needed.</p>
     * <p>The controller gives access to the functions start stop pause etc.</p>
     *
     * @see DaemonModel#getProperties
     * @param daemonId the daemonId
     * @return the XDaemonController interface of the daemon
     */
    protected XDaemonController getController(String daemonId)
    {
        XDaemonController   controller  = null;

        if( m_controllers != null )
        {
                // do we have the controller already?
            controller = (XDaemonController) m_controllers.get(daemonId);

            // A null controller is not cached, so the next call for the same id asks the daemon
            // manager again.
            if( controller == null )
            {
                    // still not set, create a new one and add it to list of controllers
                controller = m_daemonManager.createDaemonController(daemonId);

                if( controller != null )
                {
                    m_controllers.put(daemonId,controller);
                }
            }
        }
        else
        {
            // After the table is created the method calls itself once to take the lookup-or-create
            // branch.
            m_controllers = new Hashtable(10,1.0f);
            controller = getController(daemonId);
        }

        return controller;
    }


    /**<p>Get the properties of the specified daemon.</p>
     * @param daemonId the daemonId
     * @return the properties
     */
    public Property[] getProperties(String daemonId)
    {
        XDaemonController   controller      = null;
        Property[]          properties      = null;

        controller = getController(daemonId);
        // Throws a NullPointerException when no controller could be created for the id.
        properties = controller.getProperties();

        return properties;
    }

    /** May be used to update the properties of a daemon in the model.<br/>
     * @param daemonId the Id of the daemon to update
     * @param newProperties the properties to set
     * @return true if properties were stored for the daemon
     */
    public boolean updateProperties(String daemonId,Property[] newProperties)
    {
        int         length      = 0;
        int         newLength   = 0;
        boolean     ret         = false;
        Property[]  properties  = null;

        if( m_properties != null )
        {
            // remove the old properties
            properties = (Property[]) m_properties.remove(daemonId);

            if(newProperties != null && properties != null)
            {
                length = properties.length;
                newLength = newProperties.length;
                for(int i = 0;i < newLength;i++)
                {
                    // stop at the first property with a matching name
                    boolean wasItemReplaced = false;
                    for(int j = 0;j < length && !wasItemReplaced;j++)
                    {
                        if(properties[j].sName.equals(newProperties[i].sName))
                        {
                            properties[j].sValue = newProperties[i].sValue;
                            wasItemReplaced = true;
                        }
                    }
                }

                    // register new properties
                m_properties.put(daemonId,properties);
            }

            ret = properties != null;
        }
        else
        {
            // Starts with an empty table, so the recursive call finds nothing to update and
            // returns false.
            m_properties = new Hashtable(10,1.0f);
            ret = updateProperties(daemonId,newProperties);
        }

        return ret;
    }
}
