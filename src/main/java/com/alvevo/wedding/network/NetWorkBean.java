package com.alvevo.wedding.network;

/**
 * The network the device is on: state 0 none, 1 2G, 2 3G, 3 4G, 4 WiFi, -1 unknown; name says so.
 */
public class NetWorkBean {
    public int state;
    public String name;
}
