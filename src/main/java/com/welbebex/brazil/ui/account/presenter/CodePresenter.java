/*
 * Loads the country calling-code list for a picker, filters it by search text and keeps a short
 * list of "hot" countries. loadLocalCode reads the bundled country_code.json and falls back to the
 * server through loadCountryCode when the file is missing or empty. Either source ends in
 * parseData, which turns each CountryInfo into a "country+code" string, sorts the strings with
 * PinyinComparator and hands them to the view. Hot countries come from server entries of type 1,
 * from a saved JSON list or from a bundled country_hot.json. saveHotSelect looks the code up in
 * codeList, so it adds nothing until a list is loaded.
 */
package com.welbebex.brazil.ui.account.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbebex.brazil.R;
import com.welbebex.brazil.base.mvp.BaseMvpPresenter;
import com.welbebex.brazil.entity.CountryInfo;
import com.welbebex.brazil.net.GsonUtil;
import com.welbebex.brazil.net.response.CountryResponse;
import com.welbebex.brazil.ui.account.contract.CodeContact;
import com.welbebex.brazil.ui.account.model.LoginModel;
import com.welbebex.brazil.util.DataManager;
import com.welbebex.brazil.util.DialogUtil;
import com.welbebex.brazil.util.StrUtil;
import com.welbebex.brazil.util.widget.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CodePresenter extends BaseMvpPresenter<CodeContact.ICodeView> implements CodeContact.ICodePresenter {

    private LoginModel model;
    private Activity context;
    private List<CountryInfo> codeList = null;
    private List<String> letterCountry = null;
    private ArrayList<CountryInfo> hotCountry = null;
    private PinyinComparator mComparator = null;

    public CodePresenter(Activity context) {
        this.context = context;
        model = new LoginModel();
        letterCountry = new ArrayList<>();
        hotCountry = new ArrayList<>();
        mComparator = new PinyinComparator();
    }

    /**
     * Clears and refills the same letterCountry list each time and passes that very list to the
     * view. For example, a CountryInfo with country "Brasil" and code "55" becomes "Brasil+55".
     */
    private synchronized void parseData(List<CountryInfo> codeList) {
        if (letterCountry == null) {
            letterCountry = new ArrayList<>();
        }
        letterCountry.clear();
        for (CountryInfo country : codeList) {
            letterCountry.add(country.getCountry() + "+" + country.getCode());
        }
        Collections.sort(letterCountry, mComparator);
        getView().refreshList(letterCountry);
    }

    @Override
    public void findSearch(String search) {
        // A lone "+" leaves the view as it is. A null search throws at equals.
        if (letterCountry == null || search.equals("+")) {
            return;
        }
        List<String> letterRes = new ArrayList<>();
        // An empty query or a lone parenthesis shows the whole list. That branch reuses
        // letterCountry itself, so the sort below runs on the shared list.
        if (TextUtils.isEmpty(search) || search.equals("(") || search.equals(")")) {
            letterRes = letterCountry;
        } else {
            letterRes.clear();
            for (String entry : letterCountry) {
                // Case-insensitive substring match on the whole entry, so a query can hit the name
                // or the code. "55" and "+55" both match "Brasil+55", and "bra" matches it too.
                if (entry.toLowerCase().contains(search.toLowerCase())) {
                    letterRes.add(entry);
                }
            }
        }
        // Re-sorts the result so that the filtered list keeps the same order as the full list.
        Collections.sort(letterRes, mComparator);
        getView().findList(letterRes);
    }

    @Override
    public void getHotSelect() {

    }

    @Override
    public void getLocalHotSelect() {
        String result = null;
        // A saved hot list, written by saveHotSelect, takes priority over the bundled file.
        String localHot = DataManager.getInstance().getCountryHot();
        if (!StrUtil.isEmpty(localHot)) {
            Gson gson = GsonUtil.createGson();
            hotCountry = gson.fromJson(localHot, new TypeToken<List<CountryInfo>>() {
            }.getType());
        } else {
            result = DataManager.getInstance().getLocalJson(context, "country_hot.json");
            Gson gson = GsonUtil.createGson();
            hotCountry = gson.fromJson(result, new TypeToken<List<CountryInfo>>() {
            }.getType());
        }
        // Whatever Gson produced is sent as is, including null if the source text parsed to
        // nothing.
        getView().refreshHot(hotCountry);
    }

    @Override
    public void loadCountryCode() {
        DialogUtil.getInstance().showLoading(context);
        addSubscribeUntilDestroy(model.getCountryCode(this));
    }

    @Override
    public void loadLocalCode() {
        // An exception while reading or parsing is printed and dropped, leaving the view without a
        // list.
        try {
            String result = DataManager.getInstance().getLocalJson(context, "country_code.json");
            if (result != null) {
                Gson gson = GsonUtil.createGson();
                codeList = gson.fromJson(result, new TypeToken<List<CountryInfo>>() {
                }.getType());
                if (codeList != null && codeList.size() > 0) {
                    parseData(codeList);
                    getView().findLocalFinish();
                } else {
                    loadCountryCode();
                }
            } else {
                loadCountryCode();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void saveHotSelect(String code) {
        // A code that is already hot returns at once, so the order of the hot list stays as it is.
        for (CountryInfo country : hotCountry) {
            if (country.getCode().equals(code)) {
                return;
            }
        }
        if (codeList != null && codeList.size() > 0) {
            // The loop stops at the first codeList entry with this code, so one entry is inserted
            // and saved.
            for (CountryInfo country : codeList) {
                if (country.getCode().equals(code)) {
                    // Drop the oldest hot entry and put the selected one first
                    if (hotCountry.size() > 0) {
                        // Keeps the list length fixed once it has entries. With five hot entries,
                        // the fifth is removed and the new one goes to index 0, still five. An
                        // empty list just gains one entry.
                        hotCountry.remove(hotCountry.size() - 1);
                    }
                    hotCountry.add(0, country);
                    DataManager.getInstance().saveCountryHot(GsonUtil.createGson().toJson(hotCountry));
                    break;
                }
            }
        }
    }

    @Override
    public void onFault(String type, int errorCode, String error) {
        getView().onLoadingFinish();
        if (!StrUtil.isEmpty(error)) {
            getView().showMsg(error);
        }
        // On any failure the hot list falls back to the saved or bundled copy. The country list
        // itself is not reloaded here.
        getLocalHotSelect();
        if (errorCode == 88888) {
            getView().showMsg(context.getString(R.string.error_Alert_Network));
        }
    }

    @Override
    public void onSuccess(Object object) {
        if (object instanceof CountryResponse) {
            CountryResponse response = (CountryResponse) object;
            List<CountryInfo> data = response.getData();
            if (data != null && data.size() > 0) {
                // The server list fills the main list only when no local list was loaded. The hot
                // list is always rebuilt from entries whose type is 1.
                if (codeList == null || codeList.size() == 0) {
                    codeList = data;
                    parseData(data);
                }
                hotCountry.clear();
                for (CountryInfo country : data) {
                    if (country.getType() == 1) {
                        hotCountry.add(country);
                    }
                }
                getView().refreshHot(hotCountry);
            } else {
                getLocalHotSelect();
            }
        }
        // The loading dialog is closed after every result, including ones that are not a
        // CountryResponse.
        getView().onLoadingFinish();
    }
}
