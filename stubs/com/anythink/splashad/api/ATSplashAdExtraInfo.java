package com.anythink.splashad.api;

/** Stand-in for TopOn's splash close info (com.anythink.splashad.api.ATSplashAdExtraInfo); a type only. */
public class ATSplashAdExtraInfo {
}
