/*
 * Writes and reads a self-describing any value: a four-field header (type code, type class name,
 * package name, dimension count) followed by the encoded value. On the write side, the any's type
 * code picks a primitive encoder; other values are classified by their Java class as void, array,
 * interface, enum or struct, and the last three use the class's public static m_marshalFunction.
 * The read side decodes the header first, then picks a decoder from the type class name, loading
 * the class by package and name when the name is not a primitive one. Both directions share the
 * header layout in types, so each encode step must be matched by a decode step.
 */
package classic.com.sun.star.uno.sys;

import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.holder.OAny;
import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.holder.OOAnyHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;
import classic.com.sun.star.uno.sys.marshal.ODecodeException;

class OMarshalAny 
{

	public void marshal (ORequest r, OOAnyHolder any, boolean marshalling)
	{
		OIntHolder hType = new OIntHolder ();
		OStringHolder hTypeClass = new OStringHolder ();
		OStringHolder hPackage 	= new OStringHolder();
		OIntHolder hDimensions = new OIntHolder();
		// The holders are listed in the same order as the types table, so header field i is read
		// from or written to objs[i].
		Object[] objs = {hType,hTypeClass,hPackage,hDimensions};
    		
		IMarshalFunction mFunction = null;
	
		if (marshalling)
		{
			// Primitive type codes write the header with a fixed type class name and an empty
			// package, then the raw value; the reader matches that name, e.g. "unsigned short"
			// selects decodeUShort.
			switch (any.value.getTypeCode())
			{
				case OMarshalType.TypeByte:
					hType.value = OMarshalType.TypeByte;
					hTypeClass.value = "byte";
					hPackage.value = "";
					r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
					r.m_encoder.encodeByte (r.m_data, any.value.getByteValue());
					break;
				case OMarshalType.TypeChar:
					hType.value = OMarshalType.TypeChar;
					hTypeClass.value = "char";
					hPackage.value = "";
					r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
					r.m_encoder.encodeChar (r.m_data, any.value.getCharValue());
					break;
				case OMarshalType.TypeString:
					hType.value = OMarshalType.TypeString;
					hTypeClass.value = "string";
					hPackage.value = "";
					r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
					r.m_encoder.encodeString (r.m_data, any.value.getStringValue());
					break;
				case OMarshalType.TypeBool:
					hType.value = OMarshalType.TypeBool;
					hTypeClass.value = "boolean";
					hPackage.value = "";
					r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
					r.m_encoder.encodeBoolean (r.m_data, any.value.getBoolValue());
					break;
				case OMarshalType.TypeShort:
					hType.value = OMarshalType.TypeShort;
					hTypeClass.value = "short";
					hPackage.value = "";
					r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
					r.m_encoder.encodeShort (r.m_data, any.value.getShortValue());
					break;
				case OMarshalType.TypeUShort:
					hType.value = OMarshalType.TypeUShort;
					hTypeClass.value = "unsigned short";
					hPackage.value = "";
					r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
					r.m_encoder.encodeUShort (r.m_data, any.value.getShortValue());
					break;
				case OMarshalType.TypeLong:
					hType.value = OMarshalType.TypeLong;
					hTypeClass.value = "long";
					hPackage.value = "";
					r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
					r.m_encoder.encodeLong (r.m_data, any.value.getIntValue());
					break;
				case OMarshalType.TypeULong:
					hType.value = OMarshalType.TypeULong;
					hTypeClass.value = "unsigned long";
					hPackage.value = "";
					r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
					r.m_encoder.encodeULong (r.m_data, any.value.getIntValue());
					break;
				case OMarshalType.TypeHyper:
					hType.value = OMarshalType.TypeHyper;
					hTypeClass.value = "hyper";
					hPackage.value = "";
					r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
					r.m_encoder.encodeHyper (r.m_data, any.value.getLongValue());
					break; 
				case OMarshalType.TypeUHyper:
					hType.value = OMarshalType.TypeUHyper;
					hTypeClass.value = "unsigned hyper";
					hPackage.value = "";
					r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
					r.m_encoder.encodeUHyper (r.m_data, any.value.getLongValue());
					break;
				case OMarshalType.TypeFloat:
					hType.value = OMarshalType.TypeFloat;
					hTypeClass.value = "float";
					hPackage.value = "";
					r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
					r.m_encoder.encodeFloat (r.m_data, any.value.getFloatValue());
					break;
				case OMarshalType.TypeDouble:
					hType.value = OMarshalType.TypeDouble;
					hTypeClass.value = "double";
					hPackage.value = "";
					r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
					r.m_encoder.encodeDouble (r.m_data, any.value.getDoubleValue());
					break;
				default:
					Class anyClass = any.value.getAnyClass();
					
					// An any without a class is void: only the header is written, and the reader
					// recognizes it by the name "void".
					if (anyClass == null)
					{ /* void type */
						hType.value = OMarshalType.TypeVoid;
						hTypeClass.value = "void";
						hPackage.value = "";
						r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
						break;
					}
					else if (anyClass.isArray())
					{
						OConcreteArrayHolder hHolder = 
							new OConcreteArrayHolder (any.value.getAnyValue());

						OIntHolder hElementDimensions = new OIntHolder();
						OObjectHolder hClass = new OObjectHolder();

						// getElementInfo fills in the element class name, package and class, and
						// returns the dimension count written in the header.
						hDimensions.value = OConcreteArrayHolder.getElementInfo(
											any.value.getAnyValue(), 
											hElementDimensions, hTypeClass, hPackage, hClass);

						hType.value = OMarshalType.TypeSequence;
						
						r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
						// A second TypeSequence tag follows the header, and the reader checks for
						// it before decoding the elements.
						r.m_encoder.encodeEnum (r.m_data, OMarshalType.TypeSequence);
						try {
                            Class c = (Class) hClass.value;
                            mFunction = null;
                            // primitive and string elements need no marshal function
                            if (!c.isPrimitive() &&
                             c != String.class) {
                                mFunction = (IMarshalFunction) c.getField("m_marshalFunction").get(null);
                            }
							// Elements of primitive or String type are encoded with a null marshal
							// function; any other element class must expose a public static
							// m_marshalFunction field, or the reflection failure becomes an
							// OUnoSystemException.
							r.encodeSequence (hHolder, mFunction);
						}
						catch(java.lang.IllegalAccessException exc) {
							throw new OUnoSystemException ("error while marshalling any");
						}
						catch(NoSuchFieldException exc) {
							throw new OUnoSystemException ("error while marshalling any");
						}
					} 
					else 
					{
						String anyClassName = anyClass.getName();
						
						try 
						{
							// The class name is split at its last dot and a leading "classic." is
							// dropped from the package, e.g. classic.a.b.Point gives "Point" and
							// package "a.b"; loadMarshalClass adds the prefix back when reading.
							int pos = anyClassName.lastIndexOf('.');
							if (pos == -1)
							{
								hTypeClass.value = anyClassName;
								hPackage.value = "";
							}
							else
							{
								hTypeClass.value = anyClassName.substring(pos+1);
								hPackage.value = anyClassName.substring(0,pos);
								if (hPackage.value.startsWith("classic."))
									hPackage.value = hPackage.value.substring("classic.".length());
							}
							
							mFunction = (IMarshalFunction) anyClass.getField(
									"m_marshalFunction").get(null);
									
							if (mFunction == null)
							{
								throw new OUnoSystemException (
									"marshal any type: marshal function for type '" + 
									hTypeClass.value + "' not found");
							}
									
							// Interfaces and structs write a tag after the header and then
							// delegate to the marshal function, while enums write their integer
							// value in that same slot, so the reader always consumes exactly one
							// enum there.
							if (XInterface.CLASS.isAssignableFrom(anyClass))
							{
								hType.value = OMarshalType.TypeInterface;
								r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
								r.m_encoder.encodeEnum (r.m_data, OMarshalType.TypeInterface);
								mFunction.marshal (r, 
								                    new OObjectHolder (any.value.getAnyValue()), true);
							}
							else if (classic.com.sun.star.uno.Enum.CLASS.isAssignableFrom(anyClass))
							{
								hType.value = OMarshalType.TypeEnum;
								r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
								OObjectHolder h = 
									new OObjectHolder (any.value.getAnyValue());
								r.m_encoder.encodeEnum (r.m_data, 
									((classic.com.sun.star.uno.Enum) h.value).getValue());
							}
							else 
							{
								/* use marshal function */
								hType.value = OMarshalType.TypeStruct;
								r.marshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
								r.m_encoder.encodeEnum (r.m_data, OMarshalType.TypeStruct);
								mFunction.marshal (r, new OObjectHolder (any.value.getAnyValue()), true);
							}
						} catch (NoSuchFieldException exc) {
							throw new OUnoSystemException (
									"marshal any type: marshal function for type '" + 
									hTypeClass.value + "' not found");
						} catch (java.lang.IllegalAccessException exc) {
							throw new OUnoSystemException (
									"marshal any type: marshal function for type '" + 
									hTypeClass.value + "' not found");
						}
						
					}
			}
		}
		else /* unMarshalling */
		{
			// Reading starts with the header; the type code only decides whether a sequence
			// follows, and in every other case the type class name selects the decoder.
			r.unmarshalArguments (types, objs, OMarshalType.ArgIn | OMarshalType.ArgOut);
			
			if (hType.value == OMarshalType.TypeSequence)
			{				
				OConcreteArrayHolder hHolder = new OConcreteArrayHolder();
                Class cClazz = null;
				try
				{
					// A failure to find the element class or its function is swallowed and leaves
					// mFunction null, which is the value used for primitive and string elements.
					cClazz = loadMarshalClass (hPackage.value, hTypeClass.value);
					mFunction = getMarshalFunction (cClazz);
				}
				catch(SecurityException | ClassNotFoundException | IllegalAccessException | NoSuchFieldException exc)
		        {
				}
                
				// The tag after the header must be TypeSequence, or ODecodeException is thrown; if
				// the decoded array is null, the any is left unchanged.
				if (r.m_decoder.decodeEnum (r.m_data) == OMarshalType.TypeSequence)
                {
                    r.decodeSequence (hHolder, mFunction);
                    if (hHolder.value != null)
                        any.value = new OAny (hHolder.value, hHolder.value.getClass());
                }
				else
					throw new ODecodeException();
			
			}
			else if (hTypeClass.value.equals("void"))
			{
				any.value = new OAny();
			}
			else if (hTypeClass.value.equals("octet"))
			{
				any.value = new OAny (r.m_decoder.decodeOctet(r.m_data));
			}
			else if (hTypeClass.value.equals("byte"))
			{
				any.value = new OAny (r.m_decoder.decodeByte(r.m_data));
			}
			else if (hTypeClass.value.equals("char"))
			{
				any.value = new OAny (r.m_decoder.decodeChar(r.m_data));
			}
			else if (hTypeClass.value.equals("int"))
			{
				any.value = new OAny (r.m_decoder.decodeLong(r.m_data));
			}
			else if (hTypeClass.value.equals("unsigned int"))
			{
				// Unsigned variants decode into the matching Java type and set the unsigned flag
				// on the any.
				any.value = new OAny (r.m_decoder.decodeULong(r.m_data));
				any.value.setUnsigned (true);
			}
			else if (hTypeClass.value.equals("short"))
			{
				any.value = new OAny (r.m_decoder.decodeShort(r.m_data));
			}
			else if (hTypeClass.value.equals("unsigned short"))
			{
				any.value = new OAny (r.m_decoder.decodeUShort(r.m_data));
				any.value.setUnsigned (true);
			}
			else if (hTypeClass.value.equals("long"))
			{
				any.value = new OAny (r.m_decoder.decodeLong(r.m_data));
			}
			else if (hTypeClass.value.equals("unsigned long"))
			{
				any.value = new OAny (r.m_decoder.decodeULong(r.m_data));
				any.value.setUnsigned (true);
			}
			else if (hTypeClass.value.equals("hyper"))
			{
				any.value = new OAny (r.m_decoder.decodeHyper(r.m_data));
			}
			else if (hTypeClass.value.equals("unsigned hyper"))
			{
				any.value = new OAny (r.m_decoder.decodeUHyper(r.m_data));
				any.value.setUnsigned (true);
			}
			else if (hTypeClass.value.equals("float"))
			{
				any.value = new OAny (r.m_decoder.decodeFloat(r.m_data));
			}
			else if (hTypeClass.value.equals("double"))
			{
				any.value = new OAny (r.m_decoder.decodeDouble(r.m_data));
			}
			else if (hTypeClass.value.equals("boolean"))
			{
				any.value = new OAny (r.m_decoder.decodeBoolean(r.m_data));
			}
			else if (hTypeClass.value.equals("enum"))
			{
				any.value = new OAny (r.m_decoder.decodeEnum(r.m_data));
			}
			else if (hTypeClass.value.equals("string"))
			{
				any.value = new OAny (r.m_decoder.decodeString(r.m_data));
			} 
            
			else
			{
				try 
				{
					Class cClazz;
                    // Any other name is a user type: its class is loaded from the header's package
                    // and name and must carry a static marshal function.
                    cClazz = loadMarshalClass (hPackage.value, hTypeClass.value);
					mFunction = getMarshalFunction (cClazz);
	
					if (mFunction == null)
					{
						throw new OUnoSystemException (
								"unmarshal any type: marshal function for type '" + 
								hTypeClass.value + "' not found");
					}
					
					// This reads the tag written before an interface or struct, or the value
					// itself for an enum; only for enums is it passed on, boxed as an Integer in
					// the holder.
					int enumValue = r.m_decoder.decodeEnum(r.m_data);
					OObjectHolder object = new OObjectHolder();
					if (hType.value == OMarshalType.TypeEnum)
					{
						object.value = new Integer (enumValue);
					}
					
					// With marshalling set to false, the function fills object.value, which is
					// then wrapped together with the loaded class.
					mFunction.marshal (r, object, false);
					
					any.value = new OAny (object.value, cClazz);
				}					
				catch(java.lang.ClassNotFoundException exc) 
				{
					throw new OUnoSystemException (
								"unmarshal any type: marshal function for type '" + 
								hTypeClass.value + "' not found");
				}
				catch(java.lang.IllegalAccessException exc)
				{
					throw new OUnoSystemException (
								"unmarshal any type: marshal function for type '" + 
								hTypeClass.value + "' not found");
				}
				catch(NoSuchFieldException exc)
				{
					throw new OUnoSystemException (
								"unmarshal any type: marshal function for type '" + 
								hTypeClass.value + "' not found");
				}
				
			}
		}
	}

    /**
     * Rebuilds the class name that marshal split apart: an empty package allows only a name
     * without dots, and any other package is prefixed with "classic.", e.g. ("a.b", "Point") loads
     * classic.a.b.Point. The class is not initialized here; reading its static field later
     * initializes it.
     */
    private static Class loadMarshalClass (String pkg, String name)
        throws ClassNotFoundException
    {
        String className;
        if (pkg.equals("")) {
            if (name.indexOf('.') != -1)
                throw new ClassNotFoundException (name);
            className = name;
        } else {
            className = "classic." + pkg + "." + name;
        }
        return Class.forName (className, false, OMarshalAny.class.getClassLoader());
    }

    /**
     * getField finds only public fields, including inherited ones; a field that is not static, or
     * whose type is not an IMarshalFunction, is reported as missing, so callers handle it like an
     * absent field.
     */
    private static IMarshalFunction getMarshalFunction (Class c)
        throws NoSuchFieldException, IllegalAccessException
    {
        java.lang.reflect.Field f = c.getField ("m_marshalFunction");
        if (!java.lang.reflect.Modifier.isStatic (f.getModifiers()) ||
            !IMarshalFunction.class.isAssignableFrom (f.getType()))
            throw new NoSuchFieldException ("m_marshalFunction");
        return (IMarshalFunction) f.get (null);
    }

	/**
	 * Header layout, in order: the type code as an enum, the type class name, the package name and
	 * the dimension count as an unsigned long, each marked both in and out.
	 */
	protected static OMarshalType[] types = {
		new OMarshalType (OMarshalType.TypeEnum, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null),
		new OMarshalType (OMarshalType.TypeString, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null),
		new OMarshalType (OMarshalType.TypeString, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null),
		new OMarshalType (OMarshalType.TypeULong, (short) (OMarshalType.ArgIn | OMarshalType.ArgOut), null)
	};
}
