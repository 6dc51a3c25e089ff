/*
 * Runs a fixed sequence of jobs against one device address and one package file: install, list,
 * info, start twice, stop, activate, batch activation, deactivate, uninstall and a final info.
 * Each job gets a message that message fills with an id, the device address and the application
 * id. run then has the job's factory create the action and runs it at once on this thread, and
 * results reach the console through the sender lambda. The host services are lambdas built once in
 * main and shared by every factory. The single EraClient is shared too, so each step sees the
 * device state the step before it left.
 */
package com.samsung.solution.app.xoaeappmgt.site.example;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.solution.app.xoaeappmgt.site.business.activatetask.ActivateRunnableActionFactory;
import com.samsung.solution.app.xoaeappmgt.site.business.appinfo.ApplicationInfoReplier;
import com.samsung.solution.app.xoaeappmgt.site.business.appinfo.DeviceApplicationsInfoReplier;
import com.samsung.solution.app.xoaeappmgt.site.business.batch.licensing.task.BatchLicensingRunnableActionFactory;
import com.samsung.solution.app.xoaeappmgt.site.business.deactivatetask.DeactivateRunnableActionFactory;
import com.samsung.solution.app.xoaeappmgt.site.business.installtask.InstallRunnableActionFactory;
import com.samsung.solution.app.xoaeappmgt.site.business.starttask.StartRunnableActionFactory;
import com.samsung.solution.app.xoaeappmgt.site.business.stoptask.StopRunnableActionFactory;
import com.samsung.solution.app.xoaeappmgt.site.business.uninstalltask.UninstallRunnableActionFactory;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.filedownloader.IRemoteRequestSiteService;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ActivationKeyMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ActivationRequestContainer;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationActivateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationDeactivateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationInfoMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationInstallMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ApplicationRunStateMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.BatchLicensingActivationMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.DeactivateConfirmMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.GetApplicationInfoMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.HttpDeviceIntendedMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.LicensingOperationResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IRunnableActionFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.Properties;

import net.xoaframework.xoacommunication.IReply;
import net.xoaframework.xoacommunication.IRequester;
import net.xoaframework.xoacommunication.ISender;
import net.xoaframework.xoacommunication.IXoaSiteConnectionSetting;

/**
 * The module's start: does the host's part for one device and one application package, and runs
 * every job on it. Arguments: the device address and the package file (README).
 */
public class Example {

	/**
	 * Serves both as the id the connection setting answers and as the client id passed to every
	 * createRunnableAction, so the two always agree.
	 */
	private static final String CLIENT_ID = "example-client";

	/**
	 * args[0] is the device address and args[1] the package file; with fewer than two arguments an
	 * ArrayIndexOutOfBoundsException ends the run before any job starts.
	 */
	public static void main(String[] args) throws IOException {
		final String deviceAddress = args[0];
		final File packageFile = new File(args[1]);
		// The id comes from the package's "id" property; if that line is missing it is null, and
		// every message then carries a null application id.
		final String appId = readId(packageFile);

		// The host's part: result sender, message codes, file download and the licensing side.
		// There is no licence server here, so the licensing requesters always refuse.
		ISender<ResultMessage> sender = (connection, result) -> System.out.println(
				result.getId() + ": " + result.getCode() + (result.getErrorCode() == null ? "" : " " + result.getErrorCode()));
		// Returns the key unchanged, so the printed error codes are the message keys themselves,
		// such as "xoaeappmgt.site.general.error".
		IMessageCodeServiceHelper messageCodes = (type, severity, key) -> key;
		// Ignores the file info it gets and copies the package into a fresh temporary file on each
		// call; the install test expects the action to delete what it downloaded, so the original
		// package is never handed out.
		IRemoteRequestSiteService downloader = fileInfo -> {
			try {
				Path copy = Files.createTempFile("example", null);
				return Files.copy(packageFile.toPath(), copy, StandardCopyOption.REPLACE_EXISTING).toFile();
			} catch (IOException e) {
				// The lambda cannot throw the checked IOException, so it is wrapped.
				throw new UncheckedIOException(e);
			}
		};
		// Answers a fresh ActivationKeyMessage with no key or transaction id set.
		IRequester<ActivationRequestContainer, ActivationKeyMessage> noKey = (connection, request) -> () -> new ActivationKeyMessage();
		// Both confirmers answer false, so any step that needs the licence side's confirmation
		// fails.
		IRequester<LicensingOperationResultMessage, Boolean> notConfirmed = (connection, request) -> () -> false;
		IRequester<DeactivateConfirmMessage, Boolean> returnNotConfirmed = (connection, request) -> () -> false;
		IXoaSiteConnectionSetting connection = () -> CLIENT_ID;

		// One client for all repliers and factories, so the install below is what start, stop and
		// the licensing jobs later act on.
		EraClient eraClient = new EraClient();
		ApplicationInfoReplier infoReplier = new ApplicationInfoReplier(eraClient);
		DeviceApplicationsInfoReplier listReplier = new DeviceApplicationsInfoReplier(eraClient);

		ApplicationInstallMessage install = message(new ApplicationInstallMessage(), "install", deviceAddress, appId);
		// The choice goes by a case-sensitive suffix: "a.apk" gives "apk", while "a.APK" or any
		// other name gives "applications".
		install.setType(packageFile.getName().endsWith(".apk") ? "apk" : "applications");
		run(new InstallRunnableActionFactory(sender, downloader, eraClient, messageCodes), install);

		// The reply is a two-element list: index 0 holds the ApplicationInfoMessage list and index
		// 1 an error, which is null on success.
		List<Object> listing = listReplier.onRequest(connection, message(new HttpDeviceIntendedMessage(), "list", deviceAddress, null));
		if (listing.get(1) != null) {
			System.out.println("list: error " + listing.get(1));
		} else {
			for (Object info : (List<?>) listing.get(0)) {
				print("list", (ApplicationInfoMessage) info);
			}
		}
		print("info", infoReplier.onRequest(connection, message(new GetApplicationInfoMessage(), "info", deviceAddress, appId)));

		// The same factory serves both starts; the second is expected to fail as already started,
		// and the distinct message ids keep the two output lines apart.
		StartRunnableActionFactory start = new StartRunnableActionFactory(sender, downloader, eraClient, messageCodes);
		run(start, message(new ApplicationRunStateMessage(), "start", deviceAddress, appId));
		run(start, message(new ApplicationRunStateMessage(), "start again", deviceAddress, appId));
		run(new StopRunnableActionFactory(sender, downloader, eraClient, messageCodes),
				message(new ApplicationRunStateMessage(), "stop", deviceAddress, appId));

		run(new ActivateRunnableActionFactory(sender, noKey, notConfirmed, eraClient, messageCodes),
				message(new ApplicationActivateMessage(), "activate", deviceAddress, appId));
		// The batch message gets no key, LSN or hardware id here, only the three common fields.
		run(new BatchLicensingRunnableActionFactory(sender, eraClient, messageCodes),
				message(new BatchLicensingActivationMessage(), "batch activation", deviceAddress, appId));
		run(new DeactivateRunnableActionFactory(sender, eraClient, returnNotConfirmed, messageCodes),
				message(new ApplicationDeactivateMessage(), "deactivate", deviceAddress, appId));

		// Uninstall takes the same message type as start and stop.
		run(new UninstallRunnableActionFactory(sender, downloader, eraClient, messageCodes),
				message(new ApplicationRunStateMessage(), "uninstall", deviceAddress, appId));
		// After the uninstall this info is expected to carry error text with no lifecycle, which
		// print handles by leaving those parts out.
		print("info", infoReplier.onRequest(connection, message(new GetApplicationInfoMessage(), "info", deviceAddress, appId)));
	}

	/**
	 * Loads the whole package as java.util.Properties; a package without key=value lines yields no
	 * "id", and the method returns null.
	 */
	private static String readId(File packageFile) throws IOException {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(packageFile)) {
			properties.load(in);
		}
		return properties.getProperty("id");
	}

	/**
	 * Returns the same instance typed as M, so callers can pass it straight to run or keep setting
	 * fields on it; appId may be null, as for the listing.
	 */
	private static <M extends HttpDeviceIntendedMessage> M message(M message, String id, String deviceAddress, String appId) {
		message.setId(id);
		message.setDeviceIpAddress(deviceAddress);
		message.setApplicationId(appId);
		return message;
	}

	/** Runs the action as the host does, telling when it completed. */
	private static <M extends HttpDeviceIntendedMessage> void run(IRunnableActionFactory<M> factory, M message) {
		// The completion callback gets the message, and run returns only after the action's run
		// has returned, so the jobs never overlap.
		factory.createRunnableAction(message, CLIENT_ID, m -> System.out.println(m.getId() + ": completed")).run();
	}

	/**
	 * Lifecycle and license are null for an application the device does not know, so each part of
	 * the line is added only when present.
	 */
	private static void print(String step, ApplicationInfoMessage info) {
		ApplicationInfoMessage.Lifecycle lifecycle = info.getLifecycle();
		ApplicationInfoMessage.License license = info.getLicense();
		System.out.println(step + ": id " + info.getApplicationId()
				+ (lifecycle == null ? "" : ", name " + lifecycle.getName() + ", version " + lifecycle.getVersion()
						+ ", status " + lifecycle.getStatus())
				+ (license == null ? "" : ", licence " + license.getState())
				+ (info.getErrorInfo() == null ? "" : ", error " + info.getErrorInfo()));
	}
}
