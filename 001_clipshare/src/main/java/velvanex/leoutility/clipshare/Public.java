/*
 * Holds fixed application identity strings and the working directory, and joins them into display
 * names. For example, getApplFullNameWithVersion gives "leoUtility - ClipShare - Version : 1.0"
 * and getApplFullName gives "leoUtility (ClipShare)".
 */
package velvanex.leoutility.clipshare;

public class Public
{
  public static final  String  p_MainProject   = "leoUtility";
  public static final  String  p_NameProject   = "ClipShare";
  public static final  String  p_Version       = "1.0";
  public static final  String  p_AuthorName    = "John Sample";
  public static final  String  p_AuthorEMail   = "author@mail.example";
  public static final  String  p_AuthorHomePage= "http://www.author.example";
  /**
   * Read once when the class loads. Hosts scans this directory for host files, so a later change
   * to the user.dir property is not seen.
   */
  public static final  String  p_PathUserDir   = System.getProperty("user.dir");

  //-----------------------------------------------------------------------------------------------
  public Public()
  {
  }

  //-----------------------------------------------------------------------------------------------
  public static String getApplFullNameWithVersion()
  {
    return p_MainProject + " - " + p_NameProject + " - Version : " + p_Version;
  }

  //-----------------------------------------------------------------------------------------------
  public static String getApplFullName()
  {
    return p_MainProject + " (" + p_NameProject + ")";
  }
  
  //-----------------------------------------------------------------------------------------------
  public static String getAuthorFullNameWithEMail()
  {
    return p_AuthorName + " - ( " + p_AuthorEMail + " )";
  }
}
