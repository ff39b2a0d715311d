// Stands in for Tencent COS's TransferState (cosxml is not served): the states an upload reports.
package com.tencent.cos.xml.transfer;

public enum TransferState {
    IN_PROGRESS,
    COMPLETED,
    FAILED
}
