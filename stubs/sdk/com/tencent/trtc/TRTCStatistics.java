// Stand-in for Tencent TRTC's TRTCStatistics (LiteAV SDK): the round-trip time the app reads.
package com.tencent.trtc;

public class TRTCStatistics {
    public int rtt;
}
