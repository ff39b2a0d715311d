/*
 * Static values shared across the app: a feature flag, a type code, wx-prefixed identifiers, two
 * key parts, an encoded configuration string, a timeout and two string keys. Every field except
 * TYPE_WX is non-final, so any code can reassign it at runtime.
 */
package com.alvevo.wedding;

public class AppConstants {
    public static boolean featureEnabled = true;
    public static final int TYPE_WX = 50;
    public static String wxAppId = "YOUR_WX_APP_ID";
    public static String wxAppSecret = "YOUR_WX_APP_SECRET";
    public static String wxOriginalId = "YOUR_WX_ORIGINAL_ID";
    public static String keyPartOne = "MnthTWXN";
    public static String keyPartTwo = "IDAAvllV";
    public static String encodedConfig = "OSD7vaqwRr8mC/T2nfMzhdgbanvXKif25onY/IyjE0OVtjf316WLHTJ0WlW95TQp5Puzn1ovnWY90qDH2j2mAZgYlI3efYJembPcJm/+yNMuNg4803i3DwMJLcgPL3TzbPNuPbdpyguH0DQHZvp7rHiwFBZ80/0mWdQwIf+m+m0YiWFFm8fUYEojxf6ThOanzHDkWueSW2bwSUWYqnQfy3fRCXYoybeyfDYg1hGtbgHiZDGYZ1S1KFzFTF9Zr5BMqurSC/2/gAJZuINrWMZsxm03ZslO1E7i9CYlNQ3vjke5ElmIem8F0zqztEglfmsMGQ3BFB6RCjPA2aWWTwjNLA==";
    public static int timeoutMillis = 2000;
    public static String deleteCommentTip = "comment_delete_tip";
    public static String chatInfoKey = "chatInfo";
}
