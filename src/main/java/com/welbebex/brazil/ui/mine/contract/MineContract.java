/*
 * Declares the view and presenter interfaces for the user page, the settings page and the language
 * page; each presenter extends OnResponseListener so it can be passed to a model as the callback
 * for the requests it starts.
 */
package com.welbebex.brazil.ui.mine.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.UserInfo;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

public class MineContract {

	public interface IMineView extends IView{

		void refreshUser(UserInfo userInfo);

		void startReLogin();
	}

	public interface IMinePresenter extends OnResponseListener{

		void loadNetUserInfo();
		void getUserInfo();
	}

	public interface ISetView extends IView{


	}

	public interface ISetPresenter extends OnResponseListener{
		void loginOut();

		void cancelAccount();
	}

	public interface ILanguageView extends IView{

		void refreshLanguage(List<String> languageList);
	}

	public interface ILanguagePresenter extends OnResponseListener{

		void loadLocalLanguage();
	}

}
