/*
 * Receives the result of a stage download, called from its worker thread.
 */
package org.cocos2dx.javascript;

// Outcome of AcgUpdateStage.downloadAndZip.
public interface AcgIUpdatestate {
    void onDownloadSuccess(int size);

    void onDownloadFail();

    void onUnzipFail();
}
