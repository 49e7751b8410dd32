/*
 * Accepts file names that contain "host-" anywhere and end in ".xml", case-sensitively and
 * whatever the directory. For example, "myhost-a.xml" passes and "host-a.XML" does not.
 */
package velvanex.leoutility.clipshare.data;

import java.io.File;
import java.io.FilenameFilter;

public class FilterHostXml implements FilenameFilter
{
  public FilterHostXml()
  {
  }

  //-----------------------------------------------------------------------------------------------
  public boolean accept(File dir, String name)
  {
    boolean bValue = false;

    if (name.indexOf("host-") != -1 && name.endsWith(".xml"))
    {
      bValue = true;
    }

    return bValue;
  }
}
