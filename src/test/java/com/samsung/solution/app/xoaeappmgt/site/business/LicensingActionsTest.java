/*
 * Tests the activate, deactivate and batch-activation actions against a TestHost on which "app.a"
 * is installed before each test. The requester lambdas record what the actions send in requests
 * and confirmations. They answer from the activationKey and confirmed fields, which a test changes
 * between runs to drive each failure path. Each run's single result comes from host.run, and the
 * licence state is read back through the host's EraClient.
 */
package com.samsung.solution.app.xoaeappmgt.site.business;

import static com.samsung.solution.app.xoaeappmgt.site.business.TestHost.assertResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.samsung.dpd.syncthru.eam.era.jaxb.EraLicenseInfo;
import com.samsung.solution.app.xoaeappmgt.site.business.activatetask.ActivateRunnableActionFactory;
import com.samsung.solution.app.xoaeappmgt.site.business.batch.licensing.task.BatchLicensingRunnableActionFactory;
import com.samsung.solution.app.xoaeappmgt.site.business.deactivatetask.DeactivateRunnableActionFactory;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ActivationKeyMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ActivationRequestContainer;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationActivateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationDeactivateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.BatchLicensingActivationMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.DeactivateConfirmMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.LicensingOperationResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.StatusCodes;

import java.util.ArrayList;
import java.util.List;

import net.xoaframework.xoacommunication.CommunicationException;
import net.xoaframework.xoacommunication.IRequester;

import org.junit.Before;
import org.junit.Test;

public class LicensingActionsTest {

	private final TestHost host = new TestHost();
	/**
	 * Holds the activation request text each key request carried, in call order.
	 */
	private final List<Object> requests = new ArrayList<>();
	/**
	 * Holds both LicensingOperationResultMessage and DeactivateConfirmMessage entries, so each
	 * test casts to the type its action sends; the list is never cleared within a test.
	 */
	private final List<Object> confirmations = new ArrayList<>();
	/**
	 * Setting this to null makes the key requester answer without a key, which drives the
	 * key-error path.
	 */
	private String activationKey = "KEY-1";
	/**
	 * A Boolean rather than a boolean, so a test can answer null as well as true or false.
	 */
	private Boolean confirmed = true;

	/**
	 * Answers the current key together with transaction id "T-1", which the confirmation must
	 * carry back.
	 */
	private final IRequester<ActivationRequestContainer, ActivationKeyMessage> keyRequester = (connection, request) -> {
		requests.add(request.getActivationRequest());
		ActivationKeyMessage answer = new ActivationKeyMessage();
		answer.setActivationKey(activationKey);
		answer.setTransactionId("T-1");
		return () -> answer;
	};
	private final IRequester<LicensingOperationResultMessage, Boolean> confirmRequester = (connection, request) -> {
		confirmations.add(request);
		return () -> confirmed;
	};
	private final IRequester<DeactivateConfirmMessage, Boolean> returnConfirmRequester = (connection, request) -> {
		confirmations.add(request);
		return () -> confirmed;
	};

	/**
	 * Runs before each test, so every test starts with "app.a" version 1.0 installed.
	 */
	@Before
	public void installApplication() throws Exception {
		host.install("app.a", "1.0");
	}

	/**
	 * Sends request "REQUEST-1" and record "RECORD-1"; appId and the requester vary so tests can
	 * target an unknown application or a failing licence side.
	 */
	private ResultMessage activate(String appId, IRequester<ActivationRequestContainer, ActivationKeyMessage> requester) {
		ApplicationActivateMessage message = host.message(new ApplicationActivateMessage(), appId);
		message.setActivationRequest("REQUEST-1");
		message.setActionRecordId("RECORD-1");
		return host.run(new ActivateRunnableActionFactory(host.sender, requester, confirmRequester, host.eraClient,
				host.messageCodes), message);
	}

	private ResultMessage deactivate() {
		return host.run(new DeactivateRunnableActionFactory(host.sender, host.eraClient, returnConfirmRequester,
				host.messageCodes), host.message(new ApplicationDeactivateMessage(), "app.a"));
	}

	private EraLicenseInfo.LicenseState licenseState() throws Exception {
		return host.application("app.a").getLicenseInfo().getLicenseState();
	}

	@Test
	public void activateInstallsTheKeyAndConfirmsIt() throws Exception {
		assertResult(StatusCodes.SUCCEED, null, activate("app.a", keyRequester));
		assertEquals("[REQUEST-1]", requests.toString());
		assertEquals(EraLicenseInfo.LicenseState.ACTIVATED, licenseState());
		// The confirmation must echo the transaction id and key from the key answer and the record
		// id from the message, with result true.
		LicensingOperationResultMessage confirmation = (LicensingOperationResultMessage) confirmations.get(0);
		assertEquals("T-1", confirmation.getTransactionId());
		assertEquals("KEY-1", confirmation.getActivationKey());
		assertEquals("RECORD-1", confirmation.getActionrecordId());
		assertTrue(confirmation.isResult());
	}

	@Test
	public void activateFailures() throws Exception {
		// Without a key the action fails before confirming anything.
		activationKey = null;
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.lms.get.activation.key.error", activate("app.a", keyRequester));
		assertTrue(confirmations.isEmpty());

		activationKey = "KEY-1";
		// For the unknown "app.x" a key is obtained but installing it fails; a confirmation is
		// still sent with result false. It is at index 0 because the step before sent none.
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.install.activation.key.error", activate("app.x", keyRequester));
		assertFalse(((LicensingOperationResultMessage) confirmations.get(0)).isResult());

		confirmed = false;
		// A false confirmation gives the confirm error, while a null one falls to the general
		// error, so false and null are handled apart.
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.confirm.licensing.operation.error", activate("app.a", keyRequester));
		confirmed = null;
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.general.error", activate("app.a", keyRequester));

		// A requester that throws CommunicationException maps to the connect error.
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.lms.connect.error", activate("app.a", (connection, request) -> {
			throw new CommunicationException("unreachable");
		}));
	}

	@Test
	public void deactivateReturnsTheKey() throws Exception {
		// Puts a key on the device directly, so the deactivation has a licence to return.
		host.eraClient.installActivationKey(TestHost.BASE_URI, "app.a", "KEY-1", "LSN-1", null);
		assertResult(StatusCodes.SUCCEED, null, deactivate());
		// The key returned is the one installed, and the state goes back to NOT_ACTIVATED.
		assertEquals("KEY-1", ((DeactivateConfirmMessage) confirmations.get(0)).getReturnKey());
		assertEquals(EraLicenseInfo.LicenseState.NOT_ACTIVATED, licenseState());
	}

	@Test
	public void deactivateWithoutLicenseIsAKeyReturnError() throws Exception {
		// Without a licence the action fails before asking for confirmation, so nothing is
		// recorded.
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.activation.key.return.error", deactivate());
		assertTrue(confirmations.isEmpty());
	}

	@Test
	public void batchActivationIsRefusedWithoutALicenceServer() throws Exception {
		BatchLicensingActivationMessage message = host.message(new BatchLicensingActivationMessage(), "app.a");
		message.setActivationKey("KEY-1");
		message.setLsn("LSN-1");
		message.setHardwareId("HW-1");
		// Even with key, LSN and hardware id set, the batch action is expected to end in the
		// general error and leave the licence state unchanged.
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.general.error",
				host.run(new BatchLicensingRunnableActionFactory(host.sender, host.eraClient, host.messageCodes), message));
		assertEquals(EraLicenseInfo.LicenseState.NOT_ACTIVATED, licenseState());
	}
}
