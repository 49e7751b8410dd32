package velvanex.leoutility.clipshare.net;

/**
 * Title:        NetClient<p>
 * Type:         Class <p>
 * <p>
 */

public class NetClient {
}
