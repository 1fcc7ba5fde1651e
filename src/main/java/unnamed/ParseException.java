package unnamed;

import java.io.IOException;

public class ParseException extends IOException {
	/**
	 * Held as an exception/throwable
	 */
	public Exception cause;
	
	public ParseException(String message, Exception cause_, int line, int column) {
		super(((message != null) ? message : "ParseException") + " @" + line + ":" + column);
		cause = cause_;
	}
	
	public void printStackTrace() {
		super.printStackTrace();
		
		if(cause != null) {
			cause.printStackTrace();
		}
	}
}
