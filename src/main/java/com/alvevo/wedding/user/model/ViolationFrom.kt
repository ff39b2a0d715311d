package com.alvevo.wedding.user.model

/**
 * Where a report was made; the ordinal is sent.
 */
enum class ViolationFrom {
    Report_From_Unspecified,
    Report_From_Personal_Center,
    Report_From_Mini_Card,
    Report_From_Im,
    Report_From_Dynamic,
    Report_From_Comment
}
