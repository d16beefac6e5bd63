package com.talrevo.base.ywall.ybean

/** EventBus message of the live wallpaper: [flag] tells which event (YOLiveWP posts its flag once it is set). */
class YWallMsg(val flag: Int)
