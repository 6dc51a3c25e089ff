/*
 * Host setup shared by the action tests. Each TestHost owns its own EraClient and results list, so
 * tests that make a fresh host share no device state. run executes an action synchronously and
 * checks that completion was reported exactly once with the same message and that exactly one
 * result was sent. It then removes that result so the list is empty for the next run.
 */
package com.samsung.solution.app.xoaeappmgt.site.business;

import static org.junit.Assert.assertEquals;

import com.samsung.dpd.syncthru.eam.era.EraClient;
import com.samsung.dpd.syncthru.eam.era.jaxb.EraApplication;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messagecode.IMessageCodeServiceHelper;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.HttpDeviceIntendedMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ResultMessage;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.StatusCodes;
import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.dispatcher.IRunnableActionFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import net.xoaframework.xoacommunication.ISender;

/**
 * The host's part for the tests: one stand-in device, a sender that keeps the results, a
 * message-code helper that answers the key, and the run of an action as the host does it.
 */
public class TestHost {

	public static final String DEVICE = "printer.test";
	/**
	 * Tests reach the device through BASE_URI while messages carry DEVICE, so the two must name
	 * the same device.
	 */
	public static final String BASE_URI = "http://" + DEVICE;

	public final EraClient eraClient = new EraClient();
	public final List<ResultMessage> results = new ArrayList<>();
	/**
	 * Appends every result; run relies on the list being empty before each action.
	 */
	public final ISender<ResultMessage> sender = (connection, result) -> results.add(result);
	public final IMessageCodeServiceHelper messageCodes = (type, severity, key) -> key;

	public <M extends HttpDeviceIntendedMessage> M message(M message, String appId) {
		// The id becomes "msg-null" when appId is null, as for the listing message.
		message.setId("msg-" + appId);
		message.setDeviceIpAddress(DEVICE);
		message.setApplicationId(appId);
		return message;
	}

	/** Runs the action once and answers the one result it sent, after checking that it completed. */
	public <M extends HttpDeviceIntendedMessage> ResultMessage run(IRunnableActionFactory<M> factory, M message) {
		List<M> completed = new ArrayList<>();
		// completed::add records each completion callback so the next line can count them.
		factory.createRunnableAction(message, "client", completed::add).run();
		// Equality with a singleton list proves that exactly one completion was reported, for an
		// equal message.
		assertEquals(Collections.singletonList(message), completed);
		assertEquals(1, results.size());
		// Removing the result keeps the next run's size check valid.
		ResultMessage result = results.remove(0);
		assertEquals(message.getId(), result.getId());
		return result;
	}

	/**
	 * For a success the expected errorCode is null, and a mismatch on either field fails the test.
	 */
	public static void assertResult(StatusCodes code, String errorCode, ResultMessage result) {
		assertEquals(code, result.getCode());
		assertEquals(errorCode, result.getErrorCode());
	}

	/** Writes an application package of the stand-in device: key=value lines. */
	public static File packageFile(String... lines) throws IOException {
		Properties properties = new Properties();
		for (String line : lines) {
			// The limit of 2 lets values contain '=': "a=b=c" gives key "a" and value "b=c". A
			// line without '=' throws ArrayIndexOutOfBoundsException.
			String[] keyValue = line.split("=", 2);
			properties.setProperty(keyValue[0], keyValue[1]);
		}
		File file = File.createTempFile("package", null);
		try (OutputStream out = new FileOutputStream(file)) {
			// Written in the format Properties.load reads back, as Example.readId does.
			properties.store(out, null);
		}
		return file;
	}

	/** Puts an application on the device, stopped and without a licence. */
	public void install(String appId, String version) throws Exception {
		// A null version leaves out the version line, which the listing tests use to get an
		// application without a version.
		File file = version == null ? packageFile("id=" + appId) : packageFile("id=" + appId, "version=" + version);
		eraClient.installApplications(BASE_URI, file, Collections.singletonList(appId), null);
		// The package is deleted once installed; the result of delete is ignored.
		file.delete();
	}

	public EraApplication application(String appId) throws Exception {
		return eraClient.getApplicationInfo(BASE_URI, appId, null).getApplication();
	}
}
