/*
 * Reads the server port from config.xml in the user directory, falling back to 1972 when the file
 * is missing or cannot be read, and rereads it whenever refreshConfig is called.
 */
package velvanex.leoutility.clipshare.data;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import velvanex.leoutility.clipshare.Public;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class Config
{
  private static Logger logger = Logger.getLogger(Config.class.getName());

  private int  iServerPort;

  //-----------------------------------------------------------------------------------------------
  public Config()
  {
    refreshConfig();
  }

  //-----------------------------------------------------------------------------------------------
  public void refreshConfig()
  {
    File fConfig = new File(Public.p_PathUserDir, "config.xml");

    // The default is set before parsing so that a failed reread falls back to 1972 rather than
    // keeping the previous port; a missing port element makes item(0) null and lands in the catch
    // below.
    iServerPort = 1972;
    if (fConfig.exists())
    {
      try
      {
        Document dConfig = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(fConfig);
        // Only the first port element counts, and trimming lets a value written as " 4000 " parse
        // as 4000.
        iServerPort = Integer.parseInt(dConfig.getElementsByTagName("port").item(0).getTextContent().trim());
      }
      catch (Exception e)
      {
        logger.error("Error reading config.xml : " + e.getMessage());
      }
    }
  }

  //-----------------------------------------------------------------------------------------------
  public int getServerPort()
  {
    return iServerPort;
  }
}
