package com.sina.weibo.sdk.auth.sso;

/**
 * Stand-in for the Weibo SDK's single sign-on handler, which the project only declares.
 */
public class SsoHandler {
}
