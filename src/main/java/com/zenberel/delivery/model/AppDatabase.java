/*
 * Room database that stores user location rows and exposes the DAO's reads and writes as RxJava
 * types. A single process-wide instance is created on first use.
 */
package com.zenberel.delivery.model;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import courier.activity.UserLocation;
import courier.UserLocationDao;

import java.util.List;

public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract UserLocationDao getUserLocationDao();

    /**
     * Synchronized so that concurrent first calls build only one instance. The application context
     * is used so the database keeps no activity alive. With destructive fallback, a schema version
     * change that has no migration drops the stored locations.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "mibetec_database")
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }

    public io.reactivex.Single<List<UserLocation>> getAllUserLocations() {
        return getUserLocationDao().getAll();
    }

    public io.reactivex.Completable insertUserLocation(UserLocation userLocation) {
        // fromAction defers the insert until subscription; nothing is written if the Completable
        // is never subscribed.
        return io.reactivex.Completable.fromAction(() -> getUserLocationDao().insert(userLocation));
    }

    public io.reactivex.Completable removeAll(List<UserLocation> metas) {
        // The delete also waits for subscription.
        return io.reactivex.Completable.fromAction(() -> getUserLocationDao().delete(metas));
    }
}
