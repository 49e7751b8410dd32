package velvanex.standard.net.server;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.util.Properties;

import org.apache.log4j.Logger;

/**
 *
 * The <code>GenericNetServer</code> is a abstract class to use whit any
 * comunication using TCP/IP as protocol.
 * This class open a socket (local or remote) to listen and accpet
 * connection but no threads.
 * When you want to use the listen method this class will open the
 * serversocket, if needed, and accept one connection.
 *
 * You can use GenericNetServerRunnable who extends GenericNetServer and put the
 * listen in a thread.
 *
 * Instance of <code>Properties<code> can be use to set the initial parameters.
 *    - port : the port of the server.
 *    - backlog : the number of the accpet on the socket listen.
 */
public abstract class GenericNetServer
{
    static Logger logger = Logger.getLogger(GenericNetServer.class.getName());

    private ServerSocket    ssServer;      // Server Socket to listen and accept connections.
    
    private int 			iPort;             // Port to use.
    int             iBackLog;           // Back Log to accpet. 
    private volatile boolean bListen = true;    // Status if listen or not

    /**
     * Create a instance of GenericNetServer and open its server socket.
     */
    public GenericNetServer() throws IOException
    {
        Properties pDefault = new Properties();
        
        // The defaults are port 1972 with a backlog of 2.
        pDefault.setProperty("PORT", "1972");
        pDefault.setProperty("BACKLOG", "2");
        
        this.open(pDefault);
    }

    /**
     * Create a instance of GenericNetServer and open its server socket.
     */
    public GenericNetServer(Properties pProp) throws IOException
    {
        this.open(pProp);
    }

    
    /**
     * Read port and backlog from the properties and open the ServerSocket.
     */
    private void open(Properties pProp) throws IOException
    {
        // A missing PORT or BACKLOG key makes the Integer parse throw.
        this.setPort(new Integer(pProp.getProperty("PORT")));
        iBackLog = new Integer(pProp.getProperty("BACKLOG"));
        this.open();
        
    }

    private void open() throws IOException
    {
        try
        {
            // A failed open is logged, not thrown, so construction still succeeds. The status is
            // set false, and listen() then tries to open again.
            ssServer = new ServerSocket(this.getPort(), iBackLog);
            bListen = true;
            logger.info("Open ServerSocket on port : " + this.getPort());
        }
        catch (IOException ioe)
        {
            logger.error("Error Opening ServerSocket : " + ioe.getMessage());
            bListen = false;
        }
    }
    
    /** 
     * Listen in the configured port doing the accept and passes the
     * accepted Socket to runAfterConnection().
     */
    public void listen() throws IOException
    {
        logger.info("Start Listen : ");
        try
        {
            // A false status means the last open failed or close() ran, so the server socket is
            // reopened before accepting.
            if (!this.getListenStatus())
            {
                this.open();
            }
            // A socket that could not be opened is reported, not accepted on.
            if (!this.getListenStatus())
                throw new IOException("ServerSocket not opened on port : " + this.getPort());
            // Each call accepts exactly one connection. runAfterConnection runs on the calling
            // thread, so the next accept waits until it returns.
            Socket soSocket = ssServer.accept();
            this.runAfterConnection(soSocket);
            
            
        }
        catch (SocketException se)
        {
           this.listenStopped(ssServer);
        }
    }
    
    /**
     * Close the server socket to stop listening.
     */
    public void close() throws IOException
    {
        logger.info("Stop Listen");
        // The status is cleared before closing, so a loop that checks it after accept fails will
        // stop rather than reopen.
        bListen = false;
        if (ssServer != null)
            ssServer.close();
    }

    /**
     * Get the listen status.
     * When the server is listening the status are true.
     */
    public boolean getListenStatus()
    {
        return bListen;
    }

    /**
     * Get the server status.
     * When the server socket exists the status are true.
     */
    public boolean getServerStatus()
    {
        // This only tells whether a ServerSocket object was ever created. It stays true after
        // close().
        boolean bValue = true;
        if (ssServer == null)
            bValue = false;
        
        return bValue;
    }

    /**
     * Method to be implemented on your class.
     * What your server will do after the accpet of the socket connect.
     * Put here the input and output work to communication with the client.
     * If one client has arrived, one connection is accpeted, but whit this method
     * other clients do not have connection.
     * Use threads and others resources to solve this.
     */
    protected abstract void runAfterConnection(Socket soSocket);

    /**
     * Method to be implemented on your class.
     * Error in the Serverlisten for this port.
     */
    protected abstract void listenStopped(ServerSocket ssClosed);
    public int getPort()
    {
        return iPort;
    }

    public void setPort(int iPort)
    {
        this.iPort = iPort;
    }
    
}
