package velvanex.leoutility.clipshare.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import velvanex.leoutility.clipshare.data.ClipObject;
import velvanex.leoutility.clipshare.data.IClipTransferable;
import velvanex.standard.net.server.GenericNetServerRunnable;

import org.apache.log4j.Logger;

/**
 * Title:        NetServer<p>
 * Type:         Class <p>
 * <p>
 */

public class NetServer extends GenericNetServerRunnable implements INetServerObservable {
  static Logger logger = Logger.getLogger(NetServer.class.getName());
  private Vector vNetServerObservers = new Vector();

  public NetServer() throws IOException {
    super();
  }

  public NetServer(Properties pProp) throws IOException {
    super(pProp);
  }

  protected void runAfterConnection(Socket sSocket){
    logger.info("Connessione Stabilita");
    try {
      InputStream isClip = sSocket.getInputStream();
      ObjectInputStream oisClip = new ObjectInputStream(isClip);
      ClipObject coClip = (ClipObject) oisClip.readObject();

      notifyAfterConnection(coClip);

    } catch (IOException ioe) {
      logger.error("Errore in runAfterConnection");
      ioe.printStackTrace();
    } catch (ClassNotFoundException cnfe) {
      logger.error("Errore in runAfterConnection");
      cnfe.printStackTrace();
    }
  }

  protected void errorInThread(){
    logger.info("Error su NetServer ");
  }

  protected void listenStopped(ServerSocket ssServer){
    logger.info("Listen Stopped");
  }

  public void attach(INetServerObserver netObserver) {vNetServerObservers.addElement(netObserver);}
  public void detach(INetServerObserver netObserver) {vNetServerObservers.removeElement(netObserver);}

  public Enumeration getNetServerObservers() {
     return ( (Vector) vNetServerObservers.clone()).elements();
  }

  public void notifyAfterConnection(IClipTransferable ctObject){
    Enumeration enumeration = getNetServerObservers();
    while (enumeration.hasMoreElements()) {
      ( (INetServerObserver) enumeration.nextElement()).eventAfterConnection(ctObject);
    }
  }
}
