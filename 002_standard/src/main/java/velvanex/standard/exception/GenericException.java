/*
 * Base for unchecked application errors that carry a prefix, a numeric code, a message, a detail
 * and a reason supplied by a subclass. The shorter constructors chain into the four-argument one
 * and fill in an empty prefix, code 999 and "No Detail". Every construction logs the error once.
 */
package velvanex.standard.exception;

import org.apache.log4j.Logger;

abstract public class GenericException extends java.lang.RuntimeException implements IGenericException
{
	
	private static Logger logger = Logger.getLogger(GenericException.class.getName());
	
	private String prefixcode;
	private int code;
	
	private String msgDetail;
	private String msg;
	
	public GenericException(String msg) {
		this("", 999, msg);
	}
	
	public GenericException(String sPrefix, int code, String msg) {
		this(sPrefix,code,msg, "No Detail");
	}	
	
	public GenericException(String sPrefix, int code, String msg, String msgDetail) 
	{
		super();
		
		setPrefixCode(sPrefix);
		setMsg(msg);
		setCode(code);
		setMsgDetail(msgDetail);
		
		// Logs only the values passed to the constructor; later setter calls are not logged. For
		// example, the one-argument constructor with "boom" logs "999 - boom - No Detail".
		logger.error(sPrefix+""+code+" - "+msg+" - "+msgDetail);

	}

	public String getPrefixCode() {
		return prefixcode;
	}

	public void setPrefixCode(String prefixcode) {
		this.prefixcode = prefixcode;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsgDetail() {
		return msgDetail;
	}

	public void setMsgDetail(String msgDetail) {
		this.msgDetail = msgDetail;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}	
	public abstract String getReason();
	
}
