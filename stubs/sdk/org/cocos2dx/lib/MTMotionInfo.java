// Stand-in for the cocos2d-x engine's MTMotionInfo: the touch details passed with a motion event to the native engine, which is not here.
package org.cocos2dx.lib;

public class MTMotionInfo {
}
