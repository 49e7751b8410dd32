/*
 * Reads and writes plain text on the platform system clipboard. The constructor fetches the
 * clipboard once from the default toolkit, and every later read or write goes through
 * getClipboard.
 */
package velvanex.standard.clipboard;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.ClipboardOwner;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

public class GenericClipboard implements ClipboardOwner {
		
	Clipboard cbSystemClipBoard;

	public GenericClipboard() {
		super();
		loadClipboard();
	}

	private void loadClipboard()
	{
		this.cbSystemClipBoard = Toolkit.getDefaultToolkit().getSystemClipboard();
	}
	
	public Clipboard getClipboard() {
		return cbSystemClipBoard;
	}

	/**
	 * The clipboard calls this when another writer replaces text set by setClipboardString; no
	 * state is kept here, so nothing happens.
	 */
	public void lostOwnership(Clipboard clip, Transferable tr) {
	    // do nothing
	}
	
	public String getClipBoardString() 
	{
		String sClipBoard = "";
		try {
			// Requests the string flavor. When the contents are not text or cannot be read, the
			// method returns an empty string instead of throwing.
			sClipBoard = (String) getClipboard().getContents(this).getTransferData(DataFlavor.stringFlavor);
		} catch (IOException e) {
			// keep the empty string
		} catch (UnsupportedFlavorException e) {
			// clipboard holds no text: keep the empty string
		}
		return sClipBoard;
	}
	
	public void setClipboardString(String sStringa)
	{
        StringSelection ssClipboard = new StringSelection(sStringa); 
        getClipboard().setContents(ssClipboard, this);          		
	}
	
}
