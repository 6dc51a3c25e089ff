/*
 * Tests LicenseManager's online activation, offline key check and online return.
 * ScriptedLicenseManager overrides the package-level factory methods, so this test must stay in
 * LicenseManager's package. The overrides return anonymous subclasses that answer from fields each
 * test sets. Request answers are two-element arrays of status code and activation key.
 * assertThrowsSlm checks the failing paths.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.slm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationActivateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationDeactivateMessage;
import com.sec.gsbn.lms.ag.common.site.SiteInformation;
import com.sec.gsbn.lms.ag.sdk.activation.ActivationKeyHandler;
import com.sec.gsbn.lms.ag.sdk.protocols.ActivationKeyRequestManager;
import com.sec.gsbn.lms.ag.sdk.protocols.DeActivationRequestManager;

import java.util.concurrent.Callable;

import org.junit.Test;

public class LicenseManagerTest {

	/** Answers what the test sets, in place of the licensing library. */
	private static class ScriptedLicenseManager extends LicenseManager {
		/**
		 * Answered by requestGetActivation. Code 0 with a key means a stored activation to reuse,
		 * the tests use 19002 where a new request must follow, and 7 where the activation must
		 * fail.
		 */
		Object[] storedActivation;
		Object[] newActivation;
		/**
		 * Set once newActivationRequest is called, so tests can tell reuse from a new request.
		 */
		boolean newActivationRequested;
		/**
		 * Returned by the handler as the key's licence key; the offline check compares it with the
		 * given LSN.
		 */
		String licenseKey = "LSN-0001";
		String hardwareKey = "HW-1";
		/**
		 * Default 0 makes the return succeed; the tests set 5 to make it fail.
		 */
		int deactivationCode;
		/**
		 * Records the key sent for return; it stays null if the return request is never reached.
		 */
		String returnedKey;

		@Override
		ActivationKeyRequestManager getActivationKeyRequestManager(String slmUrl, boolean isSsl, Integer timeout) {
			return new ActivationKeyRequestManager(slmUrl) {
				@Override
				public Object[] requestGetActivation(String lsn, String hardwareId) {
					return storedActivation;
				}

				@Override
				public Object[] newActivationRequest(String lsn, String hardwareId, SiteInformation siteInformation) {
					newActivationRequested = true;
					return newActivation;
				}
			};
		}

		@Override
		ActivationKeyHandler getActivationKeyHandler(String activationKey) {
			return new ActivationKeyHandler(activationKey) {
				@Override
				public int verify() {
					// verify and parserLoad answer 0 so parsing never fails and tests reach the
					// LSN and hardware comparisons.
					return 0;
				}

				@Override
				public int parserLoad() {
					return 0;
				}

				@Override
				public String getLicenseKey() {
					return licenseKey;
				}

				@Override
				public String getHwUniqueKey() {
					return hardwareKey;
				}
			};
		}

		@Override
		DeActivationRequestManager getDeActivationRequestManager(ApplicationDeactivateMessage message) {
			return new DeActivationRequestManager(message.getUrl()) {
				@Override
				public int requestDeActivateProcess(String activationKey) {
					returnedKey = activationKey;
					return deactivationCode;
				}
			};
		}
	}

	private final ScriptedLicenseManager manager = new ScriptedLicenseManager();

	private static ApplicationActivateMessage activateMessage() {
		ApplicationActivateMessage message = new ApplicationActivateMessage();
		// "LSN0001" has no dash while the handler answers "LSN-0001"; the first test expects this
		// to match, so the comparison tolerates the dash.
		message.setLsn("LSN0001");
		message.setHardwareId("HW-1");
		return message;
	}

	private static ApplicationDeactivateMessage deactivateMessage() {
		ApplicationDeactivateMessage message = new ApplicationDeactivateMessage();
		message.setLsn("LSN-0001");
		message.setHardwareId("HW-1");
		message.setTimeout(30);
		return message;
	}

	/**
	 * Only SlmException counts as a pass. fail throws AssertionError, which this catch does not
	 * take, and any other exception propagates and fails the test.
	 */
	private static void assertThrowsSlm(Callable<?> call) throws Exception {
		try {
			call.call();
			fail("no SlmException");
		} catch (SlmException expected) {
			// the failure is reported as it should be
		}
	}

	@Test
	public void storedActivationIsReusedAndTheLsnMatchesWithoutDashes() throws Exception {
		manager.storedActivation = new Object[] {0, "KEY-STORED"};
		ApplicationActivateMessage message = activateMessage();
		// The stored key is returned and also written into the message, and no new request is
		// made.
		assertEquals("KEY-STORED", manager.activateOnline(message));
		assertEquals("KEY-STORED", message.getActivationKey());
		assertFalse(manager.newActivationRequested);
	}

	@Test
	public void noStoredActivationLeadsToANewRequest() throws Exception {
		// With code 19002 the key from the new request is used instead.
		manager.storedActivation = new Object[] {19002, null};
		manager.newActivation = new Object[] {0, "KEY-NEW"};
		assertEquals("KEY-NEW", manager.activateOnline(activateMessage()));
		assertTrue(manager.newActivationRequested);
	}

	@Test
	public void refusedRequestsAndMismatchedKeysThrow() throws Exception {
		manager.storedActivation = new Object[] {7, null};
		assertThrowsSlm(() -> manager.activateOnline(activateMessage()));
		// A different LSN fails, and "hw-1" against "HW-1" fails too, so the hardware comparison
		// is case-sensitive.
		assertThrowsSlm(() -> manager.checkActivationKeyOffline("KEY", "LSN-0002", "HW-1"));
		assertThrowsSlm(() -> manager.checkActivationKeyOffline("KEY", "LSN-0001", "hw-1"));
	}

	@Test
	public void returnSendsTheStoredKey() throws Exception {
		manager.storedActivation = new Object[] {0, "KEY-STORED"};
		// The return first fetches the stored key and sends that one.
		assertTrue(manager.deactivateLicenseOnline(deactivateMessage()));
		assertEquals("KEY-STORED", manager.returnedKey);

		manager.deactivationCode = 5;
		assertThrowsSlm(() -> manager.deactivateLicenseOnline(deactivateMessage()));
	}

	@Test
	public void returnWithoutEarlierActivationThrows() throws Exception {
		manager.storedActivation = new Object[] {19002, null};
		// With no stored activation the return throws before any request, so returnedKey stays
		// null.
		assertThrowsSlm(() -> manager.deactivateLicenseOnline(deactivateMessage()));
		assertNull(manager.returnedKey);
	}
}
