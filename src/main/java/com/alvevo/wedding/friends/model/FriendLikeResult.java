/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.alvevo.wedding.friends.model;

public class FriendLikeResult {
}
