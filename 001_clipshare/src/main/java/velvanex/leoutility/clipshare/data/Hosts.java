/*
 * An untyped Vector of Host entries built from matching files in the working directory. The
 * constructor loads it at once.
 */
package velvanex.leoutility.clipshare.data;

import java.io.File;
import java.util.Vector;

import velvanex.leoutility.clipshare.Public;

public class Hosts extends Vector
{
  public Hosts()
  {
    super();
    refreshHosts();
  }

  //-----------------------------------------------------------------------------------------------
  public void refreshHosts()
  {
    int iFile = 0;
    File fDb = new File(Public.p_PathUserDir);

    // Clearing first means a deleted file drops out of the list. Order follows listFiles, which is
    // not sorted.
    clear();
    File[] ssFileHostXml = fDb.listFiles(new FilterHostXml());
    for (iFile=0;iFile<ssFileHostXml.length;iFile++)
    {
      Host hHost = new Host(ssFileHostXml[iFile].getAbsolutePath());
      add(hHost);
    }
  }
}
