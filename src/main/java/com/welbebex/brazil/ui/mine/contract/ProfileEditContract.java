package com.welbebex.brazil.ui.mine.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.net.http.OnResponseListener;

/**
 * Groups the one-value profile editors (name, sex, e-mail).
 */
public class ProfileEditContract {

	public interface IProfileEditView extends IView{
		/** 保存成功*/
		void onSaveSuccess();
	}

	public interface IProfileEditPresenter extends OnResponseListener{
		/** Saves one profile value on the server under key. */
		void updateProfile(String key, Object value);
	}

}
