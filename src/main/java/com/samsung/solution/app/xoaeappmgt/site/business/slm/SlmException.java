/*
 * Checked exception that LicenseManager throws for every SLM failure, from SDK error codes to
 * mismatched license numbers or hardware IDs.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.slm;

public class SlmException extends Exception {
	private static final long serialVersionUID = 71408102197403516L;

	public SlmException() {
	}

	public SlmException(final String message) {
		super(message);
	}

	public SlmException(final String message, final Throwable cause) {
		super(message, cause);
	}

	public SlmException(final Throwable cause) {
		super(cause);
	}
}
