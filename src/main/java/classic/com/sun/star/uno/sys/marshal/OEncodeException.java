package classic.com.sun.star.uno.sys.marshal;

/**
 * Thrown where a value can't be encoded.
 */
public class OEncodeException extends RuntimeException
{
    /**
     * Carries no message or cause. It is unchecked, so encode calls need not declare it.
     */
    public OEncodeException()
    {
        super();
    }
}
