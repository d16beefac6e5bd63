package com.talrevo.base.mode;

/** An entry of the SDK's config list (YDetailHelper keeps a list of them; no member is read). */
public final class YConfigBean {
}
