/*
 * Loads one remote machine's host name, port and description from an XML file when built, keeping
 * only the first element of each tag. A file that cannot be parsed is logged rather than thrown,
 * so the caller always gets an object, possibly with null fields and port 0.
 */
package velvanex.leoutility.clipshare.data;

import java.io.File;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;

public class Host
{
  private static Logger logger = Logger.getLogger(Host.class.getName());

  private String  sHost        = null;
  private int     iPort;
  private String  sDescription = null;

  //-----------------------------------------------------------------------------------------------
  public Host(String sFileName)
  {
    try
    {
      Document dHost = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(sFileName));

      // The three fields are read in order, so a failure at the port leaves the host set but the
      // description null; only the port is trimmed, while host and description keep any
      // surrounding whitespace.
      sHost        = dHost.getElementsByTagName("host").item(0).getTextContent();
      iPort        = Integer.parseInt(dHost.getElementsByTagName("port").item(0).getTextContent().trim());
      sDescription = dHost.getElementsByTagName("description").item(0).getTextContent();
    }
    catch (Exception e)
    {
      logger.error("Error reading host file " + sFileName + " : " + e.getMessage());
    }
  }

  //-----------------------------------------------------------------------------------------------
  public String getHost()
  {
    return sHost;
  }

  //-----------------------------------------------------------------------------------------------
  public int getPort()
  {
    return iPort;
  }

  //-----------------------------------------------------------------------------------------------
  public String getDescription()
  {
    return sDescription;
  }
}
