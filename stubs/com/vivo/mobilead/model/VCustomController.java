package com.vivo.mobilead.model;

/** Stand-in for the Vivo ad SDK's privacy controller (an abstract class in the SDK); its defaults stand. */
public abstract class VCustomController {
}
