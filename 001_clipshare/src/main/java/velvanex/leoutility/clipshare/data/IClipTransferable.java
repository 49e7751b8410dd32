/*
 * Anything that can give its content back as an InputStream; ClipObject implements it.
 */
package velvanex.leoutility.clipshare.data;

import java.io.InputStream;

//-----------------------------------------------------------------------------------------------
public interface IClipTransferable
{
  public InputStream read();
}
