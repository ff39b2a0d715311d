package com.alvevo.wedding.user.model

/**
 * What a report is about; the ordinal is sent.
 */
enum class RelatedType {
    Related_Type_Unspecified,
    Related_Type_Account,
    Related_Type_Live,
    Related_Type_Dynamic,
    Related_Type_Comment,
    Related_Type_Other
}
