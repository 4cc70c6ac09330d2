/*
 * Declares the view and presenter interfaces for the family circle screens: the member list,
 * adding a member, a member's detail with its bills, and the limit list. Each presenter extends
 * OnResponseListener, so the presenters in this package pass themselves to FamilyModel as the
 * listener and then call back into their view.
 */
package com.welbebex.brazil.ui.mine.contract;

import com.welbebex.brazil.base.mvp.IView;
import com.welbebex.brazil.entity.CircleLimit;
import com.welbebex.brazil.entity.CircleMember;
import com.welbebex.brazil.entity.CircleRecord;
import com.welbebex.brazil.net.http.OnResponseListener;

import java.util.List;

public class FamilyContract {

	public interface IFamilyListView extends IView{

		void setFamilyCircle(List<CircleMember> memberList);
		/** 是否允许添加新成员的状态*/
		void addMemberState(boolean canAdd);
		/** 删除成功*/
		void deleteSuccess(int removePos);
		/** 输入本人的信息*/
		void setMainMember(CircleMember member);
	}

	public interface IFamilyListPresenter extends OnResponseListener{

		void getCircleList();

		void checkAddMember();

		/**
		 * FamilyListPresenter keeps deletePos and hands it back through deleteSuccess once the
		 * server accepts the delete of numberId.
		 */
		void deleteMember(int deletePos, String numberId);
	}

	public interface IFamilyAddView extends IView{
	}

	public interface IFamilyAddPresenter extends OnResponseListener{

		/**
		 * buyUID is sent as the circle id and countryCode as pCode. quota becomes the member balance.
		 */
		void addFamilyMember(String buyUID, String countryCode, String number, String relationship, double quota);
	}

	public interface IFamilyDetailView extends IView{
		/** 刷新账单列表*/
		void refreshRecordList(double totalAmount, double memberBalance, int orderType, String orderNo, List<CircleRecord> recordList);
		/** 刷新列表完成*/
		void stopPullLoad();

		/** 修改成员信息结果 @modifyType 1 关系 2 额度*/
		void setModifyResult(int modifyType, boolean modifyResult);
		/** 缴费结果*/
		void setPayResult(boolean payResult);
	}

	public interface IFamilyDetailPresenter extends OnResponseListener{

		void getRecordList(String uid, int pageNo);

		void modifyLimit(String buyUID, Double limit);

		void modifyRelationship(String buyUID, String relationship);


		/**
		 * FamilyDetailPresenter skips the record, modify and pay calls, sending nothing, until a
		 * non-null member is set here.
		 */
		void setCurrentMember(CircleMember currentMember);

		void payMemberOrder(String orderNo);
	}


	public interface IFamilyLimitView extends IView{

		/**
		 * FamilyLimitPresenter passes false when the request fails or the returned list is null.
		 */
		void setPageView(boolean haveData);
		/** 刷新额度列表*/
		void setLimitList(List<CircleLimit> limitList);

	}

	public interface IFamilyLimitPresenter extends OnResponseListener{

		void loadLimit();

	}

	
}
