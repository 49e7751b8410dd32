/*
 * Keeps the application's state (the list of clipboard items, the known hosts and the
 * configuration) and notifies observers after each change. The constructor opens a NetServer on
 * the configured port and registers itself with it, so items arriving from the network come back
 * through eventAfterConnection and are added as received. sendObject opens one GenericNetClient
 * per item and closes it again. Network failures become CommunicationException codes 100 to 103,
 * and getReason in that class explains each code.
 */
package velvanex.leoutility.clipshare;

import java.io.IOException;
import java.net.ConnectException;
import java.util.Observable;
import java.util.Properties;
import java.util.Vector;

import velvanex.leoutility.clipshare.data.ClipObject;
import velvanex.leoutility.clipshare.data.ClipObjects;
import velvanex.leoutility.clipshare.data.Config;
import velvanex.leoutility.clipshare.data.Host;
import velvanex.leoutility.clipshare.data.Hosts;
import velvanex.leoutility.clipshare.data.IClipTransferable;
import velvanex.leoutility.clipshare.exception.CommunicationException;
import velvanex.leoutility.clipshare.net.INetServerObserver;
import velvanex.leoutility.clipshare.net.NetServer;
import velvanex.standard.net.client.GenericNetClient;

import org.apache.log4j.Logger;

public class ClipShareModel extends Observable implements INetServerObserver
{
  //
  // Variabili di localizzazione degli item
  public static final int OBJTYPE_UNKNOWN  = 0;
  /**
   * These are the values stored as a ClipObject's type. A new ClipObject starts at 0
   * (OBJTYPE_UNKNOWN) until setType is called, as eventAfterConnection does with OBJTYPE_RECEIVED.
   */
  public static final int OBJTYPE_PASTED   = 1;
  public static final int OBJTYPE_SENT     = 2;
  public static final int OBJTYPE_RECEIVED = 3;

  //
  // Variabili di localizzazione delle operaizoni
  public static final int OPERATION_UNKNOWN  = 0;
  /**
   * eventAfterConnection sends this as the first element of the Vector it passes to
   * notifyObservers. Observers can use it to tell a network arrival from the argument-less
   * notifications of the other operations.
   */
  public static final int OPERATION_RECEIVED = 1;

  //
  // Variabili di locale
  private static Logger logger = Logger.getLogger(ClipShareModel.class.getName());

  private ClipObjects   coObjects = new ClipObjects();
  private NetServer     nsServer  = null;
  /**
   * Filled from files matching FilterHostXml when Hosts is constructed, and rebuilt by
   * refreshHosts.
   */
  private Hosts         hHosts    = new Hosts();
  private Config        cConfig   = new Config();

  //-----------------------------------------------------------------------------------------------------------------------------
  public ClipShareModel()
  {
    try
    {
      Properties pDefault = new Properties();
      pDefault.setProperty("PORT",    cConfig.getServerPort() + "");
      pDefault.setProperty("BACKLOG", "2");

      nsServer = new NetServer(pDefault);
      nsServer.attach(this);
      
      // Listening starts here only when getServerStatus reports true; otherwise it waits for
      // setListen(true).
      if (nsServer.getServerStatus())
        nsServer.startListen();
    }
    catch (IOException ioe)
    {
     // An IOException here becomes code 101, whose reason text points at the port being taken. The
     // constructor declares no throws clause, so CommunicationException must be unchecked.
     throw new CommunicationException(101,"Server not opened",ioe.getMessage());
    }
  }

  //-----------------------------------------------------------------------------------------------
  public void insertObject(ClipObject coObject)
  {
    logger.info("Model : OPERAZIONE InsertObject");

    coObjects.add(coObject);

    setChanged();
    notifyObservers();
  }

  //-----------------------------------------------------------------------------------------------
  public void changeObjectType(int iPos, int iNewObjType)
  {
    logger.info("Model : OPERAZIONE changeObjectType");

    // iPos must lie between 0 and getObjectsCount()-1, or Vector.get throws
    // ArrayIndexOutOfBoundsException. The type is changed in place on the stored object.
    ClipObject coObject = (ClipObject)coObjects.get(iPos);
    coObject.setType(iNewObjType);

    setChanged();
    notifyObservers();
  }

  //-----------------------------------------------------------------------------------------------
  public void sendObject(ClipObject coObject,Host hHost) throws CommunicationException
  {
    try
    {
      // A null hHost fails here with NullPointerException, which the last catch turns into code
      // 100.
      logger.info("Model : OPERAZIONE sendObject " + hHost.getHost() + " " + hHost.getPort());

      Properties pHost = new Properties();
      pHost.setProperty("HOST",hHost.getHost());
      pHost.setProperty("PORT",new Integer(hHost.getPort()).toString());

      GenericNetClient ncClient = new GenericNetClient(pHost);
      try
      {
        ncClient.connect();
        ncClient.sendObject(coObject);
      }
      finally
      {
        // Closing in finally releases the client whether connect or sendObject succeeded or
        // failed.
        ncClient.close();
      }
    }
    catch (ConnectException ioe)
    {
     // ConnectException is a subclass of IOException, so it must be caught first to get code 102
     // instead of the generic 103.
     logger.error("Errore di connessione : " + ioe.getMessage());
     throw new CommunicationException(102,"Connection error with the Remote Host  ",ioe.getMessage() + " [" + hHost.getHost()+ " " + hHost.getPort() + "]");
    }
    catch (IOException ioe)
    {
     logger.error("Errore di IO : " + ioe.getMessage());
     throw new CommunicationException(103,"Remote Host isn't reachable : " + hHost.getHost() + " " + hHost.getPort(),ioe.getMessage() + " [" + hHost.getHost()+ " " + hHost.getPort() + "]");
    }
    catch (NullPointerException npe)
    {
     logger.error("Errore di NullPointer : " + npe.getMessage());
     throw new CommunicationException(100,"Host not defined",npe.toString());
    }

    // Observers are told only after a successful send; every failure leaves through a throw above.
    setChanged();
    notifyObservers();
  }

  //-----------------------------------------------------------------------------------------------
  public void setListen(boolean bRun)
  {
    logger.info("Model : OPERAZIONE setListen : " + bRun);

    try
    {
      if (bRun)
      {
        // The port is re-read from the configuration at each start, so a port changed by
        // refreshConfig takes effect the next time listening starts.
        nsServer.setPort(cConfig.getServerPort());
        nsServer.startListen();
      }
      else
      {
        nsServer.stopListen();
      }
    }
    catch (Exception e)
    {
      // Failures are printed and not rethrown, and observers are notified below in either case.
      e.printStackTrace();
    }

    setChanged();
    notifyObservers();
  }

  //-----------------------------------------------------------------------------------------------
  public void refreshHosts()
  {
    logger.info("Model : OPERAZIONE refreshHosts : ");
    // Hosts.refreshHosts clears and rebuilds the list, so a position taken from an earlier getHost
    // may now point to another host.
    hHosts.refreshHosts();

    setChanged();
    notifyObservers();
  }

  //-----------------------------------------------------------------------------------------------
  public void refreshConfig()
  {
    logger.info("Model : OPERAZIONE refreshConfig : ");
    cConfig.refreshConfig();

    setChanged();
    notifyObservers();
  }
  
  //-----------------------------------------------------------------------------------------------
  public int getObjectsCount()
  {
    return coObjects.size();
  }

  //-----------------------------------------------------------------------------------------------
  public ClipObject getObject(int iPos)
  {
    return (ClipObject)coObjects.get(iPos);
  }

  //-----------------------------------------------------------------------------------------------
  public int getHostsCount()
  {
    return hHosts.size();
  }

  //-----------------------------------------------------------------------------------------------
  public Host getHost(int iPos)
  {
    return (Host)hHosts.get(iPos);
  }

  //-----------------------------------------------------------------------------------------------
  public NetServer getNetServer()
  {
    return nsServer;
  }

  //-----------------------------------------------------------------------------------------------
  public Config getConfig()
  {
    return cConfig;
  }
  
  //-----------------------------------------------------------------------------------------------
  public void eventAfterConnection(IClipTransferable ctObject)
  {
    logger.info("Event After Connection");

    // Any IClipTransferable that is not a ClipObject throws ClassCastException here.
    ClipObject coObject = (ClipObject)ctObject;
    coObject.setType(ClipShareModel.OBJTYPE_RECEIVED);

    // insertObject already notifies once without an argument. The notification below carries the
    // Vector [OPERATION_RECEIVED, object], so observers get two updates per arrival.
    insertObject(coObject);

    Vector vParam = new Vector();
    vParam.add(new Integer(ClipShareModel.OPERATION_RECEIVED));
    vParam.add(coObject);

    setChanged();
    notifyObservers(vParam);
  }
}
