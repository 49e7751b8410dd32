/*
 * Checks the reason text each exception code maps to. Communication codes 100 to 103 and GUI code
 * 10 must contain a known fragment, GUI code 11 maps to an empty reason, and a constructor without
 * a code gives "No Detail".
 */
package velvanex.leoutility.clipshare.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ExceptionReasonTest
{
	@Test
	public void eachCommunicationCodeGivesItsReason()
	{
		// contains checks only a fragment, so wording around it may change without breaking the
		// test.
		assertTrue(new CommunicationException(100, "m").getReason().contains("haven't selected the destionation Host"));
		assertTrue(new CommunicationException(101, "m").getReason().contains("Server Socket isnot opened"));
		assertTrue(new CommunicationException(102, "m").getReason().contains("No anwser from the remote machine"));
		assertTrue(new CommunicationException(103, "m").getReason().contains("\"ping\""));
		assertEquals("No Detail", new CommunicationException("m").getReason());
	}

	@Test
	public void eachGuiCodeGivesItsReason()
	{
		assertTrue(new GuiException(10, "m").getReason().contains("haven't selected the Source item"));
		assertEquals("", new GuiException(11, "m").getReason());
		assertEquals("No Detail", new GuiException("m").getReason());
	}
}
