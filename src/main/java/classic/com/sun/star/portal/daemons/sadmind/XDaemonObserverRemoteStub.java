/*
 * Server-side dispatcher for XDaemonObserver requests: dispatch routes ids 1 to 3 to the shared
 * XInterface handlers and id 4 to update, and returns false for any other id. update reads the id
 * from the request, calls the local observer and executes the request to reply. The wrapped
 * observer is released when the stub is finalized.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.OUnoUserException;
import classic.com.sun.star.uno.XInterfaceRemoteStub;
import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

public class XDaemonObserverRemoteStub implements IDispatchAble {

    /**
     * No acquire is made here; finalize releases the reference once when the stub is collected.
     */
    public XDaemonObserverRemoteStub(XDaemonObserver reference) {
        this.m_reference = reference;
    }

    protected void finalize() {
        m_reference.release();
    }


    public boolean dispatch(short get_method, ORequest request)
    throws OUnoUserException {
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
            case 4: // XDaemonObserver.update
                update(request, m_reference);
                break;
            default: return false;
        }
        return true;
    }


    /**
     * Unmarshal the id, call the observer, then marshal ArgOut (empty here) and execute to
     * complete the request.
     */
    public static void update(ORequest request, XDaemonObserver reference) {
        OIntHolder a1 = new OIntHolder();
        Object[] args = new Object[] { a1 };
        request.unmarshalArguments(update_types, args, OMarshalType.ArgIn);
        reference.update(a1.value);
        request.marshalArguments(update_types, args, OMarshalType.ArgOut );
        request.execute();
    }

    protected XDaemonObserver m_reference;

    /**
     * Must match the proxy's update_types entry for entry, since both sides read and write the
     * same single unsigned long.
     */
    protected final static OMarshalType[] update_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeULong, OMarshalType.ArgIn, null)
    };
}
