/*
 * Lists the user's orders with STATUS 0 from USER_INDENT_URL, one page at a time. init fetches
 * page 1, builds AllAdapter and shows either the list or the empty view. onLoadMore fetches mPage
 * + 1 and appends it, using mInts to record pages already requested. It shares mUserID, mLogin,
 * indentLv, indentEmpty, mCourselist and mAdapter with IndentBaseFragment. A user id message
 * replaces mUserID, and a successful relogin reloads mLogin and runs init again.
 */
package com.lorbezo.lewen.lewen.fragment;

import android.view.View;

import com.google.gson.Gson;
import com.lorbezo.lewen.lewen.AppConfig;
import com.lorbezo.lewen.lewen.adapter.AllAdapter;
import com.lorbezo.lewen.lewen.base.IndentBaseFragment;
import com.lorbezo.lewen.lewen.bus.IndentEventType;
import com.lorbezo.lewen.lewen.bus.WebReLogin;
import com.lorbezo.lewen.lewen.model.bean.Login;
import com.lorbezo.lewen.lewen.model.bean.UserOrder;
import com.lorbezo.lewen.lewen.model.http.OkhttpUtilHelper;
import com.lorbezo.lewen.lewen.model.http.ResponseCallBack;
import com.lorbezo.lewen.lewen.utils.MyToast;
import com.lorbezo.lewen.lewen.utils.NetUtil;
import com.lorbezo.lewen.lewen.utils.SPUtils;
import com.lorbezo.lewen.lewen.utils.TLog;
import com.lorbezo.lewen.lewen.utils.UIUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ObligationFragment extends IndentBaseFragment
{
	private int mPage = 1;
	/**
	 * Page numbers already requested by load more. Each page is requested at most once unless its
	 * request fails, and a repeat gets the no-more toast.
	 */
	private List<Integer> mInts = new ArrayList<>();

	@Override
	@SuppressWarnings("unchecked")
	protected void init()
	{
		super.init();
		//联网请求数据
		String url = AppConfig.USER_INDENT_URL;
		TLog.log("CompletedFragment","这里接收到消息了");
		HashMap<String, String> params = new HashMap<>();
		// mUserID can be replaced by onMessageEvent beforehand, so a later init or load more uses
		// the newer id.
		params.put("USER_ID", mUserID);
		// init always asks for page 1 and starts load more again from page 2.
		mPage = 1;
		mInts.clear();
		params.put("PAGE", "1");
		params.put("STATUS", "0");
		// parseResponse turns the body into a UserOrder, and onSuccess receives what it returned.
		OkhttpUtilHelper.get(url, params, null, new ResponseCallBack()
		{
			@Override public Object parseResponse(Response response, int id)
			{
				Object o = null;
				try
				{
					// On IOException, o stays null and onSuccess then shows the empty view.
					o = new Gson().fromJson(response.body().string(), UserOrder.class);
				} catch (IOException e)
				{
					e.printStackTrace();
				} return o;
			}

			@Override public void onFail(Call call, Exception e, int id)
			{
				NetUtil.isNetworkAvalible(UIUtils.getContext());
				// Null-checked because the view may be gone when the reply arrives.
				if(indentEmpty != null)
				{
                    indentEmpty.setVisibility(View.VISIBLE);
				}
			}

			@Override public void onSuccess(Object o, int id)
			{
				UserOrder userOrder = (UserOrder) o;
				if(userOrder == null && indentEmpty != null)
				{
					indentEmpty.setVisibility(View.VISIBLE);
				}
				if(userOrder != null)
				{
					// Only "ok" and "error" are handled; any other msg leaves the screen
					// unchanged.
					switch (userOrder.msg)
					{
						case "ok":
						{
							mCourselist = userOrder.orderList;
							if(mCourselist.size()>0)
							{
								// More than 2 orders enables pull up loading. Example: 3 orders
								// enable it, while 1 or 2 disable it and remove the divider.
								if (mCourselist.size()>2)
								{
									if (indentLv != null)
									{
										indentLv.setPullLoadEnable(true);
									}
								}else {
									indentLv.setPullLoadEnable(false);
									indentLv.setDividerHeight(0);
								}
								// A new adapter replaces any earlier one, so running init again
								// after relogin restarts the list from page 1.
								mAdapter = new AllAdapter(getActivity(), mCourselist, userOrder, mUserID, mLogin);
								indentLv.setAdapter(mAdapter);
								indentEmpty.setVisibility(View.GONE);
							}else {
								indentEmpty.setVisibility(View.VISIBLE);
							}
							break;
						}
						// A server error shows a toast and the empty view and keeps whatever
						// adapter was there before.
						case "error":
							MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
                            indentEmpty.setVisibility(View.VISIBLE);
							break;
					}
				}
			}
		}, getActivity());
	}

	@Override
	public void onMessageEvent(IndentEventType detailsMsg)
	{
		// Only a non-null message replaces the user id, and it does not trigger a reload.
		if(detailsMsg.getMsg() != null)
		{
			mUserID = detailsMsg.getMsg();
		}
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onLoadMore()
	{
		// mPage+1 is the next page. Example: after the first page mPage is 1, so page 2 is marked
		// and requested once unless it fails. This includes a page still pending or one that came
		// back empty.
		if(mInts.contains(mPage+1))
		{
			MyToast.show(UIUtils.getContext(), "没有更多内容了");
			onLoad();
		}else {
			// The page is marked before the request, so a second pull while this one is pending
			// gets the toast instead of a duplicate request.
			mInts.add(mPage+1);
			String url = AppConfig.USER_INDENT_URL;
			HashMap<String, String> params = new HashMap<>();
			params.put("USER_ID", mUserID);
			params.put("PAGE", String.valueOf(mPage+1));
			params.put("STATUS", "0");
			OkhttpUtilHelper.get(url, params, null, new ResponseCallBack()
			{
				@Override
				@SuppressWarnings("unchecked")
				public Object parseResponse(Response response, int id)
				{
					Object o = null;
					try
					{
						o = new Gson().fromJson(response.body().string(), UserOrder.class);
					} catch (IOException e)
					{
						e.printStackTrace();
					} return o;
				}
				@Override
				public void onFail(Call call, Exception e, int id)
				{
					NetUtil.isNetworkAvalible(UIUtils.getContext());
					// Integer.valueOf makes remove(Object) drop the page number, not the element
					// at that index. mPage is unchanged on failure, so mPage + 1 is still the
					// failed page.
					mInts.remove(Integer.valueOf(mPage + 1));
					onLoad();
				}

				@Override
				public void onSuccess(Object o, int id)
				{
					UserOrder userOrder = (UserOrder) o;
					// A null parse result ends the load but leaves the page marked in mInts.
					if (userOrder == null)
					{
						onLoad();
						return;
					}
					switch (userOrder.msg)
					{
						case "ok":
						{
							if (userOrder.orderList.size() > 0)
							{
								// 第一页没有订单（或没有拿到）时，从这一页起建列表
								if (mCourselist == null || mCourselist.isEmpty())
								{
									mCourselist = userOrder.orderList;
									mAdapter = new AllAdapter(getActivity(), mCourselist, userOrder, mUserID, mLogin);
									if (indentLv != null)
									{
										indentLv.setAdapter(mAdapter);
										indentEmpty.setVisibility(View.GONE);
									}
								} else
								{
									// Appends to the same list the adapter holds, then redraws it.
									mCourselist.addAll(userOrder.orderList);
									mAdapter.notifyDataSetChanged();
								}
								// mPage grows only after a non-empty page. Example: mPage 1
								// becomes 2, so the next pull asks for page 3.
								mPage ++;
								onLoad();
							} else
							{
								// An empty page stays in mInts, so further pulls show this toast
								// without another request.
								MyToast.show(UIUtils.getContext(), "没有更多内容了");
								onLoad();
							}
							break;
						}
						case "error":
							MyToast.show(UIUtils.getContext(), "连接服务器失败,请稍后重试");
							// Unmarking lets the next pull request this page again.
							mInts.remove(Integer.valueOf(mPage + 1));
							onLoad();
							break;
					}
				}
			}, getActivity());
		}
	}

	@Override
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReLoginEvent(WebReLogin reLogin)
	{
		// Only "succeed" reloads the stored login and runs init, which also resets mPage and
		// mInts.
		if(reLogin.getMsg().equals("succeed"))
		{
			mLogin = (Login) SPUtils.getObject(getActivity(), "loginInfo", Login.class);
			init();
		}
	}



}
