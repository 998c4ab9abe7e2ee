package com.switfpass.pay;

/**
 * Stand-in for the SwiftPass SDK's constants (not served): j is the in-app WeChat trade type.
 */
public class MainApplication {
    public static final String j = "pay.weixin.app";
}
