/*
 * Gives the app one shared scheduled thread pool, created lazily, through which callers run, delay
 * or repeat tasks. getThreadPollProxy hands out a single ThreadPollProxy with a core size of 3.
 * Each submit method on it first builds a fresh executor when none exists or the last one was shut
 * down, so the proxy can still be used after shutDown.
 */
package com.jalvazo.yuhui.view.timedown;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ScheduledThreadManager {
    private static ThreadPollProxy mThreadPollProxy;
    public static ThreadPollProxy getThreadPollProxy(){
        // The lock makes the null check and the creation one step, so two threads calling at once
        // still get the same instance.
        synchronized (ThreadPollProxy.class){
            if (mThreadPollProxy==null){
                mThreadPollProxy=new ThreadPollProxy(3);
            }

        }
        return mThreadPollProxy;
    }

    public static class ThreadPollProxy {
        private ScheduledExecutorService scheduledExecutorService;
        /**
         * One counter serves every executor this proxy creates, so thread names keep counting up
         * after a re-creation; e.g. if the first pool made threads 1 and 2, the next pool's first
         * thread is 3.
         */
        private final AtomicInteger threadNumber;
        private final String namePrefix = "Repast-Scheduled-";
        private int corePoolSize ;
        public ThreadPollProxy(int threadSize){
            this.threadNumber = new AtomicInteger(1);
            corePoolSize=threadSize;
        }

        /**
         * 执行一次任务
         */
        public synchronized void execute(Runnable commond){
            // These methods are synchronized so that this check-and-replace cannot race with
            // shutDown or another submit.
            if(scheduledExecutorService==null||scheduledExecutorService.isShutdown()){
                scheduledExecutorService = new ScheduledThreadPoolExecutor(corePoolSize,new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r,namePrefix+threadNumber.getAndIncrement());
                    }
                });
            }
            scheduledExecutorService.execute(commond);
        }

        public synchronized void schedule(Runnable commond, long delay, TimeUnit unit){
            if(scheduledExecutorService==null||scheduledExecutorService.isShutdown()){
                scheduledExecutorService = new ScheduledThreadPoolExecutor(corePoolSize,new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r,namePrefix+threadNumber.getAndIncrement());
                    }
                });
            }
            scheduledExecutorService.schedule(commond,delay,unit);
        }

        public synchronized void scheduleAtFixedRate(Runnable command, long initialDelay, long  period, TimeUnit unit){
            if(scheduledExecutorService==null||scheduledExecutorService.isShutdown()){
                scheduledExecutorService = new ScheduledThreadPoolExecutor(corePoolSize,new ThreadFactory() {
                    @Override
                    public Thread newThread(Runnable r) {
                        return new Thread(r,namePrefix+threadNumber.getAndIncrement());
                    }
                });
            }
            scheduledExecutorService.scheduleAtFixedRate(command,initialDelay,period,unit);
        }
        /**
         * Stops this executor from taking new tasks; the next execute, schedule or
         * scheduleAtFixedRate call replaces it with a new executor rather than failing.
         */
        public synchronized void shutDown(){
            if(scheduledExecutorService!=null){
                scheduledExecutorService.shutdown();
            }

        }



    }
}
