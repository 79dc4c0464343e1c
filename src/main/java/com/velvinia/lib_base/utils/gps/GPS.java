package com.velvinia.lib_base.utils.gps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.List;
import java.util.Locale;

/**
 * 系统定位：先用最近一次的位置，没有时请求一次定位更新，再用 Geocoder 反查城市。
 * 作为页面的生命周期观察者，页面销毁时停止定位。
 */
public class GPS implements LifecycleObserver {

    /**
     * 定位结果回调（可能在子线程回调）。
     */
    public interface LocationSuccessListener {
        void getLocationData(Address address, LocationCityInfo data);

        void getLocationErr(String err);
    }

    /**
     * 定位到的城市（locality）和省份（adminArea），没有时为空字符串。
     */
    public static class LocationCityInfo {
        private final String locality;
        private final String adminArea;

        public LocationCityInfo(String locality, String adminArea) {
            this.locality = locality == null ? "" : locality;
            this.adminArea = adminArea == null ? "" : adminArea;
        }

        public String getLocality() {
            return locality;
        }

        public String getAdminArea() {
            return adminArea;
        }

        @Override
        public String toString() {
            return "LocationCityInfo{locality='" + locality + "', adminArea='" + adminArea + "'}";
        }
    }

    private final Context context;
    private final LocationSuccessListener listener;
    private final LocationManager locationManager;
    private boolean isStopped = false;

    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            stop();
            decode(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public GPS(Activity activity, LocationSuccessListener listener) {
        this.context = activity.getApplicationContext();
        this.listener = listener;
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * 调用前需已获得定位权限。
     */
    @SuppressLint("MissingPermission")
    public void start() {
        if (locationManager == null) {
            listener.getLocationErr("无法获取定位服务");
            return;
        }
        try {
            Location last = null;
            for (String provider : locationManager.getProviders(true)) {
                Location l = locationManager.getLastKnownLocation(provider);
                if (l != null && (last == null || l.getTime() > last.getTime())) {
                    last = l;
                }
            }
            if (last != null) {
                decode(last);
                return;
            }
            String provider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            if (!locationManager.isProviderEnabled(provider)) {
                listener.getLocationErr("定位服务未开启");
                return;
            }
            locationManager.requestLocationUpdates(provider, 1000L, 0f, locationListener, Looper.getMainLooper());
        } catch (SecurityException e) {
            listener.getLocationErr("没有定位权限");
        } catch (Exception e) {
            listener.getLocationErr(e.getMessage());
        }
    }

    /**
     * Geocoder 可能访问网络，放到子线程执行。
     */
    private void decode(final Location location) {
        new Thread(() -> {
            try {
                Geocoder geocoder = new Geocoder(context, Locale.CHINA);
                List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (list == null || list.isEmpty()) {
                    listener.getLocationErr("未能解析定位的城市");
                    return;
                }
                Address address = list.get(0);
                listener.getLocationData(address, new LocationCityInfo(address.getLocality(), address.getAdminArea()));
            } catch (Exception e) {
                listener.getLocationErr(e.getMessage() == null ? "定位失败" : e.getMessage());
            }
        }).start();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void stop() {
        if (isStopped) {
            return;
        }
        isStopped = true;
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }
}
