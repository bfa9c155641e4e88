package com.tencent.msdk.api;

/** Stand-in for the MSDK SDK's wakeup result (the game launched from another app); handed on whole. */
public class WakeupRet {
}
