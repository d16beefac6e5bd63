/*
 * Compares dotted version strings segment by segment.
 */
package com.my.wifi.onekey.util

/**
 * Private constructor: only the companion's function is meant to be used.
 */
class VersionUtils private constructor() {
    init {
        //避免实例化
    }

    companion object {
        /**
         * 判断更新
         *
         * @param oldVersion 旧版本
         * @param newVersion 最新版本
         * @return 是否需要升级
         */
        fun isUpdate(oldVersion: String?, newVersion: String?): Boolean {
            // Segments compare as integers, so "1.10" is newer than "1.2"; a null, or equal
            // versions, gives false.
            if (oldVersion != null && newVersion != null) {
                val old = oldVersion.split("\\.".toRegex()).toTypedArray()
                val new = newVersion.split("\\.".toRegex()).toTypedArray()
                // Only the new version's segments are walked, so extra old segments are ignored:
                // isUpdate("1.2.1", "1.2") is false.
                for (i in new.indices) {
                    // 旧版本段数较少时缺少的段按 0 处理
                    val oldInt = if (i < old.size) old[i].toInt() else 0
                    // A non-numeric segment makes toInt throw.
                    val newInt = new[i].toInt()
                    // The first differing segment decides. For example, old "2.0" and new "1.9"
                    // stop at 1 < 2 and return false.
                    if (newInt > oldInt) {
                        return true
                    } else if (newInt < oldInt) {
                        return false
                    }
                }
            }
            return false
        }
    }
}
