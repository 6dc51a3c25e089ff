/*
 * Activates and deactivates application licenses against an SLM server through the SLM SDK request
 * managers, and checks activation keys locally. Online activation first asks the server for an
 * existing activation for the license number and hardware ID. It creates a new activation only
 * when none exists, writes the key into the message and then runs the same local check used for
 * batch activation. Deactivation also looks up the existing key first and fails when there is
 * none. Server replies arrive as Object arrays holding an error code and a key, which
 * extractActivationKey turns into a key, null or an SlmException.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.slm;

import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationActivateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationDeactivateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.BatchLicensingActivationMessage;
import com.sec.gsbn.lms.ag.common.site.SiteInformation;
import com.sec.gsbn.lms.ag.sdk.activation.ActivationKeyHandler;
import com.sec.gsbn.lms.ag.sdk.protocols.ActivationKeyRequestManager;
import com.sec.gsbn.lms.ag.sdk.protocols.DeActivationRequestManager;

import java.net.Proxy;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class LicenseManager {
	private static final Logger logger = Logger.getLogger(LicenseManager.class);
	/**
	 * Server error code that extractActivationKey maps to null ("no activation yet") instead of
	 * throwing.
	 */
	private static final int CODE_NO_ACTIVATION_DATA = 19002;

	public String activateOnline(final ApplicationActivateMessage message) throws SlmException {
		logger.debug(String.format("Activation license for application with ID: %s is staring...", message.getApplicationId()));

		ActivationKeyRequestManager requestManager = getActivationKeyRequestManager(message.getUrl(), message.isForceSsl(),
				message.getTimeout());

		// The lookup comes first, so activating the same license and hardware pair again reuses
		// the stored key instead of requesting another one.
		String activationKey = getActivationKey(requestManager, message.getLsn(), message.getHardwareId());
		if (activationKey != null) {
			logger.debug("Previous activation request found.");
		} else {
			SiteInformation siteInfo = computeSiteInformation(message);

			Object[] objects = requestManager.newActivationRequest(message.getLsn(), message.getHardwareId(), siteInfo);

			// The reply is parsed the same way as the lookup reply; a 19002 code here leaves the
			// key null.
			activationKey = extractActivationKey(objects);
			if (activationKey != null) {
				logger.debug("New activation request created.");
			}
		}

		// The key is stored on the message before verification, so the caller can read it even
		// when the check below throws.
		message.setActivationKey(activationKey);

		return checkActivationKeyOffline(activationKey, message.getLsn(), message.getHardwareId());
	}

	/**
	 * Check if the message content has a valid activation -> return true or throw an exception
	 */
	public boolean activateOffline(final BatchLicensingActivationMessage message) throws SlmException {
		// The check returns the key it was given, so this is true whenever the check passes with a
		// non-null key; a failed check throws instead of returning false.
		return checkActivationKeyOffline(message.getActivationKey(), message.getLsn(), message.getHardwareId()) != null;
	}

	/**
	 * Check if the message content has a valid activation -> return true or throw an exception
	 *
	 * @return Activation key if the activation is valid
	 */
	public String checkActivationKeyOffline(final String activationKey, final String lsn, final String hardwareId)
			throws SlmException {
		ActivationKeyHandler keyHandler = getActivationKeyHandler(activationKey);

		// License activation key validation check
		if (keyHandler.verify() != 0) {
			// verify() runs a second time to build the message, so the reported code comes from
			// that second call; parserLoad() below is handled the same way.
			throw new SlmException("SLM library returns error " + keyHandler.verify());
		}

		// load parser and check
		if (keyHandler.parserLoad() != 0) {
			throw new SlmException("SLM library returns error " + keyHandler.parserLoad());
		}

		String licKey = keyHandler.getLicenseKey();
		if (licKey == null) {
			throw new SlmException("License number is null.");
		}
		// Dashes are removed from both values before comparing, so "ABCD-1234" matches "ABCD1234";
		// a null lsn throws NullPointerException here.
		if (!licKey.replace("-", "").equals(lsn.replace("-", ""))) {
			throw new SlmException("License number is not equals.");
		}

		String hwId = keyHandler.getHwUniqueKey();
		if (hwId == null) {
			throw new SlmException("Hardware ID is null.");
		}
		// Unlike the license number, the hardware ID must match exactly, with no normalisation.
		if (!hwId.equals(hardwareId)) {
			throw new SlmException("Hardware ID is not equals.");
		}

		logger.debug(String.format("License for application with ID: %s activated successfully.", hardwareId));

		return activationKey;
	}

	/**
	 * Package-private factory methods like this one let a subclass in the same package supply its
	 * own handler or request managers.
	 */
	ActivationKeyHandler getActivationKeyHandler(final String activationKey) {
		return new ActivationKeyHandler(activationKey);
	}

	// Deactivate
	public boolean deactivateLicenseOnline(final ApplicationDeactivateMessage message) throws SlmException {
		logger.debug(String.format("Activation license for application with ID: %s is staring...", message.getApplicationId()));

		// Obtain activation key based on license number and HW ID
		ActivationKeyRequestManager requestManager = getActivationKeyRequestManager(message.getUrl(), message.isForceSsl(),
				message.getTimeout());
		String activationKey = getActivationKey(requestManager, message.getLsn(), message.getHardwareId());

		// A null key means the server answered 19002, so there is nothing to deactivate.
		if (activationKey == null) {
			logger.debug("Previous activation request has not found.");
			throw new SlmException(
					String.format("The license(LSN: %s, HW ID: %s) has not been activated before.", message.getLsn(), message.getHardwareId()));
		}

		// Send request to SLM for de-activate based on activation key
		DeActivationRequestManager deActivationRequestManager = getDeActivationRequestManager(message);

		// Configured the same way getActivationKeyRequestManager configures the activation
		// manager: SSL flag, timeout in milliseconds, optional proxy.
		deActivationRequestManager.setIsSSL(message.isForceSsl());
		deActivationRequestManager.setTimeout(message.getTimeout() * 1000); // in
		// msecs
		logger.debug(String.format("Connecting to SLM, %s %s using SSL, with timeout %d seconds", message.getUrl(),
				message.isForceSsl() ? "" : "not", message.getTimeout()));

		final Proxy proxy = getProxy();
		if (proxy != null) {
			deActivationRequestManager.setProxy(proxy);
		}

		// Any non-zero SDK code becomes an exception, so this method either returns true or
		// throws.
		int slmErrCode = deActivationRequestManager.requestDeActivateProcess(activationKey);
		if (slmErrCode != 0) {
			throw new SlmException("SLM library returns error " + slmErrCode);
		}
		logger.debug("License returned successfully.");

		return true;
	}

	/**
	 * Obtain activation key based on a couple of license number & hardware ID in case a previous activation request had been processed successfully.
	 *
	 * @return null if there is no previous activation has been found.
	 * @throws SlmException
	 *             for other errors
	 */
	private String getActivationKey(final ActivationKeyRequestManager requestManager, final String lsn,
			final String hardwareId)
			throws SlmException {
		logger.debug(String.format("Checking previous activation for LSN: %s, HW ID: %s", lsn, hardwareId));
		// The reply has the same layout as an activation reply, so extractActivationKey parses
		// both.
		Object[] objects = requestManager.requestGetActivation(lsn, hardwareId);

		return extractActivationKey(objects);
	}

	/**
	 * Return an activation key from SLM server response
	 *
	 * @return null if there is no activation data
	 */
	private String extractActivationKey(final Object[] response) throws SlmException {
		// The reply must be non-null, hold at least two elements and start with an Integer. For
		// example, {0, "key"} gives "key", {19002, x} gives null, {5, x} throws with "Code: 5",
		// and {0, 42} throws because the key is not a String.
		if (response != null && response.length > 1 && response[0] instanceof Integer) {
			Integer errCode = (Integer) response[0];
			if (errCode.intValue() == 0) {
				if (response[1] instanceof String) {
					return (String) response[1];
				}

				throw new SlmException("LicenseManager requestGetActivation() response is not a String.");
			} else if (errCode.intValue() == CODE_NO_ACTIVATION_DATA) {
				logger.debug("Previous activation not found.");
				return null;
			}

			throw new SlmException("requestGetActivation failed. Code: " + errCode);
		}

		throw new SlmException("requestGetActivation SLM library returns unexpected result");
	}

	/**
	 * Creates a request manager configured with SSL, timeout and proxy
	 */
	ActivationKeyRequestManager getActivationKeyRequestManager(final String slmUrl, final boolean isSsl, final Integer timeout) {
		ActivationKeyRequestManager requestManager = new ActivationKeyRequestManager(slmUrl);
		requestManager.setIsSSL(isSsl);
		// The timeout arrives in seconds and the SDK takes milliseconds, so 30 becomes 30000; a
		// null timeout throws NullPointerException when unboxed.
		requestManager.setTimeout(timeout * 1000);
		logger.debug(String.format("Connecting to SLM, %s %s using SSL, with timeout %d seconds", slmUrl, isSsl ? "" : "not", timeout));

		final Proxy proxy = getProxy();
		if (proxy != null) {
			requestManager.setProxy(proxy);
		}

		return requestManager;
	}

	DeActivationRequestManager getDeActivationRequestManager(final ApplicationDeactivateMessage message) {
		return new DeActivationRequestManager(message.getUrl());
	}

	/**
	 * Returns null, so neither request manager is given a proxy.
	 */
	private Proxy getProxy() {
		// No proxy is used
		return null;
	}

	
	/**
	 * trimToEmpty trims each field and turns null into "", so none of these SiteInformation fields
	 * is set to null.
	 */
	private SiteInformation computeSiteInformation(final ApplicationActivateMessage message) {
		SiteInformation result = new SiteInformation();
		result.setCompanyName(StringUtils.trimToEmpty(message.getCompanyName()));
		result.setCompanyaddress(StringUtils.trimToEmpty(message.getAddress()));
		result.setDeptName(StringUtils.trimToEmpty(message.getDeptName()));
		result.setEmailAddress(StringUtils.trimToEmpty(message.getEmail()));
		result.setTelephone(StringUtils.trimToEmpty(message.getPhone()));
		result.setRemark(StringUtils.trimToEmpty(message.getRemark()));
		return result;
	}
}
