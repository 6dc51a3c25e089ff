/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.filedownloader;

import com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages.ICentralRepositoryFileInfo;

import java.io.File;

/**
 * Downloads a file of the central repository to a temporary file; null when there is none.
 */
public interface IRemoteRequestSiteService {

	File downloadRepositoryFile(ICentralRepositoryFileInfo fileInfo);
}
