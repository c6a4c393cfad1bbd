package classic.com.sun.star.uno;

/**
 * Under certain circumstances UNO may exit. The IExitListener is 
 * notified before this happens.
 */
public interface IExitListener
{
    
    /**
     * Exit method.
     *@param state The exit state.
     */
    public void exit( int state );
}
