/*
 * Declares the view and presenter pair for the associate screen; the presenter extends
 * OnResponseListener so it can receive the results of its own requests.
 */
package com.welbebex.brazil.ui.mine.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.net.http.OnResponseListener;

public class AssociateContract {

	public interface IAssociateView extends IView{

		void setLocationAddress(String country, String address);

	}

	public interface IAssociatePresenter extends OnResponseListener {
		public void upLoadPartner();
		public void getCountryInfo();

	}
	
}
