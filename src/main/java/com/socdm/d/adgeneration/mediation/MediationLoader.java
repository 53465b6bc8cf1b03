/*
 * Creates a mediation adapter by reflection from adapterClassName, copies its own settings into
 * it, and calls load(). The expected order is: set the public fields and sizes, call startAdapter,
 * then call scheduleTimeout, which does nothing unless an adapter was created. The timer then
 * either reports a timeout or asks the AdViewHelper for a delayed reload. Both results are posted
 * through a Handler and reach the helper only through weak references. A static list of failed
 * class names is shared by all loaders.
 */
package com.socdm.d.adgeneration.mediation;

import android.content.Context;
import android.os.Handler;
import android.view.ViewGroup;

import com.socdm.d.adgeneration.utils.AdLog;
import com.socdm.d.adgeneration.utils.NumberUtils;
import com.socdm.d.adgeneration.utils.TimerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class MediationLoader {
	/**
	 * Static, so it is shared by every loader in the process. Each class name is added at most
	 * once, and nothing in this class removes entries.
	 */
	private static List failedClasses = new ArrayList();
	public String mediationId;
	public String adapterClassName;
	public String adapterParam;
	public String adUnitId;
	public Context context;
	public ViewGroup container;
	public AdViewHelper listener;
	private MediationAdapter adapter;
	private Integer timeout;
	private Integer retryCount = 0;
	private Integer width;
	private Integer height;
	Boolean loaded = false;
	private Timer timer = null;
	private Boolean started = false;
	private Boolean forceTimeout = false;
	public Boolean usePrefetch = false;
	public Boolean useCache = false;
	public Boolean keepAlive = false;
	public Boolean autoRefresh = false;
	public Boolean visible = true;
	private Boolean debugMode = false;
	private boolean finished = false;
	private boolean hasError = false;
	private Handler handler = new Handler();

	public MediationLoader() {
	}

	public final void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final void setDebugMode(boolean mode) {
		this.debugMode = mode;
	}

	/**
	 * True while fewer than two distinct classes have failed. For example, one failure gives size
	 * 1 and true, while two failures give size 2 and false.
	 */
	public static boolean hasFewFailedClasses() {
		return (failedClasses != null ? failedClasses.size() : 0) < 2;
	}

	/**
	 * An empty name returns false without a lookup. A class that resolves still counts as not
	 * loadable if it was recorded earlier, for instance after a failed instantiation.
	 */
	public static boolean isClassLoadable(String className) {
		if (className.length() <= 0) {
			return false;
		}

		try {
			Class.forName(className);
		} catch (ClassNotFoundException e) {
			recordFailedClass(className);
			return false;
		}

		return failedClasses != null ? failedClasses.indexOf(className) < 0 : true;
	}

	private static void recordFailedClass(String className) {
		if (failedClasses != null && failedClasses.indexOf(className) < 0) {
			failedClasses.add(className);
		}

	}

	/**
	 * Records the current class as failed, logs the message and drops the adapter so
	 * scheduleTimeout becomes a no-op. It always returns false, so callers can return its result
	 * directly.
	 */
	private Boolean handleError(Throwable e) {
		recordFailedClass(this.adapterClassName);
		logError(e.getMessage());
		this.adapter = null;
		return false;
	}

	private static void logError(String message) {
		AdLog.error("Mediation Error:" + message);
	}

	public static Boolean alwaysTrue() {
		return true;
	}

    /**
     * Returns false without creating anything when the name is missing or not loadable. The
     * adapter class must have an accessible no-argument constructor, or newInstance throws and the
     * class is recorded as failed.
     */
    public final Boolean startAdapter() {
        if (this.adapterClassName == null || this.adapterClassName.length() <= 0 || !isClassLoadable(this.adapterClassName)) {
            return false;
        }

        try {
            this.adapter = (MediationAdapter) Class.forName(this.adapterClassName).newInstance();
        } catch (InstantiationException | ClassNotFoundException | IllegalAccessException | ClassCastException | NoClassDefFoundError e) {
            return this.handleError(e);
        }

        this.adapter.setContext(context);
        this.adapter.setAdapterClassName(this.adapterClassName);
        this.adapter.setAdapterParam(this.adapterParam);
        this.adapter.setContainer(this.container);
        // width and height are unboxed here, so setSize must have been called before startAdapter.
        this.adapter.setSize(this.width, this.height);
        this.adapter.setUseCache(this.useCache);
        this.adapter.setKeepAlive(this.keepAlive);
        this.adapter.setAutoRefresh(this.autoRefresh);
        this.adapter.setDebugMode(this.debugMode);
        this.adapter.setVisible(this.visible);
        this.adapter.setEnabled(this.visible);
        this.adapter.setMediationId(this.mediationId);

        MediationLoader me = this;
        this.adapter.setListener(new MediationListener() {
        });

        try {
            // Sets the flag that TimeoutTask checks. Exceptions other than NoClassDefFoundError
            // propagate to the caller.
            this.loaded = this.adapter.load();
        } catch (NoClassDefFoundError e) {
            return this.handleError(e);
        }

        this.hasError = this.adapter.usePrefetch;
        return this.loaded;
    }


	public final void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * Any pending timer is cancelled first, so at most one task from this loader is outstanding.
	 */
	public final void scheduleTimeout() {
		if (this.adapter != null) {
			if (!this.started) {
				this.started = true;
			}

			this.cancelTimer();

			try {
				this.timer = new Timer();
			} catch (OutOfMemoryError e) {
				// Running out of memory while creating the Timer is treated like an adapter
				// failure.
				this.handleError(e);
				return;
			}

			// Without a usable timeout (or when forced), fire the delayed load after retryCount ms;
			// otherwise arm the mediation timeout: the set timeout, or 10 seconds without one.
			if ((!NumberUtils.isPositive(this.timeout) || this.forceTimeout) && this.retryCount > 0) {
				// For example, timeout unset with retryCount 500 reloads after 500 ms. Timeout
				// 3000 arms a timeout at 3000 ms unless forceTimeout is set. Timeout unset with
				// retryCount 0 arms a timeout at 10000 ms.
				this.timer.schedule(new DelayedLoadTask(this.listener), this.retryCount);
			} else {
				this.timer.schedule(new TimeoutTask(this, this.listener), NumberUtils.isPositive(this.timeout) ? this.timeout : 10000L);
			}

		}
	}

	/**
	 * Leaves loaded, started and retryCount unchanged, so only the timer, the two flags and the
	 * adapter are cleared.
	 */
	public final void reset() {
		this.cancelTimer();
		this.finished = false;
		this.hasError = false;
		if (this.adapter != null) {
			this.adapter = null;
		}

	}

	public final void cancelTimer() {
		TimerUtils.cancel(this.timer);
		// Clearing the field makes the next scheduleTimeout create a fresh Timer.
		this.timer = null;
	}

	/**
	 * run() executes on the Timer thread and posts its work to a Handler bound to the Looper of
	 * the thread that built the task. The weak references keep a pending task from holding the
	 * loader or helper alive.
	 */
	static final class TimeoutTask extends TimerTask {
		private Handler handler = new Handler();

		WeakReference<MediationLoader> loaderRef;
		WeakReference<AdViewHelper> listenerRef;

		TimeoutTask(MediationLoader loader, AdViewHelper listener) {
			this.loaderRef = new WeakReference<>(loader);
			this.listenerRef = new WeakReference<>(listener);
		}

		@Override
		public final void run() {
			final TimeoutTask task = this;
			this.handler.post(new Runnable() {
				public final void run() {
					AdLog.debug("Mediation timeout task is running.");
					if (task.loaderRef != null && task.loaderRef.get() != null && task.listenerRef != null && task.listenerRef.get() != null) {
						MediationLoader loader = task.loaderRef.get();
						AdViewHelper listener = task.listenerRef.get();
						// A timeout is reported only when load() did not return true.
						if (!loader.loaded) {
							AdLog.error("Mediation Error: timeout.");
							if (loader.adapter != null) {
								MediationAdapter adapter = loader.adapter;
							}

							listener.onTimeout();
						}

					} else {
						AdLog.debug("Canceled mediation timeout task.");
						// Reached when either referent has been collected, so the task cancels
						// itself instead of reporting.
						task.cancel();
					}
				}
			});
		}
	}

	/**
	 * Asks the helper to load again after the retry delay, on the Handler's thread. It cancels
	 * itself if the helper has been collected.
	 */
	static final class DelayedLoadTask extends TimerTask {
		private Handler handler = new Handler();
		WeakReference<AdViewHelper> targetRef;

		DelayedLoadTask(AdViewHelper listener) {
			this.targetRef = new WeakReference<>(listener);
		}

		@Override
		public final void run() {
			final DelayedLoadTask task = this;
			this.handler.post(new Runnable() {
				public final void run() {
					AdViewHelper target = task.targetRef.get();
					if (target == null) {
						task.cancel();
					} else {
						target.onDelayedLoad();
					}
				}
			});
		}
	}
}
