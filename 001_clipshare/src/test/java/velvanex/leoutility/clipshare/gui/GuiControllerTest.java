/*
 * Each test writes config.xml and host-*.xml files into the user directory, builds real models
 * whose servers bind loopback ports, and sends the controller the same vectors the view would.
 * Since servers start and stop on their own threads, readiness is found by scanning every thread's
 * stack for server frames blocked in accept. The user directory on disk and the list of models are
 * shared across tests, so one cleans the files before each test and the other stops each server
 * after it.
 */
package velvanex.leoutility.clipshare.gui;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.StringReader;
import java.net.BindException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import velvanex.leoutility.clipshare.ClipShareModel;
import velvanex.leoutility.clipshare.Public;
import velvanex.leoutility.clipshare.data.ClipObject;
import velvanex.leoutility.clipshare.data.Config;
import velvanex.leoutility.clipshare.data.Host;
import velvanex.leoutility.clipshare.exception.CommunicationException;
import velvanex.standard.net.client.GenericNetClient;
import velvanex.standard.net.server.GenericNetServerRunnable;

/**
 * The jobs of the main window, driven through GuiController.update with the messages GuiView
 * sends, on models whose servers listen on 127.0.0.1.
 */
public class GuiControllerTest
{
	private Vector vModels = new Vector();

	@Before
	public void cleanFolder()
	{
		// Config and host files left by an earlier test would change the port and host list the
		// next model reads.
		for (File f : new File(Public.p_PathUserDir).listFiles())
			if (f.getName().endsWith(".xml"))
				f.delete();
	}

	@After
	public void stopServers() throws InterruptedException
	{
		for (Object o : vModels)
			((ClipShareModel) o).setListen(false);
		// Waiting for zero server threads frees the ports and resets the thread count that model()
		// uses as its baseline.
		awaitServerThreads(false, 0);
	}

	private static void write(String sName, String sText) throws IOException
	{
		FileWriter fw = new FileWriter(new File(Public.p_PathUserDir, sName));
		// Every file gets the XML declaration, so callers pass only the root element.
		fw.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?>" + sText);
		fw.close();
	}

	private static void writeHost(String sName, int iPort, String sDescription) throws IOException
	{
		// Host reads elements by tag name, so the root element's name does not matter.
		write(sName, "<hosts><host>127.0.0.1</host><port>" + iPort + "</port><description>" + sDescription + "</description></hosts>");
	}

	private static void writeConfig(int iPort) throws IOException
	{
		write("config.xml", "<config><port>" + iPort + "</port></config>");
	}

	private static int freePort() throws IOException
	{
		// Binding port 0 lets the system choose an unused port; it is closed at once so a model
		// can bind it.
		ServerSocket ss = new ServerSocket(0);
		int iPort = ss.getLocalPort();
		ss.close();
		return iPort;
	}

	/** A model whose server listens on the port written in config.xml. */
	private ClipShareModel model(int iPort) throws Exception
	{
		// The model reads the port when it is built, so config.xml must exist first.
		writeConfig(iPort);
		int iRunning = serverThreads(false);
		ClipShareModel cModel = new ClipShareModel();
		vModels.add(cModel);
		// With 2 server threads running before, this waits until 3 are blocked in accept, meaning
		// the new server is ready for connections.
		awaitServerThreads(true, iRunning + 1);
		return cModel;
	}

	/**
	 * Number of running server threads, or of those blocked in accept. The waits on them stand
	 * for the time a user takes between two clicks.
	 */
	private static int serverThreads(boolean bAccepting)
	{
		int iCount = 0;
		for (StackTraceElement[] steFrames : Thread.getAllStackTraces().values())
		{
			boolean bServer = false;
			boolean bAccept = false;
			for (StackTraceElement steFrame : steFrames)
			{
				// A thread counts as a server when any frame belongs to the server runnable; it
				// counts as accepting when any frame is ServerSocket.accept. A server thread busy
				// with a client counts when bAccepting is false but not when it is true.
				bServer |= steFrame.getClassName().equals(GenericNetServerRunnable.class.getName());
				bAccept |= steFrame.getClassName().equals(ServerSocket.class.getName()) && steFrame.getMethodName().equals("accept");
			}
			if (bServer && (bAccept || !bAccepting))
				iCount++;
		}
		return iCount;
	}

	private static void awaitServerThreads(boolean bAccepting, int iCount) throws InterruptedException
	{
		// At most 250 polls of 20 ms, about 5 seconds; on timeout it returns quietly, so a later
		// assertion reports the problem.
		for (int i = 0; i < 250 && serverThreads(bAccepting) != iCount; i++)
			Thread.sleep(20);
	}

	private static void stop(GuiController gc) throws InterruptedException
	{
		gc.update(null, message(GuiController.OPERATION_SETLISTEN, Boolean.FALSE));
		// Waiting until no server thread is left makes sure the port is released before the next
		// start tries to bind it.
		awaitServerThreads(false, 0);
	}

	private static GuiController controller(ClipShareModel cModel)
	{
		GuiController gc = new GuiController();
		// Plugging in the model directly lets a controller be tested without the window.
		gc.cShareMod = cModel;
		return gc;
	}

	/** True while a socket listens on the port, since binding it again then fails. */
	private static boolean listening(int iPort) throws IOException
	{
		try
		{
			// A successful bind means nothing holds the port, so the socket is closed at once and
			// false is returned.
			new ServerSocket(iPort).close();
			return false;
		}
		catch (BindException be)
		{
			return true;
		}
	}

	private static boolean refused(int iPort) throws IOException
	{
		Socket s = new Socket();
		try
		{
			// A ConnectException means nothing accepts on the port; a timeout after 2 seconds is a
			// different exception and fails the test.
			s.connect(new InetSocketAddress("127.0.0.1", iPort), 2000);
			return false;
		}
		catch (ConnectException ce)
		{
			return true;
		}
		finally
		{
			s.close();
		}
	}

	private static ClipObject pasted(String sText)
	{
		ClipObject coObject = new ClipObject(new StringReader(sText));
		coObject.setMime("text/plain");
		// The clip is marked as pasted text, the same as a clip entering through a paste.
		coObject.setType(ClipShareModel.OBJTYPE_PASTED);
		return coObject;
	}

	private static Vector message(Object... oParams)
	{
		// The first element is the operation code and the rest are its arguments.
		return new Vector(Arrays.asList(oParams));
	}

	@Test(timeout = 20000)
	public void pasteAddsThePastedClipToTheModel() throws Exception
	{
		ClipShareModel cModel = model(freePort());
		controller(cModel).update(null, message(GuiController.OPERATION_INSERTOBJ, pasted("hello")));

		assertEquals(1, cModel.getObjectsCount());
		assertEquals(ClipShareModel.OBJTYPE_PASTED, cModel.getObject(0).getType());
		assertEquals("hello", cModel.getObject(0).getData(100));

		// The euro sign and en dash check that characters outside Latin-1 survive; index 1 shows
		// the second clip was appended after the first.
		controller(cModel).update(null, message(GuiController.OPERATION_INSERTOBJ, pasted("5 € – ok")));
		assertEquals("5 € – ok", cModel.getObject(1).getData(100));
	}

	@Test(timeout = 20000)
	public void transferSendsTheClipToAnotherModelAndMovesItToSent() throws Exception
	{
		int iReceiverPort = freePort();
		ClipShareModel cReceiver = model(iReceiverPort);
		// The host file is written before the sender is built, so the sender's host list holds it
		// at index 0.
		writeHost("host-127.0.0.1.xml", iReceiverPort, "receiver");
		ClipShareModel cSender = model(freePort());
		GuiController gc = controller(cSender);

		gc.update(null, message(GuiController.OPERATION_INSERTOBJ, pasted("perché così")));
		gc.update(null, message(GuiController.OPERATION_SENDOBJ, cSender.getObject(0), cSender.getHost(0)));
		// Receiving happens on the server thread, so this polls for up to 5 seconds, 100 times 50
		// ms.
		for (int i = 0; i < 100 && cReceiver.getObjectsCount() == 0; i++)
			Thread.sleep(50);

		assertEquals(1, cReceiver.getObjectsCount());
		assertEquals(ClipShareModel.OBJTYPE_RECEIVED, cReceiver.getObject(0).getType());
		assertEquals("perché così", cReceiver.getObject(0).getData(100));

		// The clip is not marked as sent by the transfer itself; the test sends the type change as
		// its own message.
		gc.update(null, message(GuiController.OPERATION_CHANGEOBJTYPE, 0, ClipShareModel.OBJTYPE_SENT));
		assertEquals(ClipShareModel.OBJTYPE_SENT, cSender.getObject(0).getType());
	}

	@Test(timeout = 20000)
	public void transferClosesTheConnectionOnceTheClipIsSent() throws Exception
	{
		ServerSocket ssPeer = new ServerSocket(0);
		writeHost("host-127.0.0.1.xml", ssPeer.getLocalPort(), "peer");
		ClipShareModel cSender = model(freePort());
		GuiController gc = controller(cSender);
		gc.update(null, message(GuiController.OPERATION_INSERTOBJ, pasted("hello")));
		gc.update(null, message(GuiController.OPERATION_SENDOBJ, cSender.getObject(0), cSender.getHost(0)));

		// The connection waits in the peer socket's backlog, so it can be accepted after the send
		// has returned.
		Socket sPeer = ssPeer.accept();
		sPeer.setSoTimeout(5000);
		ObjectInputStream oisPeer = new ObjectInputStream(sPeer.getInputStream());
		assertEquals("hello", ((ClipObject) oisPeer.readObject()).getData(100));
		// -1 right after the one object shows the sender closed its stream, and the 5-second read
		// timeout fails the test if it stays open.
		assertEquals(-1, oisPeer.read());
		sPeer.close();
		ssPeer.close();
	}

	@Test(timeout = 20000)
	public void aPeerSendingNoClipLeavesTheServerReceiving() throws Exception
	{
		int iPort = freePort();
		ClipShareModel cModel = model(iPort);
		Properties pHost = new Properties();
		pHost.setProperty("HOST", "127.0.0.1");
		pHost.setProperty("PORT", "" + iPort);
		// Each object goes over its own connection: first a plain string the server must drop,
		// then a clip it must keep.
		Object[] oSent = {"not a clip", pasted("hello")};
		for (Object oObj : oSent)
		{
			GenericNetClient ncPeer = new GenericNetClient(pHost);
			ncPeer.connect();
			ncPeer.sendObject(oObj);
			ncPeer.close();
		}
		for (int i = 0; i < 100 && cModel.getObjectsCount() == 0; i++)
			Thread.sleep(50);

		assertEquals(1, cModel.getObjectsCount());
		assertEquals("hello", cModel.getObject(0).getData(100));
	}

	@Test(timeout = 20000)
	public void acceptClipboardOnABusyPortStaysOffUntilThePortIsFree() throws Exception
	{
		int iPort = freePort();
		ServerSocket ssBusy = new ServerSocket(iPort);
		writeConfig(iPort);
		ClipShareModel cModel = new ClipShareModel();
		vModels.add(cModel);
		// The port is held before the model is built, so its server cannot start.
		assertFalse(cModel.getNetServer().getServerStatus());

		GuiController gc = controller(cModel);
		gc.update(null, message(GuiController.OPERATION_SETLISTEN, Boolean.TRUE));
		assertFalse(cModel.getNetServer().getListenStatus());

		ssBusy.close();
		// Once the port is free, the same message starts the server right away; the assertions
		// follow with no wait.
		gc.update(null, message(GuiController.OPERATION_SETLISTEN, Boolean.TRUE));
		assertTrue(cModel.getNetServer().getListenStatus());
		assertTrue(listening(iPort));
	}

	@Test(timeout = 20000)
	public void acceptClipboardStopsAndStartsTheServerTurnAfterTurn() throws Exception
	{
		int iPort = freePort();
		ClipShareModel cModel = model(iPort);
		GuiController gc = controller(cModel);

		// Ten rounds check that each stop frees the port and each start binds it again.
		for (int i = 0; i < 10; i++)
		{
			stop(gc);
			assertTrue(refused(iPort));
			gc.update(null, message(GuiController.OPERATION_SETLISTEN, Boolean.TRUE));
			assertTrue(listening(iPort));
		}
	}

	@Test(timeout = 20000)
	public void networkMachinesAreReadFromHostFilesOnly() throws Exception
	{
		writeHost("host-alpha.xml", 4000, "alpha");
		// Only the file named host-alpha.xml is expected to be loaded, so other.xml is ignored.
		writeHost("other.xml", 4001, "other");
		ClipShareModel cModel = model(freePort());

		assertEquals(1, cModel.getHostsCount());
		Host hHost = cModel.getHost(0);
		assertEquals("127.0.0.1", hHost.getHost());
		assertEquals(4000, hHost.getPort());
		assertEquals("alpha", hHost.getDescription());

		writeHost("host-beta.xml", 4002, "beta");
		// Refresh operations are passed as the bare code, not wrapped in a message vector.
		controller(cModel).update(null, GuiController.OPERATION_REFRESHHOSTS);
		assertEquals(2, cModel.getHostsCount());
	}

	@Test(timeout = 20000)
	public void preferencesMoveTheServerToTheNewPort() throws Exception
	{
		// After the cleanup no config.xml exists, so the default 1972 applies.
		assertEquals(1972, new Config().getServerPort());

		int iOldPort = freePort();
		ClipShareModel cModel = model(iOldPort);
		assertTrue(listening(iOldPort));

		int iNewPort = freePort();
		writeConfig(iNewPort);
		GuiController gc = controller(cModel);
		// Rereading the config leaves the running server on its old port; only a stop and a start
		// move it.
		gc.update(null, GuiController.OPERATION_REFRESHCONFIG);
		stop(gc);
		gc.update(null, message(GuiController.OPERATION_SETLISTEN, Boolean.TRUE));

		assertEquals(iNewPort, cModel.getConfig().getServerPort());
		assertTrue(listening(iNewPort));
		assertTrue(refused(iOldPort));
	}

	@Test(timeout = 20000)
	public void sendingWithoutHostOrListenerGivesItsCode() throws Exception
	{
		ClipShareModel cModel = model(freePort());
		GuiController gc = controller(cModel);
		gc.update(null, message(GuiController.OPERATION_INSERTOBJ, pasted("text")));

		try
		{
			// A null host gives code 100.
			gc.update(null, message(GuiController.OPERATION_SENDOBJ, cModel.getObject(0), null));
			fail("no host");
		}
		catch (CommunicationException ce)
		{
			assertEquals(100, ce.getCode());
		}

		// The port comes from freePort and is already closed, so nothing answers there and sending
		// gives code 102.
		writeHost("host-nobody.xml", freePort(), "nobody");
		gc.update(null, GuiController.OPERATION_REFRESHHOSTS);
		try
		{
			gc.update(null, message(GuiController.OPERATION_SENDOBJ, cModel.getObject(0), cModel.getHost(0)));
			fail("nothing listens");
		}
		catch (CommunicationException ce)
		{
			assertEquals(102, ce.getCode());
		}
		// Neither failed send changes the clip's type.
		assertEquals(ClipShareModel.OBJTYPE_PASTED, cModel.getObject(0).getType());
	}
}
