/*
 * Tests the two repliers and EraHelper.fetchApplicationsInfo against a TestHost device. info asks
 * ApplicationInfoReplier about one application, and ids reduces a list of infos to their ids so a
 * whole listing can be compared as one string. The tests cover an installed and licensed
 * application, an unknown one, and how applications without a version are treated.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.appinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.samsung.solution.app.xoaeappmgt.site.business.TestHost;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationInfoMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.GetApplicationInfoMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.HttpDeviceIntendedMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class RepliersTest {

	private final TestHost host = new TestHost();

	private ApplicationInfoMessage info(String appId) {
		// The connection setting answers "client"; the replier is built fresh on each call over
		// the host's client.
		return new ApplicationInfoReplier(host.eraClient).onRequest(() -> "client",
				host.message(new GetApplicationInfoMessage(), appId));
	}

	private static List<String> ids(List<ApplicationInfoMessage> infos) {
		List<String> ids = new ArrayList<>();
		for (ApplicationInfoMessage info : infos) {
			ids.add(info.getApplicationId());
		}
		return ids;
	}

	@Test
	public void applicationInfoOfAnInstalledApplication() throws Exception {
		host.install("app.a", "1.0");
		host.eraClient.installActivationKey(TestHost.BASE_URI, "app.a", "KEY-1", "LSN-1", null);
		ApplicationInfoMessage info = info("app.a");
		assertEquals("app.a", info.getApplicationId());
		assertEquals("1.0", info.getLifecycle().getVersion());
		assertEquals(ApplicationInfoMessage.Lifecycle.Status.STOPPED, info.getLifecycle().getStatus());
		assertEquals(ApplicationInfoMessage.License.State.ACTIVATED, info.getLicense().getState());
		assertNull(info.getErrorInfo());
	}

	@Test
	public void applicationInfoOfAnUnknownApplication() {
		ApplicationInfoMessage info = info("app.x");
		// An unknown application gives a reply carrying error text with null lifecycle and null
		// id, rather than an exception.
		assertEquals("Cannot get specified application information", info.getErrorInfo());
		assertNull(info.getLifecycle());
		assertNull(info.getApplicationId());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void deviceListingLeavesOutApplicationsWithoutVersion() throws Exception {
		host.install("app.a", "1.0");
		host.install("app.noversion", null);
		host.install("app.b", "2.0");
		List<Object> reply = new DeviceApplicationsInfoReplier(host.eraClient).onRequest(() -> "client",
				host.message(new HttpDeviceIntendedMessage(), null));
		assertEquals("[app.a, app.b]", ids((List<ApplicationInfoMessage>) reply.get(0)).toString());
		assertNull(reply.get(1));
	}

	@Test
	public void fetchApplicationsInfoGivesOneInfoPerListedApplication() throws Exception {
		// With nothing installed the helper returns null, not an empty list.
		assertNull(EraHelper.fetchApplicationsInfo(host.eraClient.getApplications(TestHost.BASE_URI, null)));
		host.install("app.a", "1.0");
		host.install("app.noversion", null);
		List<ApplicationInfoMessage> infos = EraHelper.fetchApplicationsInfo(host.eraClient.getApplications(TestHost.BASE_URI, null));
		assertEquals("[app.a, app.noversion]", ids(infos).toString());
		assertEquals("1.0", infos.get(0).getLifecycle().getVersion());
		// A freshly installed application reports NOT_ACTIVATED.
		assertEquals(ApplicationInfoMessage.License.State.NOT_ACTIVATED, infos.get(0).getLicense().getState());
	}
}
