/*
 * Measures network latency by running the system ping command three times against a host and
 * parsing the average round-trip time from the summary line. pingDelay runs a PingTask on its own
 * thread, waits for it, then reads whatever delay the task has set; -1 means no result.
 */
package app.speedtest;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class NetDelayUtils {
	/**
	 * 获取ping的网络延时
	 */
	public static int pingDelay() {
		int delay = -1;
		try {
			PingTask netDelayRunable = new PingTask();
			Thread netDelayThread = new Thread(netDelayRunable);
			netDelayThread.start();
			// Waits at most 5000 ms; if ping is still running, the delay read next is still -1.
			netDelayThread.join(5000);
			delay=netDelayRunable.getDelay();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return delay;
	}

	public static final class PingTask implements Runnable{
		public int delay=-1;
		@Override
		public void run() {
			try {
				Runtime run = Runtime.getRuntime(); // 获取当前运行环境，来执行ping，相当于windows的cmd
				Process p = run.exec("ping -c 3 " + getPingHost());// ping3次
				// 读取ping的内容
				BufferedReader buf = new BufferedReader(new InputStreamReader(p.getInputStream()));
				String str;
				String temp = null;
				while ((str = buf.readLine()) != null) {
					// The first line containing "avg" is the min/avg/max summary.
					if (str.contains("avg")) {
						temp = str;
						break;
					}
				}
				buf.close();
				p.destroy();
				// Searching from index 20 skips the field labels, e.g. "rtt min/avg/max/mdev =
				// 10.1/23.4/30.2/5.0 ms" gives the "/" after 10.1, and the digits up to the next
				// "." give 23 whole ms.
				if (temp != null) {
					// 找出平均时延前的"/"所在的位置
					int i = temp.indexOf("/", 20);
					// 找到平均时延
					int j = temp.indexOf(".", i);
					// 截取平均时延的值
					delay = Integer.parseInt(temp.substring(i + 1, j));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public int getDelay(){
			return delay;
		}
	}

	public static String getPingHost(){
		// Host part of the stub.host system property URL, or of the default URL when that property
		// is unset.
		return java.net.URI.create(System.getProperty("stub.host", "http://www.baidu.com/")).getHost();
	}
}
