/*
 * GUI errors tagged with the prefix "GUI" and a numeric code. getReason gives advice text for code
 * 10, an empty string for 11 and "No Detail" for anything else.
 */
package velvanex.leoutility.clipshare.exception;

import velvanex.standard.exception.GenericException;

//--------------------------------------------------------------
public class GuiException extends GenericException
{
  private static String sPrefix  = "GUI";

  public GuiException(String msg)
  {
    // Without a code the exception gets 999, which falls to the default branch of getReason.
    super(sPrefix,999,msg);
  }

  public GuiException(int code,String msg)
  {
    super(sPrefix,code,msg);
  }

  public GuiException(int code,String msg,String msgDetail)
  {
    super(sPrefix,code,msg,msgDetail);
  }

  public String  getReason()
  {
    String sValue = "";

    switch (getCode())
    {
      case 10:
                                       sValue = "Probably you have tried to \"Transfer\" the clipboard, but you haven't selected the Source item.";
                                      break;
      case 11:
                                        sValue = "";
                                       break;
      default :
                                        sValue = "No Detail";
    }

    return sValue;
  }
}
//--------------------------------------------------------------
