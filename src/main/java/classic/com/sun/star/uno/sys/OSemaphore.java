package classic.com.sun.star.uno.sys;

public class OSemaphore
{
	///////////////////
	//
	// Publick Methods
	//
	///////////////////

	public OSemaphore(int max)
	{
		this.max = max;
	}
	
	public final synchronized void acquire()
	{
		// The count never goes below 0 and never rises above max; releases beyond max are dropped.
		if( count > 0 )
		{
			count--;
		}
		else
		{
			// An interrupt goes on waiting for a permit, and is passed on once one is taken.
			boolean interrupted = false;
			while (count == 0)
			{
				try{
					wait();
				} catch(InterruptedException e){
					interrupted = true;
				}
			}
			count--;
			if (interrupted)
				Thread.currentThread().interrupt();
		}
	}
	
	public final synchronized void release()
	{
		if (count < max)
		{
			count++;
			notify();
		}
	}

	public final synchronized boolean tryToAcquire()
	{
		if (count == 0)
		{
			return false;
		}
		else
		{
			count--;
			return true;
		}

			
	}
	
	///////////////////
	//
	// Memory
	//
	///////////////////
	
	private int count = 0;
	private int max;
}
