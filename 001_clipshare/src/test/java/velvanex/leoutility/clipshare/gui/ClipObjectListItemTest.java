/*
 * Checks that a list item shows the first 15 characters of a clip's text, counted as characters so
 * accented letters are not split, and that a longer limit returns the whole text.
 */
package velvanex.leoutility.clipshare.gui;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

import velvanex.leoutility.clipshare.data.ClipObject;

public class ClipObjectListItemTest
{
	@Test
	public void describesAClipByTheStartOfItsTextWithAccentsIntact()
	{
		ClipObject coObject = new ClipObject(new StringReader("perché così, una frase più lunga"));

		// "perché così, un" is exactly 15 characters, with é and ì each counting as one.
		assertEquals("perché così, un", new ClipObjectListItem(0, coObject).getDescription());
		assertEquals("perché così, una frase più lunga", coObject.getData(100));
	}
}
