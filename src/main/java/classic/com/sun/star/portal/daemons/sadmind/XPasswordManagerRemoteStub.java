/*
 * Server-side dispatcher for XPasswordManager requests. dispatch routes ids 1 to 3 to the shared
 * XInterface handlers, 4 to login and 5 to changePassword, and returns false for any other id.
 * Each handler reads its ArgIn strings into fresh holders, calls the wrapped object, marshals the
 * ArgOut entries and executes the request to reply. The wrapped object is released when the stub
 * is finalized.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.OUnoUserException;
import classic.com.sun.star.uno.XInterfaceRemoteStub;
import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

public class XPasswordManagerRemoteStub implements IDispatchAble {

    /**
     * No acquire is made on the reference here; finalize releases it once.
     */
    public XPasswordManagerRemoteStub(XPasswordManager reference) {
        this.m_reference = reference;
    }

    protected void finalize() {
        m_reference.release();
    }


    public boolean dispatch(short get_method, ORequest request)
    throws OUnoUserException {
        // Example: get_method 4 runs login and returns true, while get_method 6 returns false and
        // this code does not execute the request.
        switch (get_method) {
            case 1: // queryInterface
                XInterfaceRemoteStub.queryInterface(request, m_reference);
                break;
            case 2: // acquire
                XInterfaceRemoteStub.acquire(request, m_reference);
                break;
            case 3: // release
                XInterfaceRemoteStub.release(request, m_reference);
                break;
            case 4: // XPasswordManager.login
                login(request, m_reference);
                break;
            case 5: // XPasswordManager.changePassword
                changePassword(request, m_reference);
                break;
            default: return false;
        }
        return true;
    }


    /**
     * Unmarshal name and password, call login, then send the boolean result as the ArgOut
     * entry.
     */
    public static void login(ORequest request, XPasswordManager reference) {
        OStringHolder a1 = new OStringHolder();
        OStringHolder a2 = new OStringHolder();
        OBooleanHolder r = new OBooleanHolder();
        Object[] args = new Object[] { a1, a2, r };
        request.unmarshalArguments(login_types, args, OMarshalType.ArgIn);
        r.value = reference.login(a1.value, a2.value);
        request.marshalArguments(login_types, args, OMarshalType.ArgOut );
        request.execute();
    }

    /**
     * The new password arrives as the table's one ArgIn string; with no ArgOut entries the marshal
     * step adds nothing before execute replies.
     */
    public static void changePassword(ORequest request, XPasswordManager reference) {
        OStringHolder a1 = new OStringHolder();
        Object[] args = new Object[] { a1 };
        request.unmarshalArguments(changePassword_types, args, OMarshalType.ArgIn);
        reference.changePassword(a1.value);
        request.marshalArguments(changePassword_types, args, OMarshalType.ArgOut );
        request.execute();
    }

    /**
     * Every handler is called with this reference; finalize dereferences it, so it must be
     * non-null.
     */
    protected XPasswordManager m_reference;

    // type codes: 15 boolean, 18 string; direction: 1 in, 2 out
    protected final static OMarshalType[] login_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
        new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
        new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null)
    };
    /**
     * Must match the proxy's changePassword_types entry for entry, so both sides agree on the
     * single string.
     */
    protected final static OMarshalType[] changePassword_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null)
    };
}
