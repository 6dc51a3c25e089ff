/*
 * Tests the install action for both package types and its failure codes. The downloader lambda
 * asserts that it receives the install message as file info and answers the file in downloaded.
 * The tests then check which application the device holds and that the download is gone
 * afterwards.
 */
package com.samsung.solution.app.xoaeappmgt.site.business.installtask;

import static com.samsung.solution.app.xoaeappmgt.site.business.TestHost.assertResult;
import static com.samsung.solution.app.xoaeappmgt.site.business.TestHost.packageFile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.samsung.dpd.syncthru.eam.era.jaxb.EraApplicationInfo;
import com.samsung.solution.app.xoaeappmgt.site.business.TestHost;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationInstallMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.StatusCodes;

import java.io.File;

import org.junit.Test;

public class InstallRunnableActionTest {

	private final TestHost host = new TestHost();
	/**
	 * Kept in a field so tests can check after the run whether the action deleted the file it was
	 * handed.
	 */
	private File downloaded;

	private ResultMessage install(String appId, String type, File file) {
		downloaded = file;
		ApplicationInstallMessage message = host.message(new ApplicationInstallMessage(), appId);
		message.setType(type);
		return host.run(new InstallRunnableActionFactory(host.sender, fileInfo -> {
			assertEquals(message, fileInfo);
			return downloaded;
		}, host.eraClient, host.messageCodes), message);
	}

	@Test
	public void applicationsPackageIsInstalledAndTheDownloadDeleted() throws Exception {
		// The name comes from the package's "name" line.
		assertResult(StatusCodes.SUCCEED, null, install("app.a", "applications", packageFile("id=app.a", "name=A")));
		assertEquals("A", host.application("app.a").getApplicationInfo().getName());
		assertFalse(downloaded.exists());
	}

	@Test
	public void apkIsInstalledUnderItsRenamedPathAndDeleted() throws Exception {
		File apk = packageFile("id=app.apk");
		assertResult(StatusCodes.SUCCEED, null, install("app.apk", "apk", apk));
		assertEquals(EraApplicationInfo.Type.APK, host.application("app.apk").getApplicationInfo().getType());
		// Neither the original path nor the same path with ".apk" added may remain after an apk
		// install.
		assertFalse(apk.exists());
		assertFalse(new File(apk.getPath() + ".apk").exists());
	}

	@Test
	public void failuresGiveTheirErrorCodes() throws Exception {
		// A package whose id differs from the message's application id gives the install error.
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.application.install.error",
				install("app.b", "applications", packageFile("id=app.other")));
		// An apk package without an id gives the wrong-format error.
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.apk.install.wrong.format",
				install("app.c", "apk", packageFile("name=no id")));
		// A null download gives the download error.
		assertResult(StatusCodes.FAILED, "xoaeappmgt.site.repository.file.download.error", install("app.d", "apk", null));
		// None of the three failures left an application on the device.
		assertEquals(0, host.eraClient.getApplications(TestHost.BASE_URI, null).getApplications().getApplication().size());
	}

	@Test
	public void unreadablePackageIsAClientError() throws Exception {
		File missing = packageFile("id=app.e");
		// The path stays in the message but the file no longer exists, which gives the client
		// error rather than the download error a null file gives.
		missing.delete();
		assertResult(StatusCodes.FAILED, "xoaeappmgt.dao.era.client.error", install("app.e", "applications", missing));
	}
}
