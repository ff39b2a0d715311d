package com.alvevo.wedding.utils

/**
 * The scenes the risk token is fetched for. typeName is what the risk report sends; businessId
 * names the scene to the anti-cheat SDK (its console assigns the real ids, which this project does
 * not have).
 */
enum class RiskReportType(val businessId: String, val typeName: String) {
    RISK_REPORT_TYPE_LOGIN("risk_login", "login"),
    RISK_REPORT_TYPE_REGISTER("risk_register", "register"),
    RISK_REPORT_TYPE_H5("risk_h5", "h5"),
    RISK_REPORT_TYPE_MESSAGE("risk_message", "message")
}
