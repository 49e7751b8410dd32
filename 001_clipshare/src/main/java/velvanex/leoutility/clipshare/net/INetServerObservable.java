package velvanex.leoutility.clipshare.net;

import java.util.Enumeration;

import velvanex.leoutility.clipshare.data.IClipTransferable;

/**
 * Title:        INetServerObservable<p>
 * Description:  Interface Observable pattern Subject<p>
 * Type:         Interface <p>
 * <p>
 */

public interface INetServerObservable {
  public void attach(INetServerObserver netObserver);
  public void detach(INetServerObserver netObserver);
  public Enumeration getNetServerObservers();
  public void notifyAfterConnection(IClipTransferable ctObject);
}
