/*
 * Moves a User struct through a request field by field. When marshalling, it wraps the seven
 * fields in holders and passes them to the request together with User_types. When unmarshalling,
 * the request fills fresh holders, and their values are then copied into the User in the holder.
 * The order of the args array and of User_types must match, entry for entry.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

/** Marshal helper class 
*/
class OMarshalUser implements IMarshalFunction
{
    public void marshal( ORequest request , OObjectHolder objectHolder , boolean bMarshal )
    {
        if( bMarshal ) {
            User data = (User) objectHolder.value;
            // Position matters: the ID, then the user name, workstation name and login time, then
            // the three integer counters. This matches the ULong, String, String, String, ULong,
            // ULong, ULong layout of User_types.
            Object args[] = {
                    new OIntHolder( data.uniqueID ),
                    new OStringHolder( data.sNameOfUser ),
                    new OStringHolder( data.sNameOfWorkstation ),
                    new OStringHolder( data.sTimeOfLogin ),
                    new OIntHolder( data.lProcessCPU ),
                    new OIntHolder( data.lSystemCPU ),
                    new OIntHolder( data.lMemory )
            };
            request.marshalArguments( User_types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );
        }
        else {

            // An existing User in the holder is updated in place; a new one is created only when
            // the holder is empty.
            if( objectHolder.value == null )
                objectHolder.value = new User();
                
            User data = (User) objectHolder.value;
            // Empty holders act as out-parameters for unmarshalArguments, which writes each value
            // into its holder.
            OIntHolder uniqueID = new OIntHolder();
            OStringHolder nameOfUser = new OStringHolder();
            OStringHolder nameOfWorkstation = new OStringHolder();
            OStringHolder timeOfLogin = new OStringHolder();
            OIntHolder processCPU = new OIntHolder();
            OIntHolder systemCPU = new OIntHolder();
            OIntHolder memory = new OIntHolder();
                
            Object args[] = {
                uniqueID, 
                nameOfUser , 
                nameOfWorkstation , 
                timeOfLogin , 
                processCPU,
                systemCPU ,
                memory
            };
            // If this call throws, none of the assignments below run, so the User keeps its
            // earlier field values.
            request.unmarshalArguments( User_types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );

            // Copies back in the same order the array was built, so a reordered args entry would
            // put values in the wrong field.
            data.uniqueID = uniqueID.value;
            data.sNameOfUser = nameOfUser.value;
            data.sNameOfWorkstation = nameOfWorkstation.value;
            data.sTimeOfLogin = timeOfLogin.value;
            data.lProcessCPU = processCPU.value;
            data.lSystemCPU = systemCPU.value;
            data.lMemory = memory.value;
        }
    }
    /**
     * There is one descriptor per marshalled User field, in args order. Each is flagged both in
     * and out, and none needs a nested marshal function.
     */
    protected static OMarshalType User_types[] = {
        new OMarshalType( OMarshalType.TypeULong , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ) ,
        new OMarshalType( OMarshalType.TypeString , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ),
        new OMarshalType( OMarshalType.TypeString , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ),
        new OMarshalType( OMarshalType.TypeString , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ),
        new OMarshalType( OMarshalType.TypeULong , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ),
        new OMarshalType( OMarshalType.TypeULong , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ),
        new OMarshalType( OMarshalType.TypeULong , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null )
    };
}
