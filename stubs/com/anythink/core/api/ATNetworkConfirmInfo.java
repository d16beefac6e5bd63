package com.anythink.core.api;

/** Stand-in for TopOn's download-confirm info (com.anythink.core.api.ATNetworkConfirmInfo); a type only. */
public class ATNetworkConfirmInfo {
}
