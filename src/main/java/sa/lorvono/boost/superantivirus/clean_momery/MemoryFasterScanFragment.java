/*
 * Runs the memory boost screen as three timed steps. A jittering rocket and a rain effect play
 * while a scan task runs on a shared thread pool. The names gathered in processNames are then
 * handed to the memory cleaner while the rocket drops, and after a pause the rocket flies up and
 * fades. Separate runnable, task and listener classes receive this fragment, and the static
 * helpers at the bottom let them call its steps and read its fields. isWorking is set when the
 * view is built, and MemoryFasterActivity ignores back presses while it is true.
 */
package sa.lorvono.boost.superantivirus.clean_momery;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.xlibrary.device.clean.memory.HSAppMemory;

import device.optimizer.core.memory.cleaner.MemoryCleaner;

import device.optimizer.core.thread.pool.ThreadUtils;

import internal.app.core.feature.callback.FragmentListener;

import internal.app.core.feature.memory.CleanAnimationListener;
import internal.app.core.feature.memory.CleanStartRunnable;
import internal.app.core.feature.memory.ExitAnimationListener;
import internal.app.core.feature.memory.ScanStartRunnable;
import internal.app.core.feature.memory.ScanTask;

import java.util.ArrayList;
import java.util.List;

import sa.lorvono.boost.superantivirus.R;
import sa.lorvono.boost.superantivirus.base.BaseFragment;
import sa.lorvono.boost.superantivirus.view.RainView;

public class MemoryFasterScanFragment extends BaseFragment {

    public View  rootView;
    public ImageView   rocketView;
    public RainView    rainView;
    //要清理的后台进程
    public List<String> processNames = new ArrayList<>();


    /**
     * Gives the host window this page's background.
     */
    @Override
    public void initWindow() {
        FragmentActivity activity = getActivity();
        Window window = activity.getWindow();
        window.setBackgroundDrawableResource(R.drawable.common_background);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_memory_faster_scan, container, false);

        //初始化小火箭视图
        rocketView = rootView.findViewById(R.id.memory_faster_scan_rocket);
        rainView = rootView.findViewById(R.id.rainView);

        //小火箭的动画
        TranslateAnimation rocketAnim = new TranslateAnimation(-18, 18, -18, -18);
        // X swings from -18 to 18 px at a fixed Y of -18 and reverses every 50 ms forever, so one
        // side-to-side shake takes 100 ms. It keeps running until another animation replaces it on
        // the rocket.
        rocketAnim.setRepeatCount(Animation.INFINITE);
        rocketAnim.setRepeatMode(Animation.REVERSE);
        rocketAnim.setDuration(50);
        rocketView.startAnimation(rocketAnim);

        // Set before any step is scheduled, so MemoryFasterActivity swallows back presses from the
        // first frame.
        isWorking = true;

        //第一步，任务非常快.我们搞个动画.
        Handler scanHandler = new Handler();
        // The scan runnable fires 2000 ms later on the main thread, which leaves the rocket
        // animation on screen even when the scan itself is quick.
        scanHandler.postDelayed(new ScanStartRunnable(this), 2000);

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The rain runs only while the page is visible; onStop halts it and onDestroy releases it.
        rainView.startRain();
    }

    @Override
    public void onStop() {
        super.onStop();
        rainView.stopRain();
    }

    /**
     * 第一步
     * 1. 扫描内存占用列表
     */
    public final void scanMemory() {
        // The scan runs off the main thread on the shared pool, and the task keeps a reference to
        // this fragment.
        ThreadUtils.Holder.INSTANCE.execute(new ScanTask(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rainView.release();
    }

    /**
     * 第二步
     * 1. 清理内存
     */
    public final void startClean() {
        cleanMemory();
    }

    public final void cleanMemory() {
        List<HSAppMemory>  processList = new ArrayList<>();
        //遍历
        for (String pName : processNames) {
            // Each name is wrapped for the cleaner. An empty list still reaches the cleaner, and
            // the drop animation still plays.
            processList.add(new HSAppMemory(pName));
        }
        //清理后台进程
        MemoryCleaner.Holder.INSTANCE.clean(processList, null);

        //清理的动画表现
        TranslateAnimation checkAnim = new TranslateAnimation(0, 0, 0, 130);
        // Drops the rocket 130 px over 300 ms and holds it there with fill-after, so the exit
        // animation starts from that same Y of 130.
        checkAnim.setDuration(300);
        checkAnim.setFillAfter(true);
        checkAnim.setInterpolator(new DecelerateInterpolator());
        checkAnim.setAnimationListener(new CleanAnimationListener(this));
        rocketView.startAnimation(checkAnim);
    }

    /**
     * 第三步
     * 预留时间以便动画播放完毕
     */
    public final void scheduleExit() {
        Handler exitHandler = new Handler();
        // Waits 2000 ms before the exit-step runnable so the drop can finish on screen.
        exitHandler.postDelayed(new CleanStartRunnable(this), 2000);
    }

    public final void startExitAnimation() {
        AlphaAnimation alphaAnim = new AlphaAnimation(1.0f, 0.0f);
        // Y runs from 130, where the drop left the rocket, to -1060, a climb of 1190 px. Over the
        // same 300 ms, alpha goes from 1 to 0.
        TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 130, -1060);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(300);
        animationSet.setInterpolator(new AccelerateInterpolator());
        animationSet.addAnimation(alphaAnim);
        animationSet.addAnimation(translateAnim);
        rocketView.startAnimation(animationSet);

        animationSet.setAnimationListener(new ExitAnimationListener(this));
    }

    //供各回调类访问本页面
    public static void runScanMemory(MemoryFasterScanFragment fragment) {
        fragment.scanMemory();
    }

    /**
     * Returns the fragment's own list rather than a copy, so names a caller adds are the ones
     * cleanMemory later sends.
     */
    public static List<String> getProcessNames(MemoryFasterScanFragment fragment) {
        return fragment.processNames;
    }

    public static void runStartClean(MemoryFasterScanFragment fragment) {
        fragment.startClean();
    }

    public static void runScheduleExit(MemoryFasterScanFragment fragment) {
        fragment.scheduleExit();
    }

    /**
     * Both this and getExitListener return the same mListener.
     */
    public static FragmentListener getListener(MemoryFasterScanFragment fragment) {
        return fragment.mListener;
    }

    public static void runExitAnimation(MemoryFasterScanFragment fragment) {
        fragment.startExitAnimation();
    }

    public static ImageView getRocketView(MemoryFasterScanFragment fragment) {
        return fragment.rocketView;
    }

    public static FragmentListener getExitListener(MemoryFasterScanFragment fragment) {
        return fragment.mListener;
    }
}
