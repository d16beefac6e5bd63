/*
 * Collects download samples as parallel lists of byte counts and durations in milliseconds and
 * turns them into speeds in KB/s, as bytes*1000/(1024*ms). reset must run before samples are
 * added, because it creates the lists. computeAverageSpeed starts from computeRecentSpeed.
 */
package app.speedtest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NetworkSpeedInfo {
	/**
	 * Written by the download thread; volatile so other threads reading it see the latest value.
	 */
	public volatile long speed = 0;
	public volatile long avgSpeed = 0;
	public long finishedBytes = 0;
	public List<Long> durations;
	public List<Long> byteCounts;


	public long getSpeed() {
		return speed;
	}


	/**
	 * 计算平均速度
	 */
	public long computeAverageSpeed() {

		long recentSpeed = computeRecentSpeed();
		if (recentSpeed == -1)
			return -1;
		List<Long> speedList = new ArrayList<Long>();
		for (int i = 0; i < durations.size(); i++) {
			long dur = durations.get(i);
			long readCount = byteCounts.get(i);
			if (dur > 0) {
				long tmpSpeed = 1000 * readCount / (1024 * dur);
				// Keeps only samples above the recent speed and below 1.4 times it; with a recent
				// speed of 100, speeds 101 to 139 are kept.
				if (tmpSpeed > recentSpeed && tmpSpeed < recentSpeed * 1.4) {
					speedList.add(tmpSpeed);
				}
			}
		}
		Collections.sort(speedList);

		int size = speedList.size();

		// With more than ten kept samples, returns the tenth largest; otherwise falls back to the
		// recent speed.
		if (size > 10) {
			return speedList.get(size - 10);
		}
		return recentSpeed;
	}


	public long computeRecentSpeed() {

		long bytes = 0;
		long timeNeeds = 0;
		// Ignores the first third of the samples; with 9 samples, indices 3 to 8 are summed.
		int startIndex = byteCounts.size() / 3;
		for (int i = startIndex; i < byteCounts.size(); i++) {
			bytes += byteCounts.get(i);
		}
		for (int i = startIndex; i < durations.size(); i++) {
			timeNeeds += durations.get(i);
		}
		// -1 means no time was recorded, including when the lists are empty.
		if (timeNeeds == 0)
			return -1;
		long speed = 1000 * bytes / (1024 * timeNeeds);
		return speed;
	}

	public void reset() {
		speed = 0;
		avgSpeed = 0;
		finishedBytes = 0;
		durations = new ArrayList<Long>();
		byteCounts = new ArrayList<Long>();
	}

	@Override
	public String toString() {
		return "NetworkSpeedInfo{" +
				"speed=" + speed +
				", avgSpeed=" + avgSpeed +
				", hadFinishedBytes=" + finishedBytes +
				", tmpDurList=" + durations +
				", tmpBytesList=" + byteCounts +
				'}';
	}
}
