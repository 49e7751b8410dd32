/*
 * An untyped Vector that ClipShareModel uses as its ordered list of ClipObject items.
 */
package velvanex.leoutility.clipshare.data;

import java.util.Vector;

//-----------------------------------------------------------------------------------------------
public class ClipObjects extends Vector
{
  //-----------------------------------------------------------------------------------------------
  public ClipObjects()
  {
    super();
  }
}
