/*
 * Kinds of bubble action; a WDActionBean stores one as its ordinal.
 */
package com.alvevo.wedding.base

enum class WDActionType {
    TYPE_AT, TYPE_COPY, TYPE_DELETE
}
