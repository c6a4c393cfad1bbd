package classic.com.sun.star.uno.sys.marshal;

/**
 * Thrown where a decoder would read past the size of its buffer, or meets data it can't read.
 */
public class ODecodeException extends RuntimeException
{
    /**
     * Carries no message or cause. It is unchecked, so decode calls need not declare it.
     */
    public ODecodeException()
    {
        super();
    }
}
