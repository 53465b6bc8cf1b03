package com.talbeza.adlime.mediation.networkconfig;

/**
 * Every callback is a no-op, so a subclass overrides only the events it needs.
 */
public class TikTokAppDownloadListener {
    public void onIdle() { /* Do Nothing Default */ }
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) { /* Do Nothing Default */ }
    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) { /* Do Nothing Default */ }
    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) { /* Do Nothing Default */ }
    public void onDownloadFinished(long totalBytes, String fileName, String appName) { /* Do Nothing Default */ }
    public void onInstalled(String fileName, String appName) { /* Do Nothing Default */ }
}
