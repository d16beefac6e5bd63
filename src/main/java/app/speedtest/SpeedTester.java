/*
 * Measures download speed by fetching a file with a raw HTTP GET over a socket and recording byte
 * and time samples into a NetworkSpeedInfo that other threads can read. run resets that info, then
 * repeats the download up to three times while neither the cancelled nor the stopped flag is set.
 * Each pass ends early on byte or time limits. setCancelled lets another thread abort the reading
 * loop.
 */
package app.speedtest;

import android.text.TextUtils;

import common.base.util.log.LogUtils;

import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public class SpeedTester implements Runnable {
	public static final String TAG = SpeedTester.class.getSimpleName();
	public NetworkSpeedInfo speedInfo = new NetworkSpeedInfo();

	/**
	 * Set through setCancelled from another thread; volatile so the reading loop sees the change.
	 */
	public volatile boolean cancelled;
	/**
	 * Set only when a pass hits a byte or time limit; it also prevents the remaining passes in
	 * run.
	 */
	public boolean stopped;

	public NetworkSpeedInfo getSpeedInfo() {
		return speedInfo;
	}

	public void setCancelled(boolean cancel) {
		this.cancelled = cancel;
	}

	// 最多下载测试三次，取消或停止后不再继续
	public void run() {

		// Creates the sample lists that runDownloadTest appends to, so it must come first.
		speedInfo.reset();

		cancelled = false;
		stopped = false;
		// reset runs once, so samples and finishedBytes carry over between passes.
		for (int i = 0; i < 3; i++) {
			if (!cancelled && !stopped) {
				runDownloadTest();
			} else {
				break;
			}
		}
	}

	public final void runDownloadTest() {
		boolean justEnough4m = false;
		// Drops a trailing slash so the joined path has no double slash.
		String serv = System.getProperty("stub.host", "http://static.iqiyi.com/").replaceAll("/$", "");
		String dirpath = "/ext/common";
		String fname = "/IQIYIsetup_appstore.exe";
		String fileurl = serv + dirpath + fname;
		int port = 80;

		Socket socket = null;
		BufferedWriter writer = null;
		InputStream inputStream = null;
		try {
			if (TextUtils.isEmpty(fileurl)) {
				fileurl = serv + dirpath + fname;
			}
			URL url = new URL(fileurl);
			String hosturl = url.getHost();
			// Uses the URL's own port if it has one, else 80.
			InetSocketAddress address = new InetSocketAddress(hosturl, url.getPort() > 0 ? url.getPort() : port);
			socket = new Socket();
			socket.connect(address,
					5000);
			socket.setReceiveBufferSize(4096000);
			// Each read blocks at most 5 s; a timeout throws and ends the pass through the catch.
			socket.setSoTimeout(5000);
			OutputStream outputStream = socket.getOutputStream();
			OutputStreamWriter streamWriter = new OutputStreamWriter(
					outputStream);
			writer = new BufferedWriter(streamWriter);
			// Connection: close makes the server end the stream, so read eventually returns -1.
			writer.write("GET " + fileurl + " HTTP/1.1\r\n");
			writer.write("Host: " + hosturl + "\r\n");
			writer.write("Connection: close \r\n");
			writer.write("User-Agent: Mozilla/5.0 (Windows NT 6.3; rv:36.0) Gecko/20100101 Firefox/36.0 \r\n");
			writer.write("\r\n");
			writer.flush();
			inputStream = socket.getInputStream();
			long tmpStartTime = System.currentTimeMillis();
			long startTime = tmpStartTime;
			byte[] buffer = new byte[1024 * 10];
			int readCount;
			long tmpDur = 0;
			long tmpBytes = 0;
			int readTimes = 0;
			long preTmpDur = 0;
			while ((readCount = inputStream.read(buffer)) != -1) {
				if (!cancelled && !stopped) {
					long c = System.currentTimeMillis();
					readTimes++;
					tmpBytes += readCount;
					speedInfo.finishedBytes += readCount;
					// A sample closes after 100 KB or more than 20 reads, whichever comes first.
					if (tmpBytes >= 102400
							|| readTimes > 20) {
						readTimes = 0;

						tmpDur = c - tmpStartTime;
						tmpStartTime = c;
						// Zero-length durations are dropped, so the speed division below never
						// divides by zero.
						if (tmpDur > 0) {
							speedInfo.byteCounts.add(tmpBytes);
							speedInfo.durations.add(tmpDur);
							// 时长大于上一个时长的十分之一才计算一次速度，避免出现过大的速度值
							if (preTmpDur <= 0
									|| tmpDur >= preTmpDur / 10) {
								// Example: 204800 bytes in 500 ms gives 204800*1000/(1024*500) =
								// 400 KB/s; a later 40 ms sample, under 500/10, is stored but
								// leaves speed unchanged.
								speedInfo.speed = (tmpBytes * 1000 / (1024 * tmpDur));
								preTmpDur = tmpDur;
							}
						}
						tmpBytes = 0;
					}
					if (!justEnough4m) {
						// Checked once per pass: if 4194304 bytes took more than 8 whole seconds,
						// the pass stops; because of integer division, that means at least 9000
						// ms.
						if (speedInfo.finishedBytes > 4194304) {
							justEnough4m = true;
							if ((c - startTime) / 1000 > 8) {
								stopped = true;
								break;
							}
						}
					}

					// 104857600 bytes is 100 MB, counted across passes; the time branch below
					// needs at least 11000 ms, again because seconds are whole.
					if (speedInfo.finishedBytes > 104857600) {
						LogUtils.log(TAG, "大于20M了");
						stopped = true;
						break;
					}
					else if ((c - startTime) / 1000 > 10) {
						LogUtils.log(TAG, "超过10s了");
						stopped = true;
						break;
					} else if (!cancelled) {
						LogUtils.log(TAG, "read count : " + readCount
								+ " count : " + speedInfo.finishedBytes);
					} else {
						break;
					}
				} else {
					break;
				}
			}
			long endTimeLong = System.currentTimeMillis();
			LogUtils.log(TAG, "read time : " + (endTimeLong - startTime));

			// Under 1 KB in total, no average is computed.
			if (speedInfo.finishedBytes < 1024) {
				return;
			}
			long testIntervalTime = System.currentTimeMillis() - startTime;
			// The average uses every sample gathered so far, including earlier passes; -1 leaves
			// avgSpeed unchanged.
			if (testIntervalTime > 0) {
				long averageSpeed = speedInfo
						.computeAverageSpeed();
				if (averageSpeed == -1)
					return;
				speedInfo.avgSpeed = averageSpeed;
			}

		} catch (Exception e) {
			// A failure, such as a read timeout, ends only this pass, and run then starts the next
			// one.
			e.printStackTrace();
		} finally {
			// All three closes share one try, so an exception on one skips the ones after it.
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (writer != null) {
					writer.close();
				}
				if (socket != null) {
					socket.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
