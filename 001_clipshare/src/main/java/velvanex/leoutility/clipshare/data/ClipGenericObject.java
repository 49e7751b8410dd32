/*
 * Stores clipboard content as one byte array and offers a short UTF-8 preview of it. The array is
 * filled either from a byte stream as is, or from a character stream encoded as UTF-8.
 */
package velvanex.leoutility.clipshare.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class ClipGenericObject implements Serializable
{
  /**
   * Stays null when built by the no-argument constructor or when reading fails.
   */
  private byte[]  bbObject = null;

  //-----------------------------------------------------------------------------------------------
  public ClipGenericObject()
  {
  }

  //-----------------------------------------------------------------------------------------------
  public ClipGenericObject(InputStream isSource)
  {
    int iByte;
    ByteArrayOutputStream baosData = new ByteArrayOutputStream();

    try
    {
      // Reads one byte at a time until end of stream and does not close the stream. On IOException
      // the bytes read so far are dropped and bbObject stays null.
      while ((iByte = isSource.read()) != -1)
      {
        baosData.write(iByte);
      }

      bbObject = baosData.toByteArray();
    }
    catch(IOException ioe)
    {
    }
  }

  //-----------------------------------------------------------------------------------------------
  public ClipGenericObject(Reader rSource)
  {
    int iChar;
    ByteArrayOutputStream baosData = new ByteArrayOutputStream();
    Writer wData = new OutputStreamWriter(baosData, StandardCharsets.UTF_8);

    try
    {
      while ((iChar = rSource.read()) != -1)
      {
        wData.write(iChar);
      }
      // The writer buffers encoded bytes, so without flush the last characters could be missing
      // from the array.
      wData.flush();

      bbObject = baosData.toByteArray();
    }
    catch(IOException ioe)
    {
    }
  }

  //-----------------------------------------------------------------------------------------------
  public byte[] getObject()
  {
    // Returns the internal array itself, not a copy.
    return bbObject;
  }

  //-----------------------------------------------------------------------------------------------
  public String getData(int iChar)
  {
    String sRet = "";

    try
    {
      String sData = new String(bbObject, StandardCharsets.UTF_8);
      int iMax = sData.length();
      // Clamps the preview to iChar characters: "hello" with iChar 3 gives "hel", and with 10
      // gives "hello". A zero or negative iChar gives an empty string.
      if (iMax > iChar)
      {
        iMax = iChar;
      }

      for (int i=0;i<iMax;i++)
      {
        sRet = sRet + sData.charAt(i);
      }
    }
    catch (NullPointerException npe)
    {
      // With no bytes stored, new String throws NullPointerException, and the preview becomes
      // "Undefined".
      sRet = "Undefined";
    }

    return sRet;
  }
}
