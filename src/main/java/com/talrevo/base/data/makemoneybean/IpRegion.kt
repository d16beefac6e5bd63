package com.talrevo.base.data.makemoneybean

/** Answer of channel/black-match: whether the region is allowed, and the server's time stamp. */
class IpRegion(val flag: Boolean, val ts: Long)
