/*
 * Keeps a local database queue of courier locations and sends it to the courier-activity API. Each
 * location that is queued while logged in is stored. At most once per interval, the queue is
 * pruned of locations that LocationTrackingManager judges too old, and the rest is sent and then
 * deleted. The same prune-and-send runs once when the enum is first initialised, unless the user
 * is logged out at that moment. LocationTrackingManager also calls sendLocations for one-off
 * locations that are not queued or deleted.
 */
package com.zenberel.delivery.location;

import android.location.Location;

import app.log.Logger;

import time.DefaultClock;

import com.google.gson.JsonArray;
import com.zenberel.delivery.DApplication;
import com.zenberel.delivery.model.AppDatabase;
import com.zenberel.delivery.model.AuthorizationManager;
import com.zenberel.utils.AppTimeUtils;

import formatting.ServerDateFormatter;

import app.network.helpers.RetrofitApiCreator;

import courier.activity.SetCourierActivityApi;
import courier.activity.SetCourierActivityBody;
import courier.activity.UserLocation;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

import ru.mibetec.base.model.network.ApiType;

public enum LocationKeeper {
	INSTANCE;

	private static final String TAG = "Location Keeper";

	/**
	 * Time of the last flush in epoch milliseconds. Because it starts at 0, the first queued
	 * location after start-up always triggers a send.
	 */
	private long lastAttempt = 0;
	private long intervalBetweenSendAttemptsMs = 1 * 60 * 1000; //min * sec * ms = 1 min
	
	public static LocationKeeper getInstance() {
		return INSTANCE;
	}

	private LocationKeeper() {
		Logger.debugTagged(TAG,"init start");

		// Checked only once, when the enum constant is created. If logged out then, no start-up
		// flush happens later in the process.
		if(AuthorizationManager.getInstance().isLoggedOut()) {
			return;
		}

		getFilterSingle()
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.flatMapCompletable(locations -> {
					Logger.debugTagged(TAG, "after remove locations: " + locations.size() + " locations");
					return sendLocations(locations, true);
				})
				.subscribe(() -> Logger.debugTagged(TAG, "location sent"),
						error -> Logger.debugTagged(TAG, "error during init: " + error.getMessage()))
				.isDisposed();
	}

	private List<UserLocation> getOutdatedLocations(List<UserLocation> locations){
		List<UserLocation> outdated = new ArrayList<>();

		for (UserLocation location : locations) {
			if (LocationTrackingManager.isLocationOutdated(location)) {
				outdated.add(location);
			}
		}

		return outdated;
	}

	/**
	 * Reads all stored locations, deletes the outdated ones, then reads the table again. The
	 * emitted list therefore holds only what survived the prune. For example, if 5 rows are stored
	 * and 2 are too old, the 2 are removed and the remaining 3 are emitted.
	 */
	public io.reactivex.Single<List<UserLocation>> getFilterSingle() {
		return AppDatabase.getInstance(DApplication.getInstance())
				.getAllUserLocations()
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.schedulers.Schedulers.io())
				.flatMapCompletable(locations -> {
					Logger.debugTagged(TAG,"init, have: " + locations.size() + " locations");

					List<UserLocation> outdated = getOutdatedLocations(locations);

					Logger.debugTagged(TAG,"outdated from them is: " + outdated.size() + " locations");

					return AppDatabase.getInstance(DApplication.getInstance()).removeAll(outdated);
				})
				.andThen(AppDatabase.getInstance(DApplication.getInstance()).getAllUserLocations());
	}
	
	/**
	 * Every location is stored first, so nothing is lost when a send is skipped or fails. Only the
	 * throttle decides whether this call also flushes the queue.
	 */
	public void queueLocation(Location location) {
		Logger.debugTagged(TAG, "Queuing location to server: " + location.toString());

		if(AuthorizationManager.getInstance().isLoggedOut()) {
			return;
		}

		UserLocation userLocation = new UserLocation(location, WifiSsidDetector.getConnectedWifiSsid());
		
		long currentTime = new Date().getTime();
		
		// With the default interval of 60000 ms, a call 30000 ms after the last flush only stores
		// the location. A call 60000 ms or more after it stores the location and flushes.
		if((currentTime - this.lastAttempt) < this.intervalBetweenSendAttemptsMs){
			Logger.debugTagged(TAG, "Skipping locations save, too early:");

			AppDatabase.getInstance(DApplication.getInstance())
					.insertUserLocation(userLocation)
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.schedulers.Schedulers.io())
					.subscribe(
							() -> {Logger.debugTagged(TAG, "locations save success");},
							(err)-> {Logger.debugTagged(TAG, "on error during insert of location: " + err.getMessage());}
					)
					.isDisposed();
		} else {
			// Updated before the send starts, so a failed send still holds off the next flush for
			// a full interval. The unsent rows stay in the table for that flush.
			this.lastAttempt = currentTime;

			AppDatabase.getInstance(DApplication.getInstance())
					.insertUserLocation(userLocation)
					.andThen(getFilterSingle())
					.subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.schedulers.Schedulers.io())
					.flatMapCompletable(locations -> {
						Logger.debugTagged(TAG, "sending filtered locations: " + locations.size());
						return sendLocations(locations, true);
					})
					.subscribe(() -> Logger.debugTagged(TAG, "locations sent"),
							error -> Logger.debugTagged(TAG, "error in send chain: " + error.getMessage()))
					.isDisposed();
		}
	}

	/**
	 * The request body is built lazily in fromCallable, so the JSON and both timestamps are taken
	 * when the Completable is subscribed, not when this method is called. Both times are converted
	 * to server time before formatting. Removal is chained after the update completes, so rows are
	 * deleted only once the API call succeeds, and only when deleteLocationsAfterSend is true.
	 */
	io.reactivex.Completable sendLocations(List<UserLocation> locations, boolean deleteLocationsAfterSend) {
		io.reactivex.Completable removeLocations = io.reactivex.Completable.fromAction(() -> AppDatabase.getInstance(DApplication.getInstance()).removeAll(locations).subscribe());

		SetCourierActivityApi courierActivityApi = RetrofitApiCreator.getDefault().createApi(SetCourierActivityApi.class, ApiType.NEW_2_x, new com.google.gson.GsonBuilder(), "CourierActivityApi");

		return io.reactivex.Single.fromCallable(() -> {
			JsonArray array = new JsonArray();
			for (UserLocation location : locations) {
				array.add(location.toJsonObject());
			}

			DateTime availableOrdersRefreshTime = AppTimeUtils.getLastAvailableOrdersRefreshTime(DApplication.getInstance());
			DateTime applicationForegroundTime = AppTimeUtils.getLastApplicationForegroundTime(DApplication.getInstance());
			DefaultClock clock = DefaultClock.INSTANCE;
			return new SetCourierActivityBody(null, ServerDateFormatter.format(clock.toServerTime(availableOrdersRefreshTime)), ServerDateFormatter.format(clock.toServerTime(applicationForegroundTime)), array);
		}).flatMapCompletable(courierActivityApi::update)
				.subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.andThen(deleteLocationsAfterSend ? removeLocations : io.reactivex.Completable.complete())
				;
	}

	public void setIntervalBetweenSendAttemptsMs(long intervalBetweenSendAttemptsMs) {
		this.intervalBetweenSendAttemptsMs = intervalBetweenSendAttemptsMs;
	}
}
