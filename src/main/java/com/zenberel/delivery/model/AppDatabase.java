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

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "mibetec_database")
                    .e()
                    .build();
        }
        return instance;
    }

    public nk.t_2<List<UserLocation>> getAllUserLocations() {
        return getUserLocationDao().getAll();
    }

    public nk.a_2 insertUserLocation(UserLocation userLocation) {
        return nk.a_2.x(() -> getUserLocationDao().insert(userLocation));
    }

    public nk.a_2 removeAll(List<UserLocation> metas) {
        return nk.a_2.x(() -> getUserLocationDao().delete(metas));
    }
}
