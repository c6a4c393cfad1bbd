/*
 * Server side of XUserInstaller, all in one dispatch method. It creates every holder up front and
 * picks the marshal table and args array for the method id. It then reads the in values where the
 * table has any and calls the local object. One shared tail writes the out values and sends the
 * reply. Ids 1 to 3 go to the generic XInterface handlers and return at once; unknown ids return
 * false.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.OUnoUserException;
import classic.com.sun.star.uno.XInterfaceRemoteStub;
import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

/**
 * Implementation for a remote stub object.<br>
 * The generated remote stub handles a remote call for the interface <code>classic.com.sun.star.portal.daemons.sofficed.XUserInstaller</code>.
 */
public class XUserInstallerRemoteStub implements IDispatchAble
{
    public XUserInstallerRemoteStub(XUserInstaller xReference)
    {
        super();
        // Held until finalize releases it.
        this.m_reference = xReference;
    }

    protected void finalize()
    {
        // Gives the target reference back when the stub is garbage collected.
        m_reference.release();
    }

    /**
     * Unmarshals the in values, calls the method, marshals the results and sends the reply.
     */
    public boolean dispatch(short methodId, ORequest request) throws OUnoUserException
    {
        // The string holders are shared: login reads the user and password into both, removeUser
        // reads only the user id into the first.
        OStringHolder p_first = new OStringHolder();
        OStringHolder p_second = new OStringHolder();
        OUserConfigurationHolder p_userCfg = new OUserConfigurationHolder();
        OBooleanHolder p_reinstall = new OBooleanHolder();
        OObjectHolder h_result = new OObjectHolder();
        // login's result is a boolean and needs its own holder; every other result is an object
        // and uses h_result.
        OBooleanHolder h_success = new OBooleanHolder();
        OMarshalType[] types;
        Object[] args;

        switch( methodId )
        {
            case 1:
                XInterfaceRemoteStub.queryInterface(request, m_reference);
                // These ids return before the shared tail, which serves only ids 4 to 10.
                return true;
            case 2:
                XInterfaceRemoteStub.acquire(request, m_reference);
                return true;
            case 3:
                XInterfaceRemoteStub.release(request, m_reference);
                return true;
            case 4:
                types = XUserInstallerRemoteProxy.login_types;
                args = new Object[] { p_first, p_second, h_success };
                request.unmarshalArguments(types, args, OMarshalType.ArgIn);
                h_success.value = m_reference.login(p_first.value, p_second.value);
                break;
            case 5:
                types = XUserInstallerRemoteProxy.getLanguages_types;
                args = new Object[] { h_result };
                // The query methods have no in values, so nothing is unmarshalled before the call.
                h_result.value = m_reference.getLanguages();
                break;
            case 6:
                types = XUserInstallerRemoteProxy.getProfiles_types;
                args = new Object[] { h_result };
                h_result.value = m_reference.getProfiles();
                break;
            case 7:
                types = XUserInstallerRemoteProxy.getUsers_types;
                args = new Object[] { h_result };
                h_result.value = m_reference.getUsers();
                break;
            case 8:
            case 10:
                types = XUserInstallerRemoteProxy.addUser_types;
                args = new Object[] { p_userCfg, p_reinstall, h_result };
                request.unmarshalArguments(types, args, OMarshalType.ArgIn);
                // One branch serves both ids because their arguments match, and the id alone picks
                // the method; for example, id 10 with reinstall true calls modifyUser(cfg, true).
                h_result.value = methodId == 8
                    ? m_reference.addUser(p_userCfg.getValue(), p_reinstall.value)
                    : m_reference.modifyUser(p_userCfg.getValue(), p_reinstall.value);
                break;
            case 9:
                types = XUserInstallerRemoteProxy.removeUser_types;
                // The user id sits at index 0 and the result at index 1, as in removeUser_types.
                args = new Object[] { p_first, h_result };
                request.unmarshalArguments(types, args, OMarshalType.ArgIn);
                h_result.value = m_reference.removeUser(p_first.value);
                break;
            default:
                return false;
        }
        // The shared tail: the first marshalArguments on a received request starts the reply
        // buffer and writes only the ArgOut entries; execute then sends the reply if the caller
        // waits for it.
        request.marshalArguments(types, args, OMarshalType.ArgOut);
        request.execute();
        return true;
    }

    protected XUserInstaller m_reference;
}
