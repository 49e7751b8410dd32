/*
 * Checks that a clip built from a stream reads to the end of the stream, across both sources of a
 * sequence, rather than stopping after what the first source offers.
 */
package velvanex.leoutility.clipshare.data;

import static org.junit.Assert.assertArrayEquals;

import java.io.ByteArrayInputStream;
import java.io.SequenceInputStream;

import org.junit.Test;

public class ClipObjectTest
{
	@Test
	public void aClipReadFromAStreamKeepsTheBytesNotYetAvailable()
	{
		byte[] bFirst = {1, 2, 3};
		byte[] bSecond = {4, 5};
		// The first source holds 3 bytes and the second holds 2; all 5 are expected.
		ClipObject coObject = new ClipObject(new SequenceInputStream(new ByteArrayInputStream(bFirst), new ByteArrayInputStream(bSecond)));

		assertArrayEquals(new byte[] {1, 2, 3, 4, 5}, coObject.getObject());
	}
}
