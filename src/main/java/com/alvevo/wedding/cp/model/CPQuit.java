/*
 * Reasons a call session quits, kept as plain constants without numeric codes; inserting one
 * shifts the ordinals of all constants after it.
 */
package com.alvevo.wedding.cp.model;

public enum CPQuit {
    ApplyCancelQuit,
    AcceptFailedQuit,
    RejectQuit,
    DisconnectQuit,
    ConnectFailedQuit,
    ApplyFailedQuit,
    LinkInvalidQuit,
    IncomeInvalidQuit,
    SupeiAcceptTimeOutQuit,
    /**
     * 扣费失败
     */
    DeductFailed,
    /**
     * 扣费失败（余额不足）
     */
    DeductNoMoney
}
