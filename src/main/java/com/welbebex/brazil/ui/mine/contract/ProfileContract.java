package com.welbebex.brazil.ui.mine.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.net.http.OnResponseListener;

/**
 * Groups the profile screen. The presenter also receives its own network callbacks.
 */
public class ProfileContract {

	public interface IProfileView extends IView{
		/** 刷新界面*/
		void refreshLayout(UserInfo info);
	}

	public interface IProfilePresenter extends OnResponseListener{
		/** 加载用户信息*/
		void refreshUser(UserInfo info);

		/**
		 * type names the platform ("facebook" or "google"); openId is the account id there.
		 */
		void bindPlatform(String type, String openId);

		void upLoadPhoto(String filePath);
		/** 获取用户信息*/
		void getUserInfo();

		void updateBirth(String selectBirth);
	}
	
}
