package velvanex.standard.net.server;

import java.io.IOException;
import java.util.Properties;

/**
 *
 * The <code>GenericNetServerRunnable</code> is a abstract class to use whit any
 * comunication using TCP/IP as protocol, and works like a thread. So
 * create and instance of this class and all the server is run in a
 * Thread. The listening is on a different flow that the execution
 * of the application.
 *
 * Care must be take on methods using local/remote socket to access <code>Streams<code>.
 *
 * Instance of <code>Properties<code> can be use to set the initial parameters.
 *    - port : the port of the server.
 *    - backlog : the number of the accpet on the socket listen.
 */
public abstract class GenericNetServerRunnable extends GenericNetServer implements Runnable
{
    
    /** current thread that is running the server */
    Thread  tCurrent;

    public GenericNetServerRunnable() throws IOException
    {
        super();
    }

    public GenericNetServerRunnable(Properties pProp) throws IOException
    {
        super(pProp);
    }    
    
    /**
     * Create a new thread to run the server listen.
     */
    private void createThread()
    {
        logger.info("Thread Created");
        tCurrent = new Thread(this);
    }

    /**
     * Put the server running to accept conections and execute the runAfterConnection()
     * method to each one of them.
     */
    public void run()
    {
        boolean bRun = false;
        
        try
        {
			do
			{
				bRun = false;

				// super is called on purpose, because this class's listen() starts a new thread
				// and would recurse.
				super.listen();
				// The loop keeps accepting until close() clears the status.
				bRun = super.getListenStatus();

			} while (bRun);
        }
        catch (IOException ioe)
        {
            ioe.printStackTrace();
            // Any IOException ends the loop, and the subclass is told through errorInThread().
            this.errorInThread();
        }

    }

    /**
     * Start the listen in the default port running a thread.
     * This method will not close the default socket. It can
     * be continued to use.
     */
    public void listen()
    {
        this.startListen();
    }
    
    /**
     * @see listen()
     */
    public void startListen()
    {
        logger.info("Start Thread Listen");
        // Every call creates and starts a new thread, and tCurrent keeps only the latest one.
        this.createThread();
        // This waits until the new thread has opened the socket, or has ended because it could
        // not, which leaves the status false.
        tCurrent.start();
        while (!this.getListenStatus() && tCurrent.isAlive())
            Thread.yield();
    }

    /**
     * Stop listening in the socket listen port and close it too, then
     * interrupt the thread.
     *
     */
    public void stopListen() throws IOException, InterruptedException
    {
        logger.info("Stop Thread Listen");
        // Closing the socket is what ends a blocked accept. The interrupt that follows does not
        // unblock it.
        super.close();
        if (tCurrent != null)
            tCurrent.interrupt();
    }

    /**
     * Error running in the Thread
     */
    protected abstract void errorInThread();
    
}
