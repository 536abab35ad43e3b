/*
 * Runs once when the process starts. It calls WalletUtils.setContext, starts the POA service, sets
 * up in-app billing and an analytics tracker, and shows every locked song in the database when a
 * purchase is stored. It then installs a process-wide uncaught exception handler. The static
 * mContext lets other code reach the context through getContext once onCreate has run.
 * loadResource creates a single ResourceLoader on its first call and reuses it after that.
 */
package com.quanotra.core;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;
import com.evrobex.sdk.billing.helpers.WalletUtils;
import com.evrobex.util;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.quanotra.core.dbhelper.Dbhelper;
import com.quanotra.core.exception.ExceptionHandler;
import com.quanotra.core.model.SongInfo;
import com.quanotra.core.utils.BillingUtils;
import com.quanotra.core.utils.ResourceLoader;

import java.util.List;

import song.piano.tiles2.R;

public class PianoTileApplication extends Application {
	private GoogleAnalytics ga;
	private ExceptionHandler mHandler;
	private ResourceLoader mResourceLoader;
	static Context mContext;
	BillingProcessor mBilling;

	@Override
	public void onCreate() {
		// These two calls run before super.onCreate() and before mContext is assigned, so they
		// must use getApplicationContext() rather than the static field.
		setApplicationContextSDK();
		launchPOA();
		super.onCreate();
		mContext = getApplicationContext();
		initBilling();
		ga = GoogleAnalytics.getInstance(this);
		ga.newTracker(R.xml.global_tracker);
		// Each song from getAllLockSong is set visible and written back one at a time. Because
		// this happens in onCreate, it repeats on every launch while a purchase is stored.
		if (BillingUtils.isPurcharsed(this)) {
			Dbhelper dbHelper = Dbhelper.getInstance(this);
			List<SongInfo> songs = dbHelper.getAllLockSong();
			for (SongInfo si : songs) {
				si.setShowState(true);
				dbHelper.updateShowFlag(si);
			}
		}
		// The anonymous subclass only calls super, so crashes are handled exactly as
		// ExceptionHandler does with its second constructor argument set to true.
		mHandler = new ExceptionHandler(this, true) {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				super.uncaughtException(thread, ex);
			}
		};
		Thread.setDefaultUncaughtExceptionHandler(mHandler);
	}
	private void initBilling() {
		mBilling = new BillingProcessor(this, null, new BillingProcessor.IBillingHandler() {
			@Override
			public void onProductPurchased(String productId, TransactionDetails details) {
			}

			@Override
			public void onPurchaseHistoryRestored() {
				// A restored history is recorded only when no purchase is stored yet and an owned
				// product equals R.string.sku. The break stops the scan after the first match.
				if(!BillingUtils.isPurcharsed(getApplicationContext())){
					String desSku = getString(R.string.sku);
					for (String sku : mBilling.listOwnedProducts())
						if (sku.equals(desSku)){
							BillingUtils
							.setPurchaseStateSuccessfully(getApplicationContext(), sku);
							break;
						}
				}
				
			}

			@Override
			public void onBillingError(int errorCode, Throwable error) {
			}

			@Override
			public void onBillingInitialized() {
			}
		});
	}
	/**
	 * A null or empty json skips loading, and the existing loader is returned unchanged.
	 */
	public ResourceLoader loadResource(String json) {
		if (mResourceLoader == null) {
			mResourceLoader = new ResourceLoader(getApplicationContext(),
					getResources().getDisplayMetrics().density);
		}
		if (!TextUtils.isEmpty(json))
			mResourceLoader.loadJson(json);
		return mResourceLoader;
	}

	public void dispose() {
		if (mResourceLoader != null)
			mResourceLoader.dispose();
	}

	/**
	 * This returns null until loadResource has been called at least once.
	 */
	public ResourceLoader getResourceLoader() {
		return mResourceLoader;
	}

	/**
	 * This returns null if called before onCreate has run.
	 */
	public static Context getContext() {
		return mContext;
	}

	/**
	 * Starts the POA service.
	 */
	public void launchPOA() {
		util.startPOA(this, getApplicationContext());
	}

	/**
	 * Hands the application context to the wallet SDK so it can read the wallet info.
	 */
	public void setApplicationContextSDK() {
		WalletUtils.setContext(getApplicationContext());
	}
}
