/*
 * Client-side proxy that sends XPasswordManager calls to a remote object. Each method packs its
 * strings into holders, adds a result holder where there is a result, and runs one request. That
 * request marshals ArgIn, executes, checks for a user exception and unmarshals ArgOut. Ids 4 and 5
 * match the XPasswordManager stub's dispatch cases.
 */
package classic.com.sun.star.portal.daemons.sadmind;

import classic.com.sun.star.uno.XInterfaceRemoteProxy;
import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.OCid;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;
import classic.com.sun.star.uno.sys.ORequestBroker;

public class XPasswordManagerRemoteProxy extends XInterfaceRemoteProxy
    implements XPasswordManager {

    public XPasswordManagerRemoteProxy(ORequestBroker broker, OCid cid) {
        super(broker, cid);
    }

    public boolean login(String name, String pass) {
        // prepare arguments
        OBooleanHolder RetValue = new OBooleanHolder();
        // The order name, pass, result must follow login_types, which marks the two strings ArgIn
        // and the boolean ArgOut; RetValue is read only after the ArgOut pass.
        Object[] args = new Object[] {
            new OStringHolder(name),
            new OStringHolder(pass),
            RetValue
        };
        
        // prepare request
        ORequest request = new ORequest(
            m_ctx.getBroker(), m_ctx.getCid(), (short)4, 0x00000000);
        request.marshalArguments( login_types, args, OMarshalType.ArgIn );
        request.execute();
        
        // eval result
        request.getUserException();
        request.unmarshalArguments(login_types, args, OMarshalType.ArgOut);
        return RetValue.value;
    }


    public void changePassword(String new_pass) {
        // prepare arguments
        Object[] args = new Object[] { 
            new OStringHolder(new_pass) 
        };
        
        // prepare request
        ORequest request = new ORequest(
            m_ctx.getBroker(), m_ctx.getCid(), (short)5, 0x00000000);
        request.marshalArguments( changePassword_types, args, OMarshalType.ArgIn );
        request.execute();
        
        // eval result
        request.getUserException();
        request.unmarshalArguments(changePassword_types, args, OMarshalType.ArgOut);
    }

    protected final static OMarshalType[] login_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
        new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null),
        new OMarshalType(OMarshalType.TypeBool, OMarshalType.ArgOut, null)
    };
    protected final static OMarshalType[] changePassword_types = new OMarshalType[] {
        new OMarshalType(OMarshalType.TypeString, OMarshalType.ArgIn, null)
    };
}
