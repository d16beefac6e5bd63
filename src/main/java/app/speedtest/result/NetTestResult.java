/*
 * Serializable record of one speed test: speeds, delays, network name and type, rank, time and
 * addresses. Only netDelay, maxSpeed and averageSpeed have setters, and only maxSpeed has a
 * getter.
 */
package app.speedtest.result;

import java.io.Serializable;

public class NetTestResult implements Serializable {

    private long id;

    private int maxSpeed;//最大速度

    private int averageSpeed;//平均速度

    private int dnsDelay;

    private String netName; // 执行网络测速时的网络名称

    private String netType; // 执行测速时的网络类型

    private int netDelay;//网络延时

    private int rankLevel;

    private String time;

    private String ip;

    private String innerIp;

    public void setNetDelay(int netDelay) {
        this.netDelay = netDelay;
    }

    public int getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public void setAverageSpeed(int averageSpeed) {
        this.averageSpeed = averageSpeed;
    }
}
