/*
 * Receives the outcome of SCStatistics init and of each post.
 */
package com.jaltalin.SCStsSdk;

/**
 * Codes are 0 for success and 1 for failure.
 */
public interface SCStsDelegate {
    void SCStsInitResult(int errorCode);

    void SCStsSendResult(int sendStatus);
}
