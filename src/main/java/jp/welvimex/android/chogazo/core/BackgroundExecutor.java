/*
 * Runs CallbackTask work on four threads that share one unbounded queue and hands each result to a
 * ResultCallback. A task is submitted by adding it to taskQueue, which every Worker is built on.
 * For each request a Worker processes, it calls the task's compute on its own thread. compute is
 * expected to call deliver, which posts the callback to the given Handler, or calls it directly on
 * the calling thread when no handler was given. onError turns a failure into a null result, and in
 * both paths the callback is skipped if the task is cancelled by the time it would run.
 */
package jp.welvimex.android.chogazo.core;

import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import jp.welvimex.android.texture.TextureWorker;
import jp.welvimex.android.texture.WorkRequest;

/**
 * バックグラウンド処理エグゼキュータ
 */
public final class BackgroundExecutor
{

    /**
     * 結果を伴うバックグランドタスク
     *
     * @param <T> 結果の型
     */
    public static abstract class CallbackTask<T> extends WorkRequest
    {
        final ResultCallback<T> callback;

        /**
         * When null, deliver calls the callback on whichever thread calls deliver, which for
         * compute is a worker thread.
         */
        private final Handler handler;

        /**
         * 結果を伴うバックグランドタスクを構築します
         *
         * @param handler メインスレッドの Handler（null OK）
         * @param callback 結果受け取りコールバック
         */
        public CallbackTask(@Nullable Handler handler,
                            @NonNull ResultCallback<T> callback)
        {
            this.handler = handler;
            this.callback = callback;
        }

        @Override
        public final void onError(@NonNull Throwable t)
        {
            // Errors arrive as a null result, so a callback cannot tell a failure from a task that
            // delivered null.
            deliver(null);
        }

        protected final void deliver(@Nullable final T result)
        {
            if (handler != null)
            {
                handler.post(new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        if (cancelled)
                        {

                            /* 実行時に実行キャンセルされていたらコールバック呼び出ししない */
                            return;
                        }
                        callback.onResult(result);
                    }
                });
            }
            else
            {
                if (cancelled)
                {

                    /* 実行時に実行キャンセルされていたらコールバック呼び出ししない */
                    return;
                }
                callback.onResult(result);
            }
        }

        /**
         * Runs on a worker thread; implementations report their result by calling deliver.
         */
        protected abstract void compute() throws Throwable;
    }

    /**
     * 結果受け取りコールバック
     *
     * @param <T> 結果の型
     */
    public interface ResultCallback<T>
    {

        /**
         * 結果受け取り
         *
         * @param result 結果（エラー時は `null`）
         */
        void onResult(@Nullable T result);
    }

    /**
     * Unbounded and shared by all four workers; putting a CallbackTask here is how work is
     * submitted.
     */
    public final BlockingQueue<CallbackTask> taskQueue;
    public final TextureWorker[] workers;

    /**
     * バックグラウンド処理エグゼキュータを構築します
     */
    public BackgroundExecutor()
    {
        this.taskQueue = new LinkedBlockingQueue<CallbackTask>();
        this.workers = new TextureWorker[4];

        for (int i = 0; i < workers.length; i++)
        {
            workers[i] = new Worker(taskQueue);
            workers[i].start();
        }
    }

    static final class Worker extends TextureWorker<WorkRequest>
    {
        Worker(@NonNull BlockingQueue<CallbackTask> queue)
        {
            super((BlockingQueue) queue, 11);
        }

        /**
         * The queue is declared to hold CallbackTask, so each request is cast back to reach
         * compute.
         */
        @Override
        public final void process(@NonNull WorkRequest task) throws Throwable
        {
            ((CallbackTask) task).compute();
        }
    }
}
