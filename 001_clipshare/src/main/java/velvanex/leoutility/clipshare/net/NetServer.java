/*
 * Reads one serialized clip from each connected socket, admitting only clip classes and byte
 * arrays while deserializing, then closes the socket and hands the clip to every attached
 * observer. Observers live in a shared Vector and are notified in attach order over a snapshot
 * copy, so the list may change while a notification pass runs.
 */
package velvanex.leoutility.clipshare.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

import velvanex.leoutility.clipshare.data.ClipGenericObject;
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
      ObjectInputStream oisClip = new ObjectInputStream(isClip) {
        // Only the classes of a clip are read from the network.
        protected Class resolveClass(ObjectStreamClass oscClip) throws IOException, ClassNotFoundException {
          String sClass = oscClip.getName();
          // "[B" is the serialized class name of byte[]; any other class anywhere in the object
          // graph aborts the read with InvalidClassException, handled below as an IOException.
          if (!sClass.equals(ClipObject.class.getName()) && !sClass.equals(ClipGenericObject.class.getName()) && !sClass.equals("[B"))
            throw new InvalidClassException(sClass, "not a clip");
          return super.resolveClass(oscClip);
        }
      };
      // If the top-level object is not a ClipObject the cast throws ClassCastException, and no
      // observer is notified.
      ClipObject coClip = (ClipObject) oisClip.readObject();
      sSocket.close();

      notifyAfterConnection(coClip);

    } catch (IOException ioe) {
      logger.error("Errore in runAfterConnection");
      ioe.printStackTrace();
    } catch (ClassNotFoundException | ClassCastException cnfe) {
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
  /**
   * removeElement drops only the first match, so an observer attached twice stays notified once
   * after one detach.
   */
  public void detach(INetServerObserver netObserver) {vNetServerObservers.removeElement(netObserver);}

  public Enumeration getNetServerObservers() {
     // Enumerating a clone means attach or detach calls made by an observer during notification
     // affect only later passes.
     return ( (Vector) vNetServerObservers.clone()).elements();
  }

  public void notifyAfterConnection(IClipTransferable ctObject){
    Enumeration enumeration = getNetServerObservers();
    while (enumeration.hasMoreElements()) {
      ( (INetServerObserver) enumeration.nextElement()).eventAfterConnection(ctObject);
    }
  }
}
