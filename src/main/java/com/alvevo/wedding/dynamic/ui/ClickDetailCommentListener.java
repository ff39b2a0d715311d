/*
 * Empty interface with no methods, so implementing it adds only a type.
 */
package com.alvevo.wedding.dynamic.ui;

public interface ClickDetailCommentListener {
}
