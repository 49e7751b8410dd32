/*
 * Communication errors tagged with the prefix "COM" and a numeric code. getReason turns the codes
 * that ClipShareModel uses into advice for the user.
 */
package velvanex.leoutility.clipshare.exception;

import velvanex.standard.exception.GenericException;

//--------------------------------------------------------------
public class CommunicationException extends GenericException
{
  private static String sPrefix  = "COM";

  public CommunicationException(String msg)
  {
    // Without a code the exception gets 999, which getReason reports as "No Detail".
    super(sPrefix,999,msg);
  }

  public CommunicationException(int code,String msg)
  {
    super(sPrefix,code,msg);
  }

  public CommunicationException(int code,String msg,String msgDetail)
  {
    super(sPrefix,code,msg,msgDetail);
  }

  public String  getReason()
  {
    String sValue = "";

    // The codes map to ClipShareModel: 100 is a null host in sendObject, 101 is the server not
    // opened in the constructor, 102 is a ConnectException, and 103 is any other IOException while
    // sending. Any other code gives "No Detail".
    switch (getCode())
    {
      case 100 :
                                       sValue = "Probably you have tried to \"Transfer\" the clipboard, but you haven't selected the destionation Host.";
                                      break;
      case 101 :
                                        sValue = "The Server Socket isnot opened, probably the port is used from another application. ";
                                       break;
      case 102 :
                                      sValue = "No anwser from the remote machine, probably the ClipShare is not running in the Remote Host or specified port is not correct.";
                                     break;
      case 103 :
                                      sValue = "Host isn't reachable into the network. Try \"ping\" command to test it.";
                                     break;
      default :
                                        sValue = "No Detail";
    }

    return sValue;
  }
}
//--------------------------------------------------------------
