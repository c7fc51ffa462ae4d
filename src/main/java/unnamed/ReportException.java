/*
 * Checked exception for report failures, created with or without a message.
 */
package unnamed;

/**
 * 报表异常
 */
public final class ReportException extends Exception {

	public ReportException() {
	}

	public ReportException(final String message) {
		super(message);
	}
}
