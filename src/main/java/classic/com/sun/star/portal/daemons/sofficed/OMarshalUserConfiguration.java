/*
 * Moves a UserConfiguration struct through a request field by field. When marshalling, it wraps
 * four strings, the language and a boolean in holders. When unmarshalling, the request fills fresh
 * holders, which are copied back into the struct. The language is the only field whose descriptor
 * names a nested marshal function, Language.m_marshalFunction; the others pass null.
 */
package classic.com.sun.star.portal.daemons.sofficed;

import classic.com.sun.star.uno.holder.OBooleanHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.IMarshalFunction;
import classic.com.sun.star.uno.sys.OMarshalType;
import classic.com.sun.star.uno.sys.ORequest;

/** Marshal helper class 
*/
class OMarshalUserConfiguration implements IMarshalFunction
{
    public void marshal( ORequest request , OObjectHolder objectHolder , boolean bMarshal )
    {
        if( bMarshal ) {
            UserConfiguration data = (UserConfiguration) objectHolder.value;
            // The order must match UserConfiguration_types: four strings, then the enum, then the
            // boolean.
            Object args[] = {
                    new OStringHolder( data.sUserID ),
                    new OStringHolder( data.sUserName ),
                    new OStringHolder( data.sOfficeDir ),
                    new OStringHolder( data.sProfile ),
                    new OObjectHolder( data.eLanguage ),
                    new OBooleanHolder( data.bInstallationHasBeenCompleted )
            };
            request.marshalArguments( UserConfiguration_types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );
        }
        else {

            // An existing UserConfiguration is filled in place; a new one is created only when the
            // holder is empty.
            if( objectHolder.value == null )
                objectHolder.value = new UserConfiguration();
                
            UserConfiguration data = (UserConfiguration) objectHolder.value;
            OStringHolder userID = new OStringHolder();
            OStringHolder userName = new OStringHolder();
            OStringHolder officeDir = new OStringHolder();
            OStringHolder profile = new OStringHolder();
            OObjectHolder language = new OObjectHolder();
            OBooleanHolder installationHasBeenCompleted = new OBooleanHolder();
                
            Object args[] = {
                userID, 
                userName , 
                officeDir , 
                profile , 
                language,
                installationHasBeenCompleted
            };
            // If this call throws, none of the assignments below run, so the struct keeps its
            // previous field values.
            request.unmarshalArguments( UserConfiguration_types , args , OMarshalType.ArgIn | OMarshalType.ArgOut );

            data.sUserID = userID.value;
            data.sUserName = userName.value;
            data.sOfficeDir = officeDir.value;
            data.sProfile = profile.value;
            // The cast also accepts null, which Language.fromInt returns for a code outside 0 to
            // 2.
            data.eLanguage = (Language) language.value;
            data.bInstallationHasBeenCompleted = installationHasBeenCompleted.value;
        }
    }
    /**
     * The fifth descriptor is TypeEnum and supplies Language.m_marshalFunction. All six are
     * flagged in and out.
     */
    protected static OMarshalType UserConfiguration_types[] = {
        new OMarshalType( OMarshalType.TypeString , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ) ,
        new OMarshalType( OMarshalType.TypeString , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ),
        new OMarshalType( OMarshalType.TypeString , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ),
        new OMarshalType( OMarshalType.TypeString , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null ),
        new OMarshalType( OMarshalType.TypeEnum , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , Language.m_marshalFunction ),
        new OMarshalType( OMarshalType.TypeBool , (short) (OMarshalType.ArgIn | OMarshalType.ArgOut) , null )
    };
}
