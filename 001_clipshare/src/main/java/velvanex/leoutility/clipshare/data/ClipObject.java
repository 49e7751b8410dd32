/*
 * Adds a MIME label and a numeric type to the stored bytes. It satisfies IClipTransferable through
 * read, which returns the bytes as a fresh stream.
 */
package velvanex.leoutility.clipshare.data;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;

public class ClipObject extends ClipGenericObject implements IClipTransferable,Serializable
{
  /**
   * Null until setMime is called; nothing in this class fills it from the content.
   */
  private String  sMime    = null;
  /**
   * Defaults to 0, which ClipShareModel names OBJTYPE_UNKNOWN.
   */
  private int     iType;

  //-----------------------------------------------------------------------------------------------
  public ClipObject()
  {
  }
  
  //-----------------------------------------------------------------------------------------------
  public ClipObject(InputStream isSource)
  {
    super(isSource);
  }

  //-----------------------------------------------------------------------------------------------
  public ClipObject(Reader rSource)
  {
    super(rSource);
  }
  
  //-----------------------------------------------------------------------------------------------
  public InputStream read()
  {
    // Each call returns a new stream starting at the first byte. With no bytes stored,
    // ByteArrayInputStream throws NullPointerException.
    return new ByteArrayInputStream(getObject());
  }

  //-----------------------------------------------------------------------------------------------
  public String getMime()
  {
    return sMime;
  }

  //-----------------------------------------------------------------------------------------------
  public void setMime(String sMime)
  {
    this.sMime = sMime;
  }
  
  //-----------------------------------------------------------------------------------------------
  public int getType()
  {
    return iType;
  }
  
  //-----------------------------------------------------------------------------------------------
  public void setType(int iType)
  {
    this.iType = iType;
  }
}
