package classic.com.sun.star.uno;

/**
 * The class for all enumerations.
 */
public class Enum  {
    
    /**
     * The corresponding int value
     */
    protected int m_value;

    /**
     * Builds a new enum based on the value.
     * @param value int The int value that represents a particular enum value.
     */
    protected Enum( int value ){
        m_value = value;
    }

    /**
     * The corresponding int value  
     * @return int The int value.
     */
    public int getValue(){
        return m_value;
    }

    /**
     * Returns the representing java class object
     * @return Class representing the Enum class
     */
    public static Class getEnumClass(){
        try{
            // Looked up by name and wrapped, so that a failure surfaces as a UNO system exception
            // rather than a checked exception.
            return Class.forName( "classic.com.sun.star.uno.Enum" );
        }
        catch( ClassNotFoundException e ){
            // This should never happen !! 
            throw new OUnoSystemException( "classic.com.sun.star.uno.Enum" );
        }
    }
    
    /**
     * Represents the class object of this enum.
     */
    public static Class CLASS = getEnumClass();
}
