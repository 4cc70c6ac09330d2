/*
 * Holds app-wide session data in one shared instance. Balance, cards, coupons, current order and
 * device location live only in memory. Token, language, phone code and flags go through BaseSPUtil
 * preferences, while user info, coordinates and system config are stored there as JSON through
 * GsonUtil. The user and the map position are cached in fields after their first load, so setUser
 * and setLatLng write both the field and the stored copy to keep the two in step.
 */
package com.welbebex.brazil.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.welbebex.brazil.BrezzeApp;
import com.welbebex.brazil.entity.BankCardInfo;
import com.welbebex.brazil.entity.CouponInfo;
import com.welbebex.brazil.entity.LocateEntity;
import com.welbebex.brazil.entity.OrderState;
import com.welbebex.brazil.entity.SystemConfig;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.net.GsonUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public class DataManager {

    public static DataManager manager;

    public static DataManager getInstance() {

        // Both the check and the creation run while holding the class lock, so concurrent first
        // calls all receive the same instance.
        synchronized (DataManager.class) {

            if (manager == null) {

                synchronized (DataManager.class) {

                    manager = new DataManager();
                }
            }
            return manager;
        }
    }

    private UserInfo userInfo = null;
    private Location location = null;
    private LatLng latLng = null;
    private List<CouponInfo> couponList = null;
    private OrderState currentOrder = null;
    private double balance = 0;
    private List<BankCardInfo> cardList;

    /**
     * Logging out clears the cached and stored user and stores an empty token, which getToken then
     * returns.
     */
    public void cleanLogin() {

        setUser(null);
        setToken("");
    }

    public double getBalance() {
        return balance;
    }

    public List<BankCardInfo> getCardList() {
        return cardList;
    }

    public String getCountryHot() {

        return (String) BaseSPUtil.get(BrezzeApp.getAppContext(), "country", "");
    }

    public List<CouponInfo> getCouponList() {
        return couponList;
    }

    public OrderState getCurrentOrder() {
        return currentOrder;
    }

    public String getDFCode() {

        // Returns "55" when no phone code has been saved yet.
        return (String) BaseSPUtil.get(BrezzeApp.getAppContext(), "phoneCode", "55");
    }

    public LatLng getDefaultLatLng() {
        // Used when no location has been saved. Each call builds a new LatLng object.
        return new LatLng(-15.808297, -47.843606);
    }

    public LatLng getLatLng() {

        // Loaded lazily. The first call reads the saved JSON, or uses the default point when
        // nothing is saved, and keeps the result so later calls skip the preferences.
        if (latLng == null) {

            String latLngStr = (String) BaseSPUtil.get(BrezzeApp.getAppContext(), "location", "");

            if (!StrUtil.isEmpty(latLngStr)) {

                LocateEntity entity = GsonUtil.createGson().fromJson(latLngStr, LocateEntity.class);
                latLng = new LatLng(entity.getLatitude(), entity.getLongitude());

            } else {

                latLng = getDefaultLatLng();
            }
        }
        return latLng;
    }


    /**
     * Reads an asset file line by line and joins the lines with no line breaks between them. An
     * IOException is printed, and whatever was read so far is returned, which is an empty string
     * if the file could not be opened.
     */
    public String getLocalJson(Context context, String fileName) {
        StringBuilder json = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assetManager.open(fileName)))) {
            String line;
            while ((line = bf.readLine()) != null) {
                json.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public Location getLocation() {
        return location;
    }

    public String getServeLanguage() {
        return (String) BaseSPUtil.get(BrezzeApp.getAppContext(), "language", "");
    }

    public SystemConfig getSystemConfig() {

        // The config is parsed afresh on every call and is not cached. The method returns null
        // when nothing has been stored.
        String config = (String) BaseSPUtil.get(BrezzeApp.getAppContext(), "system", "");

        if (!StrUtil.isEmpty(config)) {

            return GsonUtil.createGson().fromJson(config, SystemConfig.class);
        }
        return null;
    }

    public String getToken() {

        return (String) BaseSPUtil.get(BrezzeApp.getAppContext(), "token", "");
    }

    public UserInfo getUser() {

        // Only a successful load is cached. While nothing is stored the field stays null, so every
        // call reads the preferences again.
        if (userInfo == null) {

            String user = (String) BaseSPUtil.get(BrezzeApp.getAppContext(), "user", "");

            if (!StrUtil.isEmpty(user)) {

                userInfo = GsonUtil.createGson().fromJson(user, UserInfo.class);
            }

        }
        return userInfo;
    }

    public boolean isAgreeTerms() {

        // Returns false until setAgreeTerms stores a value.
        return (boolean) BaseSPUtil.get(BrezzeApp.getAppContext(), "agree", false);
    }

    public boolean isFirstLaunch() {

        // Returns true until setFirstLaunch(false) has been called.
        return (boolean) BaseSPUtil.get(BrezzeApp.getAppContext(), "isFirstIn", true);
    }

    public void saveCountryHot(String countryHot) {

        BaseSPUtil.put(BrezzeApp.getAppContext(), "country", countryHot);
    }

    public void saveSystemConfig(SystemConfig config) {

        // A null config is ignored, so the previously stored config stays in place.
        if (config == null) {

            return;
        }
        BaseSPUtil.put(BrezzeApp.getAppContext(), "system", GsonUtil.createGson().toJson(config));
    }

    public void setAgreeTerms(boolean agree) {

        BaseSPUtil.put(BrezzeApp.getAppContext(), "agree", agree);
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setCardList(List<BankCardInfo> cardList) {
        this.cardList = cardList;
    }

    public void setCouponList(List<CouponInfo> couponList) {
        this.couponList = couponList;
    }

    public void setCurrentOrder(OrderState currentOrder) {

        this.currentOrder = currentOrder;
    }

    public void setDFCode(String code) {

        BaseSPUtil.put(BrezzeApp.getAppContext(), "phoneCode", code);
    }

    public void setFirstLaunch(boolean isFirst) {

        BaseSPUtil.put(BrezzeApp.getAppContext(), "isFirstIn", isFirst);
    }

    public void setLatLng(LatLng latLng) {
        // latLng must not be null, because its fields are read on the next line. The cached field
        // and the stored JSON are both updated, so later calls and later app launches see the same
        // point.
        this.latLng = latLng;
        BaseSPUtil.put(BrezzeApp.getAppContext(), "location", GsonUtil.createGson().toJson(new LocateEntity(latLng.longitude, latLng.latitude)));
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setServeLanguage(String language) {

        BaseSPUtil.put(BrezzeApp.getAppContext(), "language", language);
    }

    public void setToken(String token) {

        BaseSPUtil.put(BrezzeApp.getAppContext(), "token", token);
    }

    public void setUser(UserInfo user) {

        // Passing null clears both the cached field and the stored entry. The entry is stored as
        // an empty string, which getUser treats as absent.
        this.userInfo = user;

        if (user == null) {

            BaseSPUtil.put(BrezzeApp.getAppContext(), "user", "");

        } else {

            BaseSPUtil.put(BrezzeApp.getAppContext(), "user", GsonUtil.createGson().toJson(user));
        }
    }
}
