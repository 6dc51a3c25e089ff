/*
 * Stand-in for the host platform API, which can't be had (README, stubs/).
 */
package com.samsung.solution.xoah.targetplatformext.internal.publicapi.messages;

/**
 * Marks a message that names a file of the central repository.
 */
public interface ICentralRepositoryFileInfo {
}
