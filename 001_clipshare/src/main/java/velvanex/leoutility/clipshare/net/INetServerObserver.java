package velvanex.leoutility.clipshare.net;

import velvanex.leoutility.clipshare.data.IClipTransferable;

/**
 * Title:        INetServerObserver<p>
 * Description:  Interface Observable pattern Observer<p>
 * Type:         Interface <p>
 * <p>
 */

public interface INetServerObserver {
  public void eventAfterConnection(IClipTransferable ctObject);
}
