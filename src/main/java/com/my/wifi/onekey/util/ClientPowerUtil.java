/*
 * Stores battery readings taken at the start and end of a connection and turns them into display
 * strings. saveConnectedData writes the start time and level, and saveDisConnectedData writes the
 * end time, level, health and temperature, both to the default MMKV store. Each also sets the
 * AppSettings save flag, true at the start and false at the end. The getters read those keys back,
 * while getDiffBatteryLevel reads its own pair of keys from the LOCK store and then clears them.
 */
package com.my.wifi.onekey.util;

import android.os.BatteryManager;

import com.my.wifi.onekey.BA.AppSettings;

import java.util.Random;

/**
 * 客户耗电统计相关
 */
public class ClientPowerUtil {


    /**
     * 保存开始相关数据
     */
    public static void saveConnectedData(long startTime, int startLevel) {
        // MmkvUtil.set boxes the long and int as Long and Integer, so both go to the default MMKV
        // store.
        MmkvUtil.set("key_old_time", startTime);
        MmkvUtil.set("key_old_level", startLevel);
        AppSettings.getInstance().setSave(true);
    }


    /**
     * 保存结束时的相关数据
     */
    public static void saveDisConnectedData(long endTime, int endLevel, int health, String temperature) {
        MmkvUtil.set("key_new_battery_time", endTime);
        MmkvUtil.set("key_new_battery_level", endLevel);
        MmkvUtil.set("key_new_battery_state", health);
        MmkvUtil.set("key_new_battery_temp", temperature);
        AppSettings.getInstance().setSave(false);
    }


    /**
     * 获取电池状态
     */
    public static String getBatteryHealth() {
        String health = "健康";
        // decodeInt returns 0 for a missing key; 0 and every code other than GOOD and OVERHEAT
        // keep the default "健康".
        int state = MmkvUtil.getInt("key_new_battery_state");
        switch (state) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                health = "优秀";
                break;
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                health = "过热";
                break;
        }
        return health;
    }


    /**
     * 获取连接时间
     */
    public static long getConnectedDuration() {
        long oldTime = MmkvUtil.getLong("key_old_time");
        if (oldTime == 0) {
            // With no start time saved, a random value is returned: nextInt yields 0 to 8,999,999
            // ms, plus 1,800,000 gives 30 minutes up to just under 3 hours.
            return new Random().nextInt(9000 * 1000) + 1800 * 1000L;
        }
        long newTime = MmkvUtil.getLong("key_new_battery_time");
        return newTime - oldTime;
    }

    /**
     * 耗电速度
     */
    public static String getBatterySpeed() {
        String speed = "正常";
        long secondsDiff = getConnectedDuration() / 1000;
        int percentDiff = MmkvUtil.getInt("key_new_battery_level") - MmkvUtil.getInt("key_old_level");
        // Only a rising level is rated, and this check also keeps the divisor above zero. Example:
        // 3600 s over 40 points is 90 s per point, so "快速"; under 60 gives "急速", and over 120
        // stays "正常".
        if (percentDiff > 0) {
            int secondsPerPercent = (int) (secondsDiff / percentDiff);
            if (secondsPerPercent < 60) {
                speed = "急速";
            } else if (secondsPerPercent <= 120) {
                speed = "快速";
            }
        }
        return speed;
    }

    /**
     * 获取差值电量
     */
    public static String getDiffBatteryLevel() {
        int disconnectBattery = MmkvUtil.getInt("disconnect_battery", 0);
        int connectBattery = MmkvUtil.getInt("connect_battery", 0);
        int diff = disconnectBattery - connectBattery;
        String level;
        if (diff <= 0) {
            level = "1%";
        } else {
            // A zero on either side means that reading was missing, so "1%" is returned. Example:
            // 40 then 75 gives "35%".
            if (connectBattery == 0 || disconnectBattery == 0) {
                level = "1%";
            } else {
                level = diff + "%";
            }
        }
        // Both keys are cleared after each read, so a second call without new readings returns
        // "1%".
        MmkvUtil.setInt("connect_battery", 0);
        MmkvUtil.setInt("disconnect_battery", 0);
        return level;
    }

}
