/*
 * Runs a network speed test on an RxJava io thread and reports progress by posting one shared
 * SpeedStep to stateLiveData. The worker pings for a delay, then starts the SpeedTester on its own
 * Thread and polls its speed every 600 ms until that thread ends, finishing with the average
 * speed. Step types go 2, 3 (delay ready), 4 (download started), 5 (live speed) and 6 (result),
 * and onError also posts 6.
 */
package app.speedtest2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.speedtest.NetDelayUtils;
import app.speedtest.NetworkSpeedInfo;
import app.speedtest.SpeedStep;
import app.speedtest.SpeedTester;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * ViewModel for the speed test.
 * It maintains the state of the speed test process and provides
 * LiveData for UI updates.
 * It also maintains a task which performs the speed testing.
 */
public class SpeedTestViewModel extends ViewModel {
    /**
     * Single instance mutated and reposted for every step, so observers receive the same object
     * each time; startSpeedTest resets its step type to -1 first.
     */
    public SpeedStep state = new SpeedStep();
    public MutableLiveData<SpeedStep> stateLiveData = new MutableLiveData<>();
    public SpeedTester speedTask = new SpeedTester();

    public MutableLiveData<SpeedStep> getStateData() {
        return stateLiveData;
    }

    /**
     * 开始执行网络测速，
     * 1.延迟获取
     * 2.下载网速获取
     */
    public void startSpeedTest() {

        speedTask.setCancelled(false);

        //清除一下旧的状态对象
        state.setStepType(-1);

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                state.setStepType(2);
                // postValue hands the value to the main thread, and posts made before it runs are
                // merged into the latest one, which loses nothing here because every post carries
                // the same object.
                stateLiveData.postValue(state);

                final int delay = NetDelayUtils.pingDelay();

                Thread.sleep(1000);

                if (isCancelled()) {
                    return;
                }

                // 延迟就绪
                state.setStepType(3);
                state.setData(delay);
                stateLiveData.postValue(state);

                Thread.sleep(1000);

                // 开始测速
                state.setStepType(4);
                stateLiveData.postValue(state);

                // The download runs on a separate plain thread so this loop can sample
                // getSpeedInfo while it progresses; the loop ends once that thread is no longer
                // alive.
                Thread task = new Thread(speedTask);
                task.start();


                Thread.sleep(1000);

                if (isCancelled()) {
                    return;
                }

                while (true) {
                    if (!task.isAlive()) {
                        break;
                    }

                    if (isCancelled()) {
                        break;
                    }
                    NetworkSpeedInfo info = speedTask.getSpeedInfo();
                    long speed = info.getSpeed();

                    state.setStepType(5);
                    // The long speed is narrowed to int for setData.
                    state.setData((int) speed);
                    stateLiveData.postValue(state);

                    Thread.sleep(600);
                }

                if (isCancelled()) {
                    return;
                } //显示完成结果
                state.setStepType(6);
                // The final value is the average from computeAverageSpeed, not the last sampled
                // speed.
                state.setData((int) (speedTask.getSpeedInfo().computeAverageSpeed()));
                stateLiveData.postValue(state);

            }
        }).subscribeOn(Schedulers.io()).subscribe(new Observer<Integer>() {
            @Override
            public void onError(Throwable e) {
                // A failed ping, download or sleep still ends on the result step.
                state.setStepType(6);
                state.setData((int) (speedTask.getSpeedInfo().computeAverageSpeed()));
                stateLiveData.postValue(state);
            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
            }

            @Override
            public void onComplete() {
            }
        });


    }

    private boolean isCancelled() {
        return false;
    }


}
