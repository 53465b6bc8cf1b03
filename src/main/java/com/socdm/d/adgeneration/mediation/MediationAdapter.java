/*
 * Abstract base for mediation adapters. A loader configures each instance through the final
 * setters, then calls load(), which each subclass implements to start fetching its ad. The
 * configuration sits in protected fields so subclasses read it directly. All flags start false
 * except enabled, which starts true.
 */
package com.socdm.d.adgeneration.mediation;

import android.content.Context;
import android.view.ViewGroup;

public abstract class MediationAdapter {
	protected String adapterClassName;
	protected String adapterParam;
	protected String mediationId;
	protected Context context;
	protected ViewGroup container;
	protected MediationListener listener;
	/**
	 * Width and height stay null until setSize is called.
	 */
	protected Integer width;
	protected Integer height;
	/**
	 * No setter exists for usePrefetch, so only a subclass can change it. MediationLoader reads it
	 * right after load() returns.
	 */
	protected Boolean usePrefetch = false;
	protected Boolean useCache = false;
	protected Boolean keepAlive = false;
	protected Boolean autoRefresh = false;
	protected Boolean visible = false;
	protected Boolean enabled = true;
	protected Boolean debugMode = false;

	public MediationAdapter() {
	}

	public final void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public final void setContext(Context context) {
		this.context = context;
	}

	public final void setContainer(ViewGroup container) {
		this.container = container;
	}

	public final void setListener(MediationListener listener) {
		this.listener = listener;
	}

	public final void setUseCache(Boolean useCache) {
		this.useCache = useCache;
	}

	public final void setAutoRefresh(boolean autoRefresh) {
		this.autoRefresh = autoRefresh;
	}

	/**
	 * Runs after every setter has been applied. The result becomes the loader's loaded flag, which
	 * decides whether a later timeout is reported. Only NoClassDefFoundError thrown from here is
	 * caught by the loader.
	 */
	public abstract boolean load();

	public final void setKeepAlive(Boolean keepAlive) {
		this.keepAlive = keepAlive;
	}

	public final void setAdapterParam(String adapterParam) {
		this.adapterParam = adapterParam;
	}

	public final void setDebugMode(boolean debugMode) {
		this.debugMode = debugMode;
	}

	public final void setVisible(Boolean visible) {
		this.visible = visible;
	}

	public final void setMediationId(String mediationId) {
		this.mediationId = mediationId;
	}

	public final void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public final void setAdapterClassName(String adapterClassName) {
		this.adapterClassName = adapterClassName;
	}
}
