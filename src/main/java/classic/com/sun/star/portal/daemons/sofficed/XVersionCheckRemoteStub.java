/*
 * Server-side dispatcher for XVersionCheck. dispatch maps a method index from an incoming ORequest
 * to one of the three XInterface helpers or to VersionCheck, and returns false for any other
 * index. VersionCheck reads the in-arguments into fresh holders, calls the local object, then
 * writes error_dir and the result back and executes the request as the reply. The stub holds one
 * reference to the local object and releases it when finalized.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.IDispatchAble;
import classic.com.sun.star.uno.OUnoUserException;
import classic.com.sun.star.uno.XInterfaceRemoteStub;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

public class XVersionCheckRemoteStub implements IDispatchAble
{
    /**
     * The local implementation that every call is forwarded to; it is set once in the constructor.
     */
    protected XVersionCheck m_reference;

    public XVersionCheckRemoteStub( XVersionCheck xInterface )
    {
        m_reference = xInterface;
    }

    /**
     * Runs only when the garbage collector finalizes the stub, so the time of the release is not
     * fixed.
     */
    protected void finalize()
    {
        m_reference.release();
    }

    public boolean dispatch( short index , ORequest request )
        throws OUnoUserException
    {
        boolean ret = true;
        switch( index )
        {
            case 1:
                XInterfaceRemoteStub.queryInterface(request, m_reference);
                break;
            case 2:
                XInterfaceRemoteStub.acquire(request, m_reference);
                break;
            case 3:
                XInterfaceRemoteStub.release(request, m_reference);
                break;
            // Index 4 must match the index the proxy puts in its request.
            case 4:
                VersionCheck( request, m_reference );
                break;
            // An unknown index returns false, so the caller can tell the call was not handled.
            default:
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * Fresh holders are filled by unmarshal in order. The returned VersionError is placed in the
     * fifth holder before direction ArgOut is marshalled, so it goes back with error_dir.
     */
    public static void VersionCheck( ORequest request , XVersionCheck x )
    {
        OStringHolder stringHolder_0_in = new OStringHolder();
        OStringHolder stringHolder_1_in = new OStringHolder();
        OStringHolder stringHolder_2_in = new OStringHolder();
        // Passed to the callee as an empty holder; whatever value it sets is sent back as an
        // out-argument.
        OStringHolder error_dir = new OStringHolder();
        OObjectHolder objectHolder = new OObjectHolder();
        Object arguments[] = new Object[]
        {
            stringHolder_0_in,
            stringHolder_1_in,
            stringHolder_2_in,
            error_dir,
            objectHolder,
        };
        // Fills only the three ArgIn holders; error_dir and objectHolder stay empty because their
        // entries are ArgOut.
        request.unmarshalArguments(
            VersionCheck_types, arguments, OMarshalType.ArgIn );

        VersionError ret = x.VersionCheck(
            stringHolder_0_in.value,
            stringHolder_1_in.value,
            stringHolder_2_in.value,
            error_dir);
        objectHolder.value = ret;
        request.marshalArguments(
            VersionCheck_types, arguments, OMarshalType.ArgOut );
        request.execute();
    }


    /** The following are types of functions parameters.
      * This array is used to marshal/unmarshal the parameters of the
      * VersionCheck function.
      */
    protected final static OMarshalType   VersionCheck_types[] =
        new OMarshalType[]
    {
        new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn,null ),
        new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn,null ),
        new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgIn,null ),
        new OMarshalType( OMarshalType.TypeString, OMarshalType.ArgOut,null ),
        new OMarshalType( OMarshalType.TypeEnum, OMarshalType.ArgOut,VersionError.m_marshalFunction ),
    };
}
