/*
 * Stand-in for the device agent client, which can't be had (README, stubs/). The devices it talks
 * to are plain in-memory stand-ins, one per base URI.
 */
package com.samsung.dpd.syncthru.eam.era;

import com.samsung.dpd.syncthru.eam.era.exceptions.ApkWrongFormatException;
import com.samsung.dpd.syncthru.eam.era.exceptions.ApplicationAlreadyStarted;
import com.samsung.dpd.syncthru.eam.era.exceptions.ApplicationAlreadyStopped;
import com.samsung.dpd.syncthru.eam.era.exceptions.ApplicationNotFound;
import com.samsung.dpd.syncthru.eam.era.exceptions.EraException;
import com.samsung.dpd.syncthru.eam.era.jaxb.Era;
import com.samsung.dpd.syncthru.eam.era.jaxb.EraApplication;
import com.samsung.dpd.syncthru.eam.era.jaxb.EraApplicationInfo;
import com.samsung.dpd.syncthru.eam.era.jaxb.EraApplications;
import com.samsung.dpd.syncthru.eam.era.jaxb.EraLicenseInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * Installs, lists, starts, stops and uninstalls the applications of a device, and installs and
 * returns their activation keys. An application package is a properties file with an id and,
 * optional, name, version, provider, description, vendorRegId, appRegId and release.
 */
public class EraClient {

	/** A stand-in device: its applications by id, and the activation key of each licensed one. */
	private static class Device {
		final Map<String, EraApplication> applications = new LinkedHashMap<>();
		final Map<String, String> activationKeys = new HashMap<>();
	}

	private final Map<String, Device> devices = new HashMap<>();

	public Era installApplications(String baseUri, File file, List<String> appIds,
			UsernamePasswordCredentials credentials) throws EraException {
		EraApplication installed = readPackage(file, EraApplicationInfo.Type.APPLICATION);
		EraApplications applications = new EraApplications();
		applications.setApplication(new ArrayList<EraApplication>());
		for (String appId : appIds) {
			EraApplication entry = new EraApplication();
			entry.setId(appId);
			if (appId.equals(installed.getId())) {
				install(baseUri, installed);
			} else {
				entry.setError("The package does not hold the application " + appId);
			}
			applications.getApplication().add(entry);
		}
		Era era = new Era();
		era.setApplications(applications);
		return era;
	}

	public boolean installApk(String baseUri, File apk, UsernamePasswordCredentials credentials)
			throws EraException {
		EraApplication installed = readPackage(apk, EraApplicationInfo.Type.APK);
		if (installed.getId() == null) {
			throw new ApkWrongFormatException();
		}
		install(baseUri, installed);
		return true;
	}

	public Era getApplications(String baseUri, UsernamePasswordCredentials credentials) throws EraException {
		EraApplications applications = new EraApplications();
		applications.setApplication(new ArrayList<>(device(baseUri).applications.values()));
		Era era = new Era();
		era.setApplications(applications);
		return era;
	}

	public Era getApplicationInfo(String baseUri, String appId, UsernamePasswordCredentials credentials)
			throws EraException {
		Era era = new Era();
		era.setApplication(find(baseUri, appId));
		return era;
	}

	public void startApplication(String baseUri, String appId, UsernamePasswordCredentials credentials)
			throws EraException {
		EraApplicationInfo info = find(baseUri, appId).getApplicationInfo();
		if (info.getStatus() == EraApplicationInfo.Status.STARTED) {
			throw new ApplicationAlreadyStarted();
		}
		info.setStatus(EraApplicationInfo.Status.STARTED);
	}

	public void stopApplication(String baseUri, String appId, UsernamePasswordCredentials credentials)
			throws EraException {
		EraApplicationInfo info = find(baseUri, appId).getApplicationInfo();
		if (info.getStatus() == EraApplicationInfo.Status.STOPPED) {
			throw new ApplicationAlreadyStopped();
		}
		info.setStatus(EraApplicationInfo.Status.STOPPED);
	}

	public void uninstallApplication(String baseUri, String appId, UsernamePasswordCredentials credentials)
			throws EraException {
		find(baseUri, appId);
		device(baseUri).applications.remove(appId);
		device(baseUri).activationKeys.remove(appId);
	}

	public void installActivationKey(String baseUri, String appId, String activationKey, String lsn,
			UsernamePasswordCredentials credentials) throws EraException {
		EraLicenseInfo license = find(baseUri, appId).getLicenseInfo();
		license.setLicenseState(EraLicenseInfo.LicenseState.ACTIVATED);
		license.setLicenseType(EraLicenseInfo.LicenseType.ACTIVATION_KEY);
		license.setActivationDate(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		device(baseUri).activationKeys.put(appId, activationKey);
	}

	/**
	 * Takes the application's licence away; the answer holds the application with the key it
	 * returned.
	 */
	public Era getActivationReturn(String baseUri, String appId, UsernamePasswordCredentials credentials)
			throws EraException {
		EraApplication application = find(baseUri, appId);
		String returnKey = device(baseUri).activationKeys.remove(appId);
		if (returnKey == null) {
			throw new EraException();
		}
		application.setLicenseInfo(notActivated());
		EraApplication returned = new EraApplication();
		returned.setId(appId);
		returned.setReturnKey(returnKey);
		Era era = new Era();
		era.setApplication(returned);
		return era;
	}

	private Device device(String baseUri) {
		Device device = devices.get(baseUri);
		if (device == null) {
			device = new Device();
			devices.put(baseUri, device);
		}
		return device;
	}

	private EraApplication find(String baseUri, String appId) throws ApplicationNotFound {
		EraApplication application = device(baseUri).applications.get(appId);
		if (application == null) {
			throw new ApplicationNotFound();
		}
		return application;
	}

	private void install(String baseUri, EraApplication application) {
		device(baseUri).applications.put(application.getId(), application);
		device(baseUri).activationKeys.remove(application.getId());
	}

	/**
	 * Reads an application package; the application comes stopped and without a licence. A read
	 * failure is thrown as an UncheckedIOException.
	 */
	private static EraApplication readPackage(File file, EraApplicationInfo.Type type) {
		Properties properties = new Properties();
		try (InputStream in = new FileInputStream(file)) {
			properties.load(in);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		EraApplicationInfo info = new EraApplicationInfo();
		info.setName(properties.getProperty("name"));
		info.setVersion(properties.getProperty("version"));
		info.setProvider(properties.getProperty("provider"));
		info.setDescription(properties.getProperty("description"));
		info.setVendorRegId(properties.getProperty("vendorRegId"));
		info.setAppRegId(properties.getProperty("appRegId"));
		info.setRelease(properties.getProperty("release"));
		info.setStatus(EraApplicationInfo.Status.STOPPED);
		info.setType(type);
		EraApplication application = new EraApplication();
		application.setId(properties.getProperty("id"));
		application.setApplicationInfo(info);
		application.setLicenseInfo(notActivated());
		return application;
	}

	private static EraLicenseInfo notActivated() {
		EraLicenseInfo license = new EraLicenseInfo();
		license.setLicenseState(EraLicenseInfo.LicenseState.NOT_ACTIVATED);
		license.setLicenseType(EraLicenseInfo.LicenseType.NONE);
		return license;
	}
}
