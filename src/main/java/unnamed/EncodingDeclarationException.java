/*
 * Exception whose message names a declared encoding and the expected one, keeping the declared
 * encoding for getDeclaredEncoding.
 */
package unnamed;

public class EncodingDeclarationException
    extends SourceParseException
{

    public EncodingDeclarationException(String location,
				       String declaredEncoding,
				       String expectedEncoding)
    {
	// The third argument is the last character of declaredEncoding. An empty string throws
	// StringIndexOutOfBoundsException here, and null throws NullPointerException.
	super(location,
	      0, 
	      declaredEncoding.charAt(declaredEncoding.length() - 1), 
	      declaredEncoding,
	      "encoding '" + declaredEncoding +
	      "' declared instead of of " + expectedEncoding +
	      " as expected");
	declaredEncoding_ = declaredEncoding;
    }

    public String getDeclaredEncoding()
    {
	return declaredEncoding_;
    }
    
    private String declaredEncoding_;
}
