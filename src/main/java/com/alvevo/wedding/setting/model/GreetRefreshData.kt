/*
 * A class with no members, so an instance carries nothing beyond its type.
 */
package com.alvevo.wedding.setting.model

class GreetRefreshData
