/*
 * Checks that text sent by the client reaches a plain line-reading peer as UTF-8 lines, and that
 * close ends the stream.
 */
package velvanex.standard.net.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Properties;

import org.junit.Test;

public class GenericNetClientTest
{
	@Test(timeout = 20000)
	public void textReachesALinePeerIntactAndCloseEndsIt() throws Exception
	{
		// A backlog of 1 on loopback is enough, since the single connection waits queued until
		// accept below.
		ServerSocket ssPeer = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		Properties pHost = new Properties();
		pHost.setProperty("HOST", "127.0.0.1");
		pHost.setProperty("PORT", "" + ssPeer.getLocalPort());

		GenericNetClient ncClient = new GenericNetClient(pHost);
		ncClient.connect();
		ncClient.send("hello");
		// readLine returns "world" whether or not a line end follows, because it also stops at end
		// of stream.
		ncClient.send("world", false);
		ncClient.close();

		Socket sPeer = ssPeer.accept();
		sPeer.setSoTimeout(5000);
		BufferedReader brPeer = new BufferedReader(new InputStreamReader(sPeer.getInputStream(), "UTF-8"));
		assertEquals("hello", brPeer.readLine());
		assertEquals("world", brPeer.readLine());
		// null shows the client's close ended the stream after the two texts.
		assertNull(brPeer.readLine());
		sPeer.close();
		ssPeer.close();
	}
}
