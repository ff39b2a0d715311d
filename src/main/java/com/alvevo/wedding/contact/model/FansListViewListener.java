/*
 * An interface with no methods, so implementers add no behaviour through it.
 */
package com.alvevo.wedding.contact.model;

public interface FansListViewListener {
}
