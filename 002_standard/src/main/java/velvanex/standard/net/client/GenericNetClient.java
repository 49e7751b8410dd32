package velvanex.standard.net.client;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Properties;

/**
 *
 * The <code>GenericNetClient</code> is a class to use whit any
 * comunication using TCP/IP as protocol.
 * It uses a socket (local or remote) to create a connection.
 *
 * Care must be take on methods using local/remote socket to access <code>Streams<code>.
 *
 * Instance of <code>Properties<code> can be use to set the initial parameters.
 *    - host : the host to connect.
 *    - port : the port of the host.
 */
public class GenericNetClient
{
    Socket          soClient;
    InetSocketAddress    isaServer;
    PrintWriter     pwClient;
    ObjectOutputStream oosClient;
    
    public GenericNetClient() throws IOException
    {
        Properties pDefault = new Properties();
        
        pDefault.setProperty("HOST", "127.0.0.1");
        pDefault.setProperty("PORT", "1972");
        
        this.open(pDefault);
    }

    public GenericNetClient(Properties pProp) throws IOException
    {
        this.open(pProp);
    }
    
    /**
     * Create the Socket and the server address from the properties.
     */
    private void open(Properties pProp) throws IOException
    {
    	// The socket is created unconnected, so nothing reaches the network until connect(). Keys
    	// are upper case, and a missing PORT makes the Integer parse throw.
    	soClient = new Socket();
        isaServer = new InetSocketAddress(
                pProp.getProperty("HOST"),
                (new Integer(pProp.getProperty("PORT")).intValue()));
    }

    public void connect() throws IOException
    {
        // connect() must run before any send, because the text writer stays null until here.
        soClient.connect(isaServer);
        pwClient = 
            new PrintWriter(soClient.getOutputStream(), true);
    }
    
    public void send(String sSend) throws IOException
    {
        this.send(sSend, true);
    }

    /**
     * 
     * @param sSend text to send
     * @param bLF when true a line separator is appended
     * @throws IOException
     */
    public void send(String sSend, boolean bLF) throws IOException
    {
        // Auto-flush only acts on println, so text sent with bLF false stays buffered until a
        // later println or close().
        if (bLF)
            this.pwClient.println(sSend);
        else
            this.pwClient.print(sSend);
    }

    /**
     * 
     * @param oObj object to serialize and send
     * @throws IOException
     */
    public void sendObject(Object oObj) throws IOException
    {
        // The object stream is made at the first object, so a peer that only gets text never
        // gets its header. It wraps the same socket output as the text writer, so the peer gets
        // their bytes in the order they are flushed.
        if (oosClient == null)
            oosClient = 
                new ObjectOutputStream(soClient.getOutputStream());
        this.oosClient.writeObject(oObj);
        this.oosClient.flush();
    }
    
    /**
     * Close the socket and its streams, after sending the text still buffered.
     */
    public void close() throws IOException
    {
        if (pwClient != null)
            pwClient.flush();
        soClient.close();
    }
}
