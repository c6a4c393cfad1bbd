package classic.com.sun.star.uno.holder;

import classic.com.sun.star.uno.OUnoSystemException;
import classic.com.sun.star.uno.XInterface;
import classic.com.sun.star.uno.sys.OMarshalType;

/**
 * Wraps a value with its declared class and a numeric type code; the typed getters trust the
 * value, not the code.
 */
public final class OAny {
    protected int m_typeCode;
    protected Class m_class;
    protected Object m_object;


    /**
     * Both arguments must be non-null and object an instance of clazz, else OUnoSystemException.
     * The code comes from clazz, not from object, so an Integer given with Object.class is not
     * coded TypeLong.
     */
    public OAny(final Object object, final Class clazz) {
        if (object == null || clazz == null || !clazz.isAssignableFrom(object.getClass()))
            throw new OUnoSystemException("initializing OAny with wrong object / class pair");

        m_class = clazz;
        m_object = object;
        m_typeCode = queryTypeCodeFromClass(m_class);
    }


    /**
     * Empty any: value and class stay null, so the unboxing getters throw NullPointerException and
     * getStringValue returns null.
     */
    public OAny() {
        m_object = null;
        m_class = null;
        m_typeCode = OMarshalType.TypeVoid;
    }

    /**
     * Each primitive constructor boxes the value and sets the code queryTypeCodeFromClass gives
     * the wrapper class, e.g. TypeLong for Integer.
     */
    public OAny(int i) {
        m_object = new Integer(i);
        m_class = m_object.getClass();
        m_typeCode = OMarshalType.TypeLong;
    }

    public OAny(long l) {
        m_object = new Long(l);
        m_class = m_object.getClass();
        m_typeCode = OMarshalType.TypeHyper;
    }

    public OAny(short s) {
        m_object = new Short(s);
        m_class = m_object.getClass();
        m_typeCode = OMarshalType.TypeShort;
    }

    public OAny(boolean b) {
        m_object = new Boolean(b);
        m_class = m_object.getClass();
        m_typeCode = OMarshalType.TypeBool;
    }

    public OAny(float f) {
        m_object = new Float(f);
        m_class = m_object.getClass();
        m_typeCode = OMarshalType.TypeFloat;
    }

    public OAny(double d) {
        m_object = new Double(d);
        m_class = m_object.getClass();
        m_typeCode = OMarshalType.TypeDouble;
    }

    public OAny(char ch) {
        m_object = new Character(ch);
        m_class = m_object.getClass();
        m_typeCode = OMarshalType.TypeChar;
    }

    public OAny(byte b) {
        m_object = new Byte(b);
        m_class = m_object.getClass();
        m_typeCode = OMarshalType.TypeByte;
    }

    /**
     * The string is copied, so a null argument throws NullPointerException.
     */
    public OAny(String s) {
        m_object = new String(s);
        m_class = m_object.getClass();
        m_typeCode = OMarshalType.TypeString;
    }

    /**
     * Tries to map the class to a type code.
     */
    protected static int queryTypeCodeFromClass(Class clazz) {
        // Any array maps to TypeSequence whatever its element type; other classes are matched by
        // exact name before the interface test, and anything left gets TypeStruct.
        int typeCode;
        if (clazz.isArray()) {
            typeCode = OMarshalType.TypeSequence;
        } else {
            String name = clazz.getName();
            if (name.equals("classic.com.sun.star.uno.holder.OAny"))
                typeCode = OMarshalType.TypeAny;
            else if (name.equals("java.lang.Integer"))
                typeCode = OMarshalType.TypeLong;
            else if (name.equals("java.lang.Long"))
                typeCode = OMarshalType.TypeHyper;
            else if (name.equals("java.lang.Short"))
                typeCode = OMarshalType.TypeShort;
            else if (name.equals("java.lang.Boolean"))
                typeCode = OMarshalType.TypeBool;
            else if (name.equals("java.lang.Float"))
                typeCode = OMarshalType.TypeFloat;
            else if (name.equals("java.lang.Double"))
                typeCode = OMarshalType.TypeDouble;
            else if (name.equals("java.lang.Character"))
                typeCode = OMarshalType.TypeChar;
            else if (name.equals("java.lang.Byte"))
                typeCode = OMarshalType.TypeByte;
            else if (name.equals("java.lang.String"))
                typeCode = OMarshalType.TypeString;
                // so its something else...
            else if (XInterface.CLASS.isAssignableFrom(clazz))
                typeCode = OMarshalType.TypeInterface;
                // and if were still unlucky then its a struct or an exception
            else typeCode = OMarshalType.TypeStruct;
        }
        return typeCode;
    }

    public Class getAnyClass() {
        return m_class;
    }

    /**
     * Returns the same field as getTypeCode.
     */
    public int getAnyType() {
        return m_typeCode;
    }

    public Object getAnyValue() {
        return m_object;
    }

    /**
     * Getters cast without checking m_typeCode: a value of another type throws ClassCastException,
     * a null one NullPointerException.
     */
    public int getIntValue() {
        return ((Integer) m_object).intValue();
    }

    public long getLongValue() {
        return ((Long) m_object).longValue();
    }

    public short getShortValue() {
        return ((Short) m_object).shortValue();
    }

    public boolean getBoolValue() {
        return ((Boolean) m_object).booleanValue();
    }

    public float getFloatValue() {
        return ((Float) m_object).floatValue();
    }

    public double getDoubleValue() {
        return ((Double) m_object).doubleValue();
    }

    public char getCharValue() {
        return ((Character) m_object).charValue();
    }

    public byte getByteValue() {
        return ((Byte) m_object).byteValue();
    }

    public String getStringValue() {
        return (String) m_object;
    }

    public int getTypeCode() {
        return m_typeCode;
    }

    /**
     * Switches the type code between its signed and unsigned variant.
     *
     * @param sign sets a unsigned or signed number: true means unsigned, false signed
     * @return this OAny, so you can chain method calls
     */
    public OAny setUnsigned(boolean sign) {
        // Swaps within the signed/unsigned pairs Long/ULong, Hyper/UHyper, Int/UInt and
        // Short/UShort; any other code stays as it is, e.g. TypeFloat. The boxed value is never
        // changed.
        if (sign) {//if we must set as unsigned
            switch (m_typeCode) {
                case OMarshalType.TypeLong:
                    m_typeCode = OMarshalType.TypeULong;
                    break;
                case OMarshalType.TypeHyper:
                    m_typeCode = OMarshalType.TypeUHyper;
                    break;
                case OMarshalType.TypeInt:
                    m_typeCode = OMarshalType.TypeUInt;
                    break;
                case OMarshalType.TypeShort:
                    m_typeCode = OMarshalType.TypeUShort;
                    break;
            }
        } else {//we must set as signed
            switch (m_typeCode) {
                case OMarshalType.TypeULong:
                    m_typeCode = OMarshalType.TypeLong;
                    break;
                case OMarshalType.TypeUHyper:
                    m_typeCode = OMarshalType.TypeHyper;
                    break;
                case OMarshalType.TypeUInt:
                    m_typeCode = OMarshalType.TypeInt;
                    break;
                case OMarshalType.TypeUShort:
                    m_typeCode = OMarshalType.TypeShort;
                    break;
            }
        }
        return this;
    }

    /**
     * True only for the codes setUnsigned(true) can produce.
     */
    public boolean isUnsigned() {
        return (m_typeCode == OMarshalType.TypeULong ||
                m_typeCode == OMarshalType.TypeUHyper ||
                m_typeCode == OMarshalType.TypeUInt ||
                m_typeCode == OMarshalType.TypeUShort);
    }


}
