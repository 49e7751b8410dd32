package velvanex.leoutility.clipshare.data;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Serializable;

public class ClipGenericObject implements Serializable
{
  private byte[]  bbObject = null;

  //-----------------------------------------------------------------------------------------------
  public ClipGenericObject()
  {
  }

  //-----------------------------------------------------------------------------------------------
  public ClipGenericObject(InputStream isSource)
  {
    ByteArrayOutputStream baosData = new ByteArrayOutputStream();

    try
    {
      while (isSource.available() != 0)
      {
        baosData.write(isSource.read());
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

    try
    {
      while ((iChar = rSource.read()) != -1)
      {
        baosData.write(iChar);
      }

      bbObject = baosData.toByteArray();
    }
    catch(IOException ioe)
    {
    }
  }

  //-----------------------------------------------------------------------------------------------
  public byte[] getObject()
  {
    return bbObject;
  }

  //-----------------------------------------------------------------------------------------------
  public String getData(int iChar)
  {
    String sRet = "";

    try
    {
      int iMax = bbObject.length;
      if (iMax > iChar)
      {
        iMax = iChar;
      }

      for (int i=0;i<iMax;i++)
      {
        sRet = sRet + (char)(bbObject[i] & 0xFF);
      }
    }
    catch (NullPointerException npe)
    {
      sRet = "Undefined";
    }

    return sRet;
  }
}
