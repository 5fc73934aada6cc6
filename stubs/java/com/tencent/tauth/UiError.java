package com.tencent.tauth;

/**
 * Stand-in for the Tencent open SDK's error answer.
 */
public class UiError {
}
