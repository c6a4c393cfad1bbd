/*
 * Holds a Java array for marshaling and classes its element type as a UNO marshal type, checking
 * primitives first, then String, nested arrays and interfaces, with remaining classes treated as
 * enums or structs. The constructor fixes that type once from the array's component class.
 * getElementInfo does a similar classification statically, reports the type name and package
 * through holders, and counts dimensions by recursing into nested arrays.
 */
package classic.com.sun.star.uno.sys;

import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.holder.OIntHolder;
import classic.com.sun.star.uno.holder.OObjectArrayHolder;
import classic.com.sun.star.uno.holder.OObjectHolder;
import classic.com.sun.star.uno.holder.OStringHolder;

import java.lang.reflect.Array;

final class OConcreteArrayHolder extends OObjectArrayHolder {
    /**
     * An empty holder with no value and no element class, so its type stays TypeIllegal.
     */
    public OConcreteArrayHolder() {
        value = null;
        m_type = OMarshalType.TypeIllegal;
        m_elementClass = null;
    }

    /**
     * concreteArr must be a non-null array, because its component class is read straight away and
     * drives the type chosen below.
     */
    public OConcreteArrayHolder( Object concreteArr ) {
        value = concreteArr;

        try {
            m_elementClass = value.getClass().getComponentType();

            if(m_elementClass.isPrimitive() ) {
                if( m_elementClass == boolean.class ) {
                    m_type = OMarshalType.TypeBool;
                } else if( m_elementClass == char.class ) {
                    m_type = OMarshalType.TypeChar;
                } else if( m_elementClass == byte.class ) {
                    m_type = OMarshalType.TypeByte;
                } else if( m_elementClass == short.class ) {
                    m_type = OMarshalType.TypeShort;
                } else if( m_elementClass == int.class ) {
                    // Java int maps to UNO long and Java long to hyper, the same mapping
                    // getElementInfo uses.
                    m_type = OMarshalType.TypeLong;
                } else if( m_elementClass == long.class ) {
                    m_type = OMarshalType.TypeHyper;
                } else if( m_elementClass == float.class ) {
                    m_type = OMarshalType.TypeFloat;
                } else if( m_elementClass == double.class ) {
                    m_type = OMarshalType.TypeDouble;
                }
            } else if( m_elementClass == String.class ) {
                m_type = OMarshalType.TypeString;
            } else if( m_elementClass.isArray() ) {
                m_type = OMarshalType.TypeSequence;
            } else if( ( Class.forName( "classic.com.sun.star.uno.XInterface" ) ).isAssignableFrom( m_elementClass) ) {
                m_type = OMarshalType.TypeInterface;
            } else if( ( Class.forName( "classic.com.sun.star.uno.Enum" ) ).isAssignableFrom( m_elementClass) ) {
                m_type = OMarshalType.TypeEnum;
            } else
                m_type = OMarshalType.TypeStruct;
        } catch( java.lang.ClassNotFoundException e )  {
            throw new OUnoSystemException( "base classes not found while marshaling"  );
        }
    }

    public int getType() {
        return m_type;
    }

    public void createArray(int size) {
        Array.newInstance( m_elementClass, size );
    }


    /**
     * value.getClass() is the class of the held array itself, so the new array has one more
     * dimension: for an int[] value and size 3 it returns an int[3][] whose slots are null.
     */
    public Object createArrayOfThis( int size ){
        Class elementType = value.getClass();
        return elementType == null ? null : Array.newInstance( elementType,size );
    }

    /**
     * Returns the number of array dimensions of typedInDimValue and writes the innermost element's
     * type, name and package into the holders; a null value returns 0 and leaves every holder
     * untouched.
     */
    static public int getElementInfo( Object typedInDimValue , OIntHolder type , OStringHolder name , OStringHolder typePackage, OObjectHolder elementClass ) {
        int dim = 0;

        if(typedInDimValue != null ) {
           ++dim;  // typedInDimValue is an array
            try {
                Class elementType = typedInDimValue.getClass().getComponentType();

                // elementType is a primitive member
                if(elementType.isPrimitive() ) {
                    if( elementType == boolean.class ) {
                        type.value = OMarshalType.TypeBool;
                        name.value = "boolean";
                        typePackage.value = "";
                    } else if( elementType == char.class ) {
                        type.value = OMarshalType.TypeChar;
                        name.value = "char";
                        typePackage.value = "";
                    } else if( elementType == byte.class ) {
                        type.value = OMarshalType.TypeByte;
                        name.value = "byte";
                        typePackage.value = "";
                    } else if( elementType == short.class ) {
                        type.value = OMarshalType.TypeShort;
                        name.value = "short";
                        typePackage.value = "";
                    } else if( elementType == int.class ) {
                        // The names written are UNO type names, so Java int is reported as long
                        // and Java long as hyper.
                        type.value = OMarshalType.TypeLong;
                        name.value = "long";
                        typePackage.value = "";
                    } else if( elementType == long.class ) {
                        type.value = OMarshalType.TypeHyper;
                        name.value = "hyper";
                        typePackage.value = "";
                    } else if( elementType == float.class ) {
                        type.value = OMarshalType.TypeFloat;
                        name.value = "float";
                        typePackage.value = "";
                    } else if( elementType == double.class ) {
                        type.value = OMarshalType.TypeDouble;
                        name.value = "double";
                        typePackage.value = "";
                    }
                } else if( elementType == String.class ) {
                    type.value = OMarshalType.TypeString;
                    name.value = "string";
                    typePackage.value = "";
                } else if( elementType.isArray() ) {
                    // Recursion passes an empty array of the element type, one dimension lower.
                    dim += getElementInfo(Array.newInstance( elementType.getComponentType(), 0 ), type, name, typePackage, elementClass );
                } else if( ( Class.forName( "classic.com.sun.star.uno.XInterface" ) ).isAssignableFrom( elementType ) ) {
                    // Every interface element is reported under the base interface name and
                    // package, not under its own class name.
                    type.value = OMarshalType.TypeInterface;
                    name.value = "XInterface";
                    typePackage.value = "classic.com.sun.star.uno";
                } else {
                    // For other classes the name is split at the last dot and a leading "classic."
                    // is dropped from the package: classic.a.b.Point gives name Point and package
                    // a.b, while a class in no package gives its full name and an empty package.
                    String fullName = elementType.getName() ;
                    int lastDot = fullName.lastIndexOf('.');
                    type.value = OMarshalType.TypeStruct;
                    if( lastDot == -1 ) {
                        name.value = fullName;
                        typePackage.value = "";
                    } else {
                        name.value = fullName.substring( lastDot + 1 );
                        typePackage.value = fullName.substring( 0, lastDot );
                        if( typePackage.value.startsWith( "classic." ) ) {
                            typePackage.value = typePackage.value.substring( "classic.".length());
                        }
                    }
                }
                // The recursive call runs first, so the innermost call fills elementClass and
                // outer calls keep it; for an int[][] value the result is 2, with TypeLong,
                // "long", an empty package and int.class, provided elementClass came in holding
                // null.
                if(elementClass != null && elementClass.value == null )
                    elementClass.value = elementType;
            } catch( java.lang.ClassNotFoundException e )  {
                throw new OUnoSystemException( "base classes not found while marshaling"  );
            }
        }
        return dim;
    }

    protected int   m_type;
    /**
     * Component class of the held array, or null for an empty holder.
     */
    protected Class m_elementClass;

}
