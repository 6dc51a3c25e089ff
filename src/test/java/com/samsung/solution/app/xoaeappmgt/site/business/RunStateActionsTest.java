/*
 * Tests start, stop and uninstall on "app.a", which is installed stopped before each test. Each
 * test first checks that the action succeeds and that the device state changed. It then checks
 * that repeating the action, or aiming it at the unknown "app.x", gives the matching error code.
 * The three factories are built once per test instance with a null second argument.
 */
package com.samsung.solution.app.xoaeappmgt.site.business;

import static com.samsung.solution.app.xoaeappmgt.site.business.TestHost.assertResult;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.samsung.dpd.syncthru.eam.era.jaxb.EraApplicationInfo;
import com.samsung.solution.app.xoaeappmgt.site.business.starttask.StartRunnableActionFactory;
import com.samsung.solution.app.xoaeappmgt.site.business.stoptask.StopRunnableActionFactory;
import com.samsung.solution.app.xoaeappmgt.site.business.uninstalltask.UninstallRunnableActionFactory;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationRunStateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.StatusCodes;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IRunnableActionFactory;

import org.junit.Before;
import org.junit.Test;

public class RunStateActionsTest {

	/**
	 * Field initializers run in textual order, so host must stay above the factories; moved below
	 * them, host would still be null and building the factories would throw a
	 * NullPointerException.
	 */
	private final TestHost host = new TestHost();
	private final IRunnableActionFactory<ApplicationRunStateMessage> start =
			new StartRunnableActionFactory(host.sender, null, host.eraClient, host.messageCodes);
	private final IRunnableActionFactory<ApplicationRunStateMessage> stop =
			new StopRunnableActionFactory(host.sender, null, host.eraClient, host.messageCodes);
	private final IRunnableActionFactory<ApplicationRunStateMessage> uninstall =
			new UninstallRunnableActionFactory(host.sender, null, host.eraClient, host.messageCodes);

	@Before
	public void installApplication() throws Exception {
		host.install("app.a", "1.0");
	}

	private ApplicationRunStateMessage app(String appId) {
		return host.message(new ApplicationRunStateMessage(), appId);
	}

	private EraApplicationInfo.Status status() throws Exception {
		return host.application("app.a").getApplicationInfo().getStatus();
	}

	@Test
	public void startThenStartAgain() throws Exception {
		assertResult(StatusCodes.SUCCEED, null, host.run(start, app("app.a")));
		assertEquals(EraApplicationInfo.Status.STARTED, status());
		// A repeated start and a start of an unknown application give different error codes.
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.application.already.started.error", host.run(start, app("app.a")));
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.application.start.error", host.run(start, app("app.x")));
	}

	@Test
	public void stopThenStopAgain() throws Exception {
		// The application is installed stopped, so it is started first; otherwise the first stop
		// would already hit the already-stopped error.
		host.run(start, app("app.a"));
		assertResult(StatusCodes.SUCCEED, null, host.run(stop, app("app.a")));
		assertEquals(EraApplicationInfo.Status.STOPPED, status());
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.application.already.stopped.error", host.run(stop, app("app.a")));
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.application.stop.error", host.run(stop, app("app.x")));
	}

	@Test
	public void uninstallThenUninstallAgain() throws Exception {
		assertResult(StatusCodes.SUCCEED, null, host.run(uninstall, app("app.a")));
		// After the uninstall the device lists no applications at all, and a second uninstall
		// fails with the uninstall error.
		assertTrue(host.eraClient.getApplications(TestHost.BASE_URI, null).getApplications().getApplication().isEmpty());
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.application.uninstall.error", host.run(uninstall, app("app.a")));
	}
}
