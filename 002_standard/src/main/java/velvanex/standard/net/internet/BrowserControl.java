/*
 * Chooses the launch command by whether os.name starts with "Windows" and starts it without
 * waiting for it. The address goes in as its own array element, so no shell splits it.
 */
package velvanex.standard.net.internet;

import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * Opens an address in the system's browser: through rundll32 on Windows, through xdg-open
 * elsewhere.
 */
public class BrowserControl
{
    static Logger logger = Logger.getLogger(BrowserControl.class.getName());

    public static void displayURL(String sUrl)
    {
        String[] sCommand;

        if (System.getProperty("os.name").startsWith("Windows"))
            sCommand = new String[] {"rundll32", "url.dll,FileProtocolHandler", sUrl};
        else
            sCommand = new String[] {"xdg-open", sUrl};

        try
        {
            // A failure to start the command is only logged; the caller gets no sign of it.
            Runtime.getRuntime().exec(sCommand);
        }
        catch (IOException ioe)
        {
            logger.error("Error opening the browser : " + ioe.getMessage());
        }
    }
}
