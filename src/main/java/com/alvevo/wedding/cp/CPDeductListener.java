package com.alvevo.wedding.cp;

import org.jetbrains.annotations.NotNull;

/**
 * Deduction callbacks: start carries the fee, tick and income changes carry running amounts.
 */
public interface CPDeductListener {
    void onDeductStart(long feeAmount);

    void onDeductEnd();

    void onDeductCancel();

    void onDeductFailed(@NotNull String errorMsg);

    void onIncomeChanged(long myIncome);

    void onDeductTick(long totalIncome);
}
