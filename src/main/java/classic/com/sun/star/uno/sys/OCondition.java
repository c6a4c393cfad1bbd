package classic.com.sun.star.uno.sys;

/** This is a light weight implementation of a condition.
 *
 *  <p>
 *  This class is suited for thread synchronisation between 2 threads.
 */
class OCondition
{
    /** Constructs a condition
     * @param initialStatus true indicates a signalled Condition
    */
    public OCondition( boolean initialStatus )
      {
	  m_status = initialStatus;
      }

    /** returns the current status without blocking
     */
    public synchronized boolean test()
      {
	  return m_status;
      }

    /**
       Waits for the signalled state

       <p> The Condition remains in signalled state until
       reset() is called.
       If the status is not signalled, it waits until the condition becomes
       set() by the second thread
      */
    public synchronized boolean waitFor()
      {
	  try
	    {
		if( ! m_status )
		  {
		      // A single wait with no loop: a spurious wakeup or an interrupt can return false
		      // while the condition is still unsignalled.
		      wait();
		  }
	    }
	  catch( InterruptedException e )
	      { /* interrupted */}
	  return m_status;
      }

    /** sets the status of the Condition signalled.
     *  Only this signals a Condition
     */
    public synchronized void set()
      {
	  m_status = true;
	  // notifyAll wakes every waiter. The signalled state lasts until reset.
	  notifyAll();
      }

    /** reset the status to not signalled
     */
    public synchronized void reset()
      {
	  m_status = false;
      }

    protected boolean m_status;


}
