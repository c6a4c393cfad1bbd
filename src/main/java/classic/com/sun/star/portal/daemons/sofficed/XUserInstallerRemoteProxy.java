/*
 * Client side of XUserInstaller. Each method puts its in values in holders and appends an empty
 * result holder. It then passes them, with a method id and a marshal table, to the inherited call,
 * and afterwards casts what the result holder holds. addUser and modifyUser send the same
 * arguments and differ only in their id, 8 or 10, so both use addUser_types.
 * XUserInstallerRemoteStub reads these tables too, so their entry order must match the args arrays
 * on both sides.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.XInterfaceRemoteProxy;
import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequestBroker;

/**
 * Implementation for a remote proxy object.<br>
 * The generated remote proxy representing the interface <code>classic.com.sun.star.portal.daemons.sofficed.XUserInstaller</code>.
 * This remote proxy sends calls as requests to another process.
 */
public class XUserInstallerRemoteProxy extends XInterfaceRemoteProxy implements XUserInstaller
{
    public XUserInstallerRemoteProxy(ORequestBroker broker, OCid cid)
    {
        super(broker, cid);
    }

    public boolean login(String user, String password)
    {
        OBooleanHolder h_result = new OBooleanHolder();
        // The boolean result comes back through an OBooleanHolder, matching the last, ArgOut,
        // entry of login_types.
        Object[] args = new Object[] { new OStringHolder(user), new OStringHolder(password), h_result };
        // Method ids 4 to 10 follow the declaration order in XUserInstaller and must equal the
        // cases in XUserInstallerRemoteStub.dispatch.
        call((short)4, login_types, args);
        return h_result.value;
    }

    public Language[] getLanguages()
    {
        OObjectHolder h_result = new OObjectHolder();
        // getLanguages_types has only an out entry, so the request carries no arguments.
        call((short)5, getLanguages_types, new Object[] { h_result });
        return (Language[]) h_result.value;
    }

    public String[] getProfiles()
    {
        OObjectHolder h_result = new OObjectHolder();
        // No marshal function is needed because the elements are plain strings.
        call((short)6, getProfiles_types, new Object[] { h_result });
        return (String[]) h_result.value;
    }

    public UserConfiguration[] getUsers()
    {
        OObjectHolder h_result = new OObjectHolder();
        call((short)7, getUsers_types, new Object[] { h_result });
        return (UserConfiguration[]) h_result.value;
    }

    public ResultOfInstallation addUser(UserConfiguration userCfg, boolean reinstall)
    {
        OObjectHolder h_result = new OObjectHolder();
        // The configuration is sent by value as a struct; its holder must have a public value
        // field, because ORequest reads every holder through that field.
        call((short)8, addUser_types, new Object[] { new OUserConfigurationHolder(userCfg), new OBooleanHolder(reinstall), h_result });
        return (ResultOfInstallation) h_result.value;
    }

    public ResultOfInstallation removeUser(String userID)
    {
        OObjectHolder h_result = new OObjectHolder();
        call((short)9, removeUser_types, new Object[] { new OStringHolder(userID), h_result });
        return (ResultOfInstallation) h_result.value;
    }

    public ResultOfInstallation modifyUser(UserConfiguration userCfg, boolean reinstall)
    {
        OObjectHolder h_result = new OObjectHolder();
        // Id 10 makes the stub call modifyUser; since the arguments are laid out as for addUser,
        // the same table describes them.
        call((short)10, addUser_types, new Object[] { new OUserConfigurationHolder(userCfg), new OBooleanHolder(reinstall), h_result });
        return (ResultOfInstallation) h_result.value;
    }

    /**
     * These tables are shared with XUserInstallerRemoteStub; modifyUser uses addUser's.
     */
    protected static final OMarshalType[] login_types = {
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeBool, OMarshalType.ArgOut, null )
    };

    /**
     * A sequence of Language structs, with each element marshalled by Language.m_marshalFunction.
     */
    protected static final OMarshalType[] getLanguages_types = {
        new OMarshalType(  OMarshalType.TypeSequence, OMarshalType.ArgOut, Language.m_marshalFunction )
    };

    protected static final OMarshalType[] getProfiles_types = {
        new OMarshalType(  OMarshalType.TypeSequence, OMarshalType.ArgOut, null )
    };

    protected static final OMarshalType[] getUsers_types = {
        new OMarshalType(  OMarshalType.TypeSequence, OMarshalType.ArgOut, UserConfiguration.m_marshalFunction )
    };

    /**
     * The struct is ArgIn only, so any change the daemon makes to the configuration is not sent
     * back.
     */
    protected static final OMarshalType[] addUser_types = {
        new OMarshalType(  OMarshalType.TypeStruct, OMarshalType.ArgIn, UserConfiguration.m_marshalFunction ),
        new OMarshalType(  OMarshalType.TypeBool, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeEnum, OMarshalType.ArgOut, ResultOfInstallation.m_marshalFunction )
    };

    /**
     * The user id goes in as a string and an enum result comes out.
     */
    protected static final OMarshalType[] removeUser_types = {
        new OMarshalType(  OMarshalType.TypeString, OMarshalType.ArgIn, null ),
        new OMarshalType(  OMarshalType.TypeEnum, OMarshalType.ArgOut, ResultOfInstallation.m_marshalFunction )
    };
}
