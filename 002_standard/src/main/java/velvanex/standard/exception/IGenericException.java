/*
 * Accessors that GuiError reads to show an error's code, messages and reason.
 */
package velvanex.standard.exception;

public interface IGenericException 
{
	public String getPrefixCode();
	public int getCode();
	public String getMsgDetail();
	public String getMsg();
	public String getReason();
}
